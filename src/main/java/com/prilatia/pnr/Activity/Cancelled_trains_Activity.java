/*
 * Lets the user pick a date, fetches the trains cancelled on that day from a web service, and
 * opens a result screen listing them. The chosen date lives in the year, month and day fields. The
 * date picker listener updates those fields, and showDate writes them into tv_date as
 * day/month/year text. Pressing the next arrow shows an interstitial ad if one has loaded, and the
 * request runs when the ad closes, or straight away otherwise. getResultCancelledTrain reads the
 * date back from tv_date, reformats it for the request path and for the result screen's label, and
 * handles the reply asynchronously.
 */
package com.prilatia.pnr.Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prilatia.pnr.Constant.Constant;
import com.prilatia.pnr.Model.ResultCancelledTrainModel;
import com.prilatia.pnr.R;
import com.prilatia.pnr.WebService.ApiClient;
import com.prilatia.pnr.WebService.ApiInterface;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Cancelled_trains_Activity extends AppCompatActivity implements View.OnClickListener {

    private ApiInterface apiInterface;
    /**
     * Holds the last non-empty response body, which is handed to the result screen as an intent
     * extra.
     */
    private ResultCancelledTrainModel resultCancelledTrainModel;

    private TextView tv_date;
    /**
     * outputDateStr is the yyyyMMdd date placed in the request path; DateStr is the
     * weekday-and-month label sent to the result screen.
     */
    private String outputDateStr, DateStr;
    /**
     * Set again from tv_date's text on every request.
     */
    private Date parsedate;
    private ImageView ic_back, iv_next_cancelled_train;

    private AdView mAdView;
    /**
     * Loaded once in onCreate; whether it has finished loading decides if the request waits for
     * the ad to close.
     */
    private InterstitialAd interstitial;


    /**
     * Id passed to showDialog and matched in onCreateDialog.
     */
    private static final int date_dialog = 0;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private Calendar calendar;
    /**
     * Currently chosen date; month is zero-based as in Calendar and DatePicker, so it is shifted
     * by one only when displayed.
     */
    private int year, month, day;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancelled_trains_);
        // Keeps this screen in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Stores the picked date in the fields so the request and any later picker use it, then
        // displays it with a one-based month.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                year = selectedYear;
                month = selectedMonth;
                day = selectedDay;
                showDate(year, month + 1, day);
            }
        };

        // The views are looked up before showDate runs at the end of onCreate, since showDate
        // writes into tv_date.
        tv_date = findViewById(R.id.tv_date);
        iv_next_cancelled_train = findViewById(R.id.iv_next_cancelled_train);
        ic_back = findViewById(R.id.ic_back);

        // Initialises the ads SDK with the app id before the banner and interstitial requests are
        // made.
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial starts loading here, so it may be ready by the time the user presses
        // next.
        interstitial = createNewIntAd();
        loadIntAdd();

        tv_date.setOnClickListener(this);
        iv_next_cancelled_train.setOnClickListener(this);
        ic_back.setOnClickListener(this);

        // Starts on today's date; for example, month index 0 is shown as 1.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        showDate(year, month + 1, day);

    }

    /**
     * Both branches end in one request: when the ad shows, onAdClosed sends it later; when no ad
     * has loaded, it is sent here at once.
     */
    private void showIntAdd() {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            getResultCancelledTrain();
        }
    }

    /**
     * The only callback that acts is onAdClosed, which runs the cancelled-train request once the
     * user dismisses the ad; the load and load-failure callbacks do nothing.
     */
    private InterstitialAd createNewIntAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                getResultCancelledTrain();
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }
        });

        return interstitialAd;
    }

    private void loadIntAdd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen, the date text opens the picker, and the next arrow starts the
        // ad-then-request flow.
        switch (view.getId()) {
            case R.id.ic_back: {
                finish();
                break;
            }
            case R.id.tv_date: {
                showDialog(date_dialog);
                break;
            }
            case R.id.iv_next_cancelled_train: {
                showIntAdd();
                break;
            }

        }

    }

    /**
     * Activity-managed dialogs are created on the first showDialog for an id and reused
     * afterwards, so the picker starts on the fields' date at that first call.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case date_dialog:
                return new DatePickerDialog(this, dateSetListener, year, month, day);
        }
        // Any other id gets no dialog.
        return null;
    }

    /**
     * Writes d/M/yyyy without zero padding; for example, day 5 and month 3 give "5/3/" followed by
     * the year. The parser below still accepts single digits because slash-separated numeric
     * fields are parsed regardless of the letter count.
     */
    private void showDate(int year, int month, int day) {
        tv_date.setText(new StringBuilder().append(day).append("/").append(month)
                .append("/").append(year));
    }

    //Cancelled trains api call
    public void getResultCancelledTrain() {
        // Reads the displayed text back with the same day/month/year order that showDate writes.
        DateFormat inputDate = new SimpleDateFormat("dd/MM/yyyy");// input date format
        // The request date keeps Latin digits whatever the device locale.
        DateFormat outputDate = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        // Label for the result screen: short weekday, two-digit day and full month name in the
        // device's default locale.
        DateFormat outputDate1 = new SimpleDateFormat("E, dd MMMM");
        String input = tv_date.getText().toString();// input String
        try {
            parsedate = inputDate.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // yyyyMMdd pads to eight digits, so "5/3/" plus a year becomes that year followed by 0305.
        outputDateStr = outputDate.format(parsedate);// convert date one format to another
        DateStr = outputDate1.format(parsedate);
        try {
            // A service instance is created from ApiClient's client on every request.
            apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // The loading dialog stays up until onResponse or onFailure dismisses it.
            ProgressDialogLoader.progressdialog_creation(this, "Loading...");
            // The formatted date is the last segment of the relative request path.
            Call<ResultCancelledTrainModel> call = apiInterface.getResultCancelledTrain("CancelledTrains/apikey/YOUR_API_KEY/Date/" + outputDateStr);
            // Retrofit runs the call off the main thread and delivers the callbacks on the main
            // thread on Android, so they can touch views.
            call.enqueue(new Callback<ResultCancelledTrainModel>() {
                @Override
                public void onResponse(Call<ResultCancelledTrainModel> call, Response<ResultCancelledTrainModel> response) {
                    // A null body, for instance from an HTTP error status, and a response code
                    // other than the string "200" both end in Constant.Alertdialog.
                    if (response.body() != null) {
                        if (response.body().getResponseCode().equals("200")) {
                            // A successful reply with an empty train list only shows a toast and
                            // stays on this screen.
                            if (response.body().getTrains().size() == 0) {
                                Toast.makeText(Cancelled_trains_Activity.this, "No Cancelled Train", Toast.LENGTH_SHORT).show();
                            } else {
                                resultCancelledTrainModel = response.body();
                                Intent in = new Intent(Cancelled_trains_Activity.this, Result_cancelledtrain_Activity.class);
                                // The whole model travels under "CancelledTrain_data", and the
                                // label travels under "date".
                                in.putExtra("CancelledTrain_data", resultCancelledTrainModel);
                                in.putExtra("date", DateStr);
                                startActivity(in);
                            }

                        } else {
                            Constant.Alertdialog(Cancelled_trains_Activity.this);
                        }
                    } else {
                        Constant.Alertdialog(Cancelled_trains_Activity.this);
                    }
                    // Reached after every branch above, so the loading dialog closes whatever the
                    // reply.
                    ProgressDialogLoader.progressdialog_dismiss();
                }

                @Override
                public void onFailure(Call<ResultCancelledTrainModel> call, Throwable t) {
                    // A network failure closes the loading dialog without any message to the user.
                    ProgressDialogLoader.progressdialog_dismiss();
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or enqueuing the call are only logged.
            e.printStackTrace();
        }
    }
}
