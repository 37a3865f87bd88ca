/*
 * Lets the user choose a train from a list read out of the bundled trains.json asset and pick a
 * date, then fetches that train's live running status and opens Result_train_live_status with the
 * reply. onCreate loads the list and wires a debounced filter: each keystroke restarts a 300 ms
 * delayed message, and the handler rebuilds the dropdown from matching entries. Pressing next
 * shows an interstitial if one is loaded, and either its close callback or the direct fallback
 * calls getResultTrainLiveStatus. The year, month and day fields are shared by onCreate, the
 * picker listener and onCreateDialog, while the text of tv_date is what the request step parses
 * back into a date.
 */
package com.prilatia.pnr.Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prilatia.pnr.Adapter.TrainLiveStatusAdapter;
import com.prilatia.pnr.Constant.Constant;
import com.prilatia.pnr.Model.ResultTrainLiveStatusModel;
import com.prilatia.pnr.Model.TrainLiveStatusModel;
import com.prilatia.pnr.R;
import com.prilatia.pnr.WebService.ApiClient;
import com.prilatia.pnr.WebService.ApiInterface;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Train_Live_Status_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Rebuilt from ApiClient on every request rather than once in onCreate.
     */
    private ApiInterface apiInterface;
    private InterstitialAd interstitial;

    private Date parsedate;
    /**
     * outputDateStr holds the yyyyMMdd form placed in the request path, and DateStr holds the
     * display form sent to the result screen as the "date" extra.
     */
    private String outputDateStr,DateStr;
    private String trainNo;
    private ResultTrainLiveStatusModel resultTrainLiveStatusModel;
    /**
     * Raw entries from trains.json, one string per array element, searched on every filter pass.
     */
    private List<String> listTrainNameNo;
    /**
     * The same list instance is cleared and refilled on each filter pass and handed to the
     * adapter, so the adapter's data changes with it.
     */
    private List<TrainLiveStatusModel.Trains> listTrainNameNoFilter = new ArrayList<>();
    private TrainLiveStatusAdapter trainLiveStatusAdapter;

    /**
     * Debounce delay in milliseconds between the last keystroke and the filter pass, paired with
     * the message code below.
     */
    private static final long AUTO_COMPLETE_DELAY = 300;
    private static final int TRIGGER_AUTO_COMPLETE = 100;
    private Handler handlerTrain;
    private AutoCompleteTextView autoCTV_Train_NoOrName;
    private ImageView ic_back,ic_cancel,iv_next_train_live_status;
    private TextView tv_date;

    private static final int  date_dialog=0;
    /**
     * month is zero-based as Calendar and DatePicker use it, and it becomes one-based only when
     * shown.
     */
    private int month,day,year;
    private Calendar calendar;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train__live__status_);
        // Locked to portrait, so rotation never recreates the activity from this screen.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        autoCTV_Train_NoOrName = findViewById(R.id.autoCTV_Train_NoOrName);
        ic_cancel = findViewById(R.id.ic_cancel);
        iv_next_train_live_status = findViewById(R.id.iv_next_train_live_status);
        tv_date = findViewById(R.id.tv_date);
        ic_back = findViewById(R.id.ic_back);

        //********************************* AdMob Banner Ads *******************************************//

        MobileAds.initialize(Train_Live_Status_Activity.this, getString(R.string.admob_app_id));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //********************************* AdMob Interestial *******************************************//
        interstitial = createNewIntAd();
        // Loading starts at creation so the ad may be ready by the time the user presses next.
        loadIntAdd();

        iv_next_train_live_status.setOnClickListener(this);
        ic_cancel.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        ic_back.setOnClickListener(this);

        calendar= Calendar.getInstance();
        year=calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is 0 for January, so the +1 makes the label show 1 for January in the
        // d/M/yyyy form that the request step parses.
        showDate(year,month+1,day);

        AssetManager assetManager = getAssets();
        try {
            InputStream inputStream = assetManager.open("trains.json");
            // The whole asset is read with one read call into a buffer sized by available(), then
            // decoded as UTF-8 and parsed as a JSON array of strings.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String json = new String(buffer, "UTF-8");
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(json);
                listTrainNameNo = new ArrayList<String>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    listTrainNameNo.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        trainLiveStatusAdapter = new TrainLiveStatusAdapter(Train_Live_Status_Activity.this,R.layout.layout_dropdownmenu);
        // The dropdown opens only once at least two characters are typed.
        autoCTV_Train_NoOrName.setThreshold(2);
        autoCTV_Train_NoOrName.setAdapter(trainLiveStatusAdapter);
        autoCTV_Train_NoOrName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        autoCTV_Train_NoOrName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Removing the pending message first means only the last change within 300 ms
                // triggers a filter, so typing "12" quickly runs one pass about 300 ms after the
                // "2".
                handlerTrain.removeMessages(TRIGGER_AUTO_COMPLETE);
                handlerTrain.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, AUTO_COMPLETE_DELAY);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        handlerTrain = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == TRIGGER_AUTO_COMPLETE) {
                    // Empty text skips the pass, so clearing the field leaves the adapter's
                    // previous data in place.
                    if (!TextUtils.isEmpty(autoCTV_Train_NoOrName.getText())) {
                        Iterator<String> itr = listTrainNameNo.iterator();
                        listTrainNameNoFilter.clear();
                        while (itr.hasNext()) {
                            String trainEntry = itr.next();
                            // Case-insensitive substring match, so "exp" matches an entry
                            // containing "Express", and the whole entry string is stored as the
                            // Trains train number.
                            if (trainEntry.toLowerCase().contains(autoCTV_Train_NoOrName.getText().toString().toLowerCase())) {
                                TrainLiveStatusModel.Trains trainLiveModel = new TrainLiveStatusModel.Trains();
                                trainLiveModel.setTrainNo(trainEntry);
                                listTrainNameNoFilter.add(trainLiveModel);
                            }
                        }
                        trainLiveStatusAdapter.setData(listTrainNameNoFilter);
                        trainLiveStatusAdapter.notifyDataSetChanged();
                    }
                }
                // Returning false lets the Handler also run its own handleMessage after this
                // callback.
                return false;
            }
        });
    }

    private void showIntAdd() {
        // With no loaded ad the request runs at once, and otherwise it runs from onAdClosed once
        // the user dismisses the ad.
        if(interstitial!=null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            getResultTrainLiveStatus();
        }
    }

    private InterstitialAd createNewIntAd() {
        InterstitialAd interstitialAd = new InterstitialAd(Train_Live_Status_Activity.this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdClosed() {
                // The status request is deferred until the ad closes, so the result screen never
                // opens underneath the ad.
                getResultTrainLiveStatus();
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

        switch(view.getId()) {

            case R.id.ic_back:
                finish();
                break;
            case R.id.ic_cancel:
                // Setting empty text fires the text watcher, but the handler ignores empty input.
                autoCTV_Train_NoOrName.setText("");
                break;

            case R.id.tv_date:
                showDialog(date_dialog);
                break;

            case R.id.iv_next_train_live_status:
                // The request is blocked only for an empty field, and any other text goes through
                // to the ad and request, even if it matches no list entry.
                if ((autoCTV_Train_NoOrName.getText().toString()).isEmpty()) {
                    autoCTV_Train_NoOrName.setError(getResources().getString(R.string.autoCTV_Train_NoOrName));
                } else {
                    showIntAdd();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int i) {

        switch (i) {
            case date_dialog:
                // The picker opens on the stored fields, so reopening it shows the last chosen
                // date rather than today.
                return new DatePickerDialog(this, dateSetListener, year, month,day);
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener dateSetListener
            = new DatePickerDialog.OnDateSetListener(){
        public void onDateSet(DatePicker view, int syear, int monthOfYear, int dayOfMonth) {
            // Stores the zero-based month for the next picker and passes month+1 for display.
            year = syear;
            month = monthOfYear;
            day = dayOfMonth;
            showDate(syear,monthOfYear+1,dayOfMonth);
        }
    };

    private void showDate(int year, int month, int day) {

        // Day and month are not zero-padded, for example 5/3/<year>, and the dd/MM/yyyy parser
        // later accepts these single digits.
        tv_date.setText(new StringBuilder().append(day)
                .append("/").append(month)
                .append("/").append(year));
    }

    public void getResultTrainLiveStatus() {

        trainNo=autoCTV_Train_NoOrName.getText().toString();
        // Only the text before the first "-" is used, trimmed, so an entry such as "12345 - Some
        // Express" yields "12345", and text without a dash is used whole.
        StringTokenizer splitTrainNo=new StringTokenizer(trainNo,"-");
        String trainNumber=splitTrainNo.nextToken().trim();

        DateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // yyyyMMdd is the form placed in the request path, in Latin digits whatever the locale.
        // The "E, dd MMMM" form is only for display on the result screen and follows the default
        // locale.
        DateFormat outputDefaultDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        DateFormat displayDateFormat = new SimpleDateFormat("E, dd MMMM");
        String inputTime = tv_date.getText().toString();
        try {
            // Parses the label built by showDate back into a Date, and both output forms below are
            // derived from it.
            parsedate = inputDateFormat.parse(inputTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The request form puts the four-digit year first, followed by the two-digit month and
        // day, so a label of 5/3/<year> becomes <year>0305.
        outputDateStr = outputDefaultDateFormat.format(parsedate);
        DateStr=displayDateFormat.format(parsedate);

        try {
            apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // The progress dialog is shown before enqueueing and dismissed in both onResponse and
            // onFailure.
            ProgressDialogLoader.progressdialog_creation(Train_Live_Status_Activity.this, "Loading...");
            // The relative path is built from the parsed train number and the yyyyMMdd date, and
            // ApiClient's base URL supplies the rest.
            Call<ResultTrainLiveStatusModel> call = apiInterface.getResultTrainLiveStatus("livetrainstatus/apikey/YOUR_API_KEY/trainnumber/"+trainNumber+"/date/"+outputDateStr+"/");
            call.enqueue(new Callback<ResultTrainLiveStatusModel>() {
                @Override
                public void onResponse(Call<ResultTrainLiveStatusModel> call, Response<ResultTrainLiveStatusModel> response) {
                    if (response.body() != null) {
                        // A null body, a response code other than the string "200", or an empty
                        // route each lead to the same alert dialog.
                        if (response.body().getResponseCode().equals("200")) {
                            if(response.body().getTrainRoute().size()>0) {
                                resultTrainLiveStatusModel = response.body();
                                Intent Intent_result_train_live_status = new Intent(Train_Live_Status_Activity.this, Result_train_live_status.class);
                                // The whole response model travels to the result screen as an
                                // extra, together with the raw field text and the display date.
                                Intent_result_train_live_status.putExtra("TrainLiveStatus_data", resultTrainLiveStatusModel);
                                Intent_result_train_live_status.putExtra("train_data", autoCTV_Train_NoOrName.getText().toString());
                                Intent_result_train_live_status.putExtra("date", DateStr);
                                startActivity(Intent_result_train_live_status);
                            }else{
                                Constant.Alertdialog(Train_Live_Status_Activity.this);
                            }
                        } else {
                            Constant.Alertdialog(Train_Live_Status_Activity.this);
                        }
                    } else {
                        Constant.Alertdialog(Train_Live_Status_Activity.this);
                    }
                    // Dismissed after every branch above, including the alert cases.
                    ProgressDialogLoader.progressdialog_dismiss();
                }

                @Override
                public void onFailure(Call<ResultTrainLiveStatusModel> call, Throwable t) {
                    // A failed call only closes the progress dialog and shows no alert.
                    ProgressDialogLoader.progressdialog_dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
