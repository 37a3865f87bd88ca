/*
 * Lets the user pick a source station, a destination station and a travel date, then asks a web
 * service for trains between them and opens a results screen. onCreate loads a map from station
 * code to station name out of a bundled JSON asset. Each station field filters that map by
 * substring through its own delayed Handler and feeds its own adapter. Tapping next checks both
 * fields, shows an interstitial ad if one has loaded, and runs the search either at once or when
 * the ad closes. The search looks up the station codes in the latest filter results, reformats the
 * date label and starts the results screen on success.
 */
package com.prilatia.pnr.Activity;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.prilatia.pnr.Adapter.TrainBetweenStationsAdapterDestination;
import com.prilatia.pnr.Adapter.TrainBetweenStationsAdapterSource;
import com.prilatia.pnr.Constant.Constant;
import com.prilatia.pnr.Model.ResultTrainBetweenStationsModel;
import com.prilatia.pnr.Model.TrainBetweenStationsModel;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as click listener for all six tappable views; onClick switches on the view id.
 */
public class Train_between_stations_Activity extends AppCompatActivity implements View.OnClickListener {

    private AutoCompleteTextView autoCTV_source, autoCTV_destination;
    private TextView tv_date;
    private ImageView ic_cancel_source, ic_cancel_destination, ic_swap, ic_back, iv_next_train_between_station;

    private Calendar calendar;
    /**
     * Holds the selected date with a zero-based month, as Calendar and DatePickerDialog use it;
     * these values seed the picker when onCreateDialog builds it.
     */
    private int year, month, day;

    /**
     * Dialog id passed to showDialog and matched in onCreateDialog.
     */
    private static final int date_dialog = 0;

    /**
     * Latest filter results for the source field; getResultTrainBetweenStations searches this list
     * for the chosen station's code, so it only holds what the last filter run produced.
     */
    private List<TrainBetweenStationsModel.Station> listTrainBetweenStations = new ArrayList<>();
    private List<TrainBetweenStationsModel.Station> listTrainBetweenStationsDestination = new ArrayList<>();
    /**
     * Station code to station name, filled once from stations.json; both filters cast each value
     * to String, so a non-string value in the asset throws ClassCastException while filtering.
     */
    private Map<String, Object> mapSourceDestination;

    /**
     * Scratch holders used only while copying JSON entries into the map.
     */
    private String mapKey;
    private Object mapValue;

    /**
     * Message code and pause used to delay filtering: each keystroke cancels the pending message
     * and posts it again, so filtering runs once, 300 ms after the last change.
     */
    private static final int TRIGGER_AUTO_COMPLETE = 100;
    private static final long AUTO_COMPLETE_DELAY = 300;
    private Handler handlersource, handledestination;

    private String filterKeySource;
    private String filterValueSource;
    private String filterKeyDestination;
    private String filterValueDestination;

    /**
     * Code and name resolved for each end of the search; the codes go into the request path and
     * the names go to the results screen.
     */
    private String keySource, valueSource;
    private String keyDestination, valueDestination;

    private TrainBetweenStationsModel.Station station;

    private TrainBetweenStationsAdapterSource trainBetweenStationsAdapterSource;
    private TrainBetweenStationsAdapterDestination trainBetweenStationsAdapterDestination;

    private ApiInterface apiInterface;

    /**
     * outputDateStr receives the yyyyMMdd form and DateStr the display form of the date label.
     */
    private String outputDateStr, DateStr;
    private Date parsedate;

    private ResultTrainBetweenStationsModel resultTrainBetweenStationsModel;

    private InterstitialAd interstitial;
    private AdRequest adRequest;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_between_stations_);
        // Locking to portrait stops rotation from recreating the activity and rerunning this
        // setup.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        autoCTV_source = findViewById(R.id.autoCTV_source);
        autoCTV_destination = findViewById(R.id.autoCTV_destination);
        tv_date = findViewById(R.id.tv_date);

        ic_cancel_source = findViewById(R.id.ic_cancel_source);
        ic_cancel_destination = findViewById(R.id.ic_cancel_destination);
        ic_swap = findViewById(R.id.ic_swap);
        ic_back = findViewById(R.id.ic_back);
        iv_next_train_between_station = findViewById(R.id.iv_next_train_between_station);


        /*setup app ad*/
        MobileAds.initialize(Train_between_stations_Activity.this, getString(R.string.admob_app_id));

        /*setup banner ad*/
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        /*setup intertitial ad*/
        interstitial = createNewIntAd();
        loadIntAdd();

        iv_next_train_between_station.setOnClickListener(this);
        ic_cancel_source.setOnClickListener(this);
        ic_cancel_destination.setOnClickListener(this);
        ic_swap.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        ic_back.setOnClickListener(this);

        calendar = Calendar.getInstance();

        // Seeds the date from today; showDate expects a one-based month, hence month + 1.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        showDate(year, month + 1, day);

        AssetManager assetManager = getAssets();

        try {
            InputStream inputStream = assetManager.open("stations.json");

            // Reads the whole asset into one buffer sized by available(), decodes it as UTF-8 and
            // parses it as a single JSON object whose keys are station codes.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            String json = new String(buffer, "UTF-8");


            try {
                JSONObject object = new JSONObject(json);
                mapSourceDestination = new HashMap<>();
                // Copies each top-level entry into the map; a malformed file leaves the map
                // unfilled and the error is only printed.
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    mapKey = iterator.next();
                    mapValue = object.get(mapKey);
                    mapSourceDestination.put(mapKey, mapValue);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Set up the TextWatcher for the autoCompleteTextView
        // Set the number of characters the user must type before the drop-down list is shown
        trainBetweenStationsAdapterSource = new TrainBetweenStationsAdapterSource(Train_between_stations_Activity.this, R.layout.layout_dropdownmenu);

        // With threshold 2 the drop-down appears only after two characters, though the filter
        // itself runs on any non-empty text.
        autoCTV_source.setThreshold(2);
        autoCTV_source.setAdapter(trainBetweenStationsAdapterSource);

        // Selection needs no action: the chosen name stays in the field and is matched back to its
        // code in getResultTrainBetweenStations.
        autoCTV_source.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

            }
        });
        autoCTV_source.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Shows the clear icon on any edit, including the setText calls made by clear and
                // swap.
                ic_cancel_source.setVisibility(View.VISIBLE);
            }

            // handlersource is assigned further down in onCreate, before any edit can reach this
            // callback.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //You need to remove this to run only once
                handlersource.removeMessages(TRIGGER_AUTO_COMPLETE);
                //filter the stations once the user pauses typing
                handlersource.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, AUTO_COMPLETE_DELAY);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Built on the thread running onCreate, so it may touch the views and the adapter
        // directly. For text "ab" every name containing "ab" in any letter case becomes a Station
        // carrying its code, and the list is rebuilt from scratch on each run.
        handlersource = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Set<String> keySet = mapSourceDestination.keySet();
                if (msg.what == TRIGGER_AUTO_COMPLETE) {
                    // Empty text, as after tapping the clear icon, skips filtering and leaves the
                    // previous results in both the list and the adapter.
                    if (!TextUtils.isEmpty(autoCTV_source.getText())) {
                        Iterator<String> iterator = keySet.iterator();
                        listTrainBetweenStations.clear();
                        while (iterator.hasNext()) {
                            filterKeySource = iterator.next();
                            filterValueSource = (String) mapSourceDestination.get(filterKeySource);
                            if (filterValueSource.toLowerCase().contains(autoCTV_source.getText().toString().toLowerCase())) {
                                station = new TrainBetweenStationsModel.Station();
                                station.setStationCode(filterKeySource);
                                station.setNameEn(filterValueSource);
                                listTrainBetweenStations.add(station);
                            }
                        }
                        // setData followed by notifyDataSetChanged refreshes the drop-down with
                        // the new matches.
                        trainBetweenStationsAdapterSource.setData(listTrainBetweenStations);
                        trainBetweenStationsAdapterSource.notifyDataSetChanged();
                    }
                }
                // Returning false lets Handler also run its own handleMessage, which does nothing
                // by default.
                return false;
            }
        });

        // Set up the TextWatcher for the autocompletetextview
        // Set the number of characters the user must type before the drop-down list is shown
        trainBetweenStationsAdapterDestination = new TrainBetweenStationsAdapterDestination(Train_between_stations_Activity.this, R.layout.layout_dropdownmenu);

        // Same threshold and adapter setup as the source field, with a separate adapter and list
        // so the two fields never share results.
        autoCTV_destination.setThreshold(2);
        autoCTV_destination.setAdapter(trainBetweenStationsAdapterDestination);

        autoCTV_destination.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

            }
        });
        autoCTV_destination.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Reveals the destination clear icon on any edit, as the source watcher does.
                ic_cancel_destination.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //You need to remove this to run only once
                handledestination.removeMessages(TRIGGER_AUTO_COMPLETE);
                //filter the stations once the user pauses typing
                handledestination.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, AUTO_COMPLETE_DELAY);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same filter as the source handler, writing into the destination list and adapter; a
        // separate Handler lets each field wait out its own pause.
        handledestination = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == TRIGGER_AUTO_COMPLETE) {
                    if (!TextUtils.isEmpty(autoCTV_destination.getText())) {
                        Iterator<String> iterator = mapSourceDestination.keySet().iterator();
                        listTrainBetweenStationsDestination.clear();
                        while (iterator.hasNext()) {
                            filterKeyDestination = iterator.next();
                            filterValueDestination = (String) mapSourceDestination.get(filterKeyDestination);
                            if (filterValueDestination.toLowerCase().contains(autoCTV_destination.getText().toString().toLowerCase())) {
                                station = new TrainBetweenStationsModel.Station();
                                station.setStationCode(filterKeyDestination);
                                station.setNameEn(filterValueDestination);
                                listTrainBetweenStationsDestination.add(station);
                            }
                        }
                        trainBetweenStationsAdapterDestination.setData(listTrainBetweenStationsDestination);
                        trainBetweenStationsAdapterDestination.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });

    }

    /**
     * The search runs right away when no ad is ready; otherwise it waits for onAdClosed, so the
     * request is made only after the ad is dismissed.
     */
    private void showIntAdd() {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            getResultTrainBetweenStations();
        }
    }

    /**
     * onAdClosed is what continues the search after a shown ad; the load and failure callbacks do
     * nothing.
     */
    private InterstitialAd createNewIntAd() {
        InterstitialAd ad = new InterstitialAd(Train_between_stations_Activity.this);
        ad.setAdUnitId(getString(R.string.ad_id_interstitial));
        ad.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdFailedToLoad(int errorCode) {
            }

            public void onAdClosed() {
                getResultTrainBetweenStations();
            }
        });
        return ad;
    }

    private void loadIntAdd() {
        // Uses a fresh request for the interstitial, apart from the banner's field.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_cancel_source:
                autoCTV_source.setText("");
                break;
            case R.id.ic_cancel_destination:
                autoCTV_destination.setText("");
                break;
            // Swapping through setText fires both TextWatchers, so each list is filtered again 300
            // ms later; until then the lists still match the old sides. Both drop-downs are
            // dismissed right after the swap.
            case R.id.ic_swap:
                String temp = autoCTV_source.getText().toString();
                autoCTV_source.setText(autoCTV_destination.getText().toString());
                autoCTV_destination.setText(temp);
                autoCTV_source.dismissDropDown();
                autoCTV_destination.dismissDropDown();
                break;
            case R.id.tv_date:
                showDialog(date_dialog);
                break;
            case R.id.ic_back:
                finish();
                break;
            case R.id.iv_next_train_between_station:
                // Checks the source first; the destination error is set only when the source has
                // text, and the search starts only when both are filled.
                if (autoCTV_source.getText().toString().isEmpty()) {
                    autoCTV_source.setError(getResources().getString(R.string.error_Souce));
                } else if (autoCTV_destination.getText().toString().isEmpty()) {
                    autoCTV_destination.setError(getResources().getString(R.string.error_Destination));
                } else {
                    showIntAdd();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case date_dialog:
                return new DatePickerDialog(this, dateSetListener, year, month, day);
        }
        return null;
    }

    /**
     * Stores the picked date in the fields and refreshes the label, which
     * getResultTrainBetweenStations parses later.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            // selectedMonth is the zero-based month from the picker.
            showDate(selectedYear, selectedMonth + 1, selectedDay);
        }
    };

    /**
     * Builds day/month/year without zero padding, so day 5 and month 1 give "5/1/" and then the
     * year; the dd/MM/yyyy parser accepts these one-digit fields because slashes separate them.
     */
    private void showDate(int year, int month, int day) {
        tv_date.setText(new StringBuilder().append(day).append("/").append(month).append("/").append(year));
    }

    /**
     * Reached from showIntAdd directly or from the interstitial's onAdClosed; turns the field text
     * into station codes, reformats the date label and sends the search.
     */
    public void getResultTrainBetweenStations() {

        // Each loop stops at the station named as the field reads, which is the picked one, since
        // other names may contain it. Without such a station the last match is used.
        for (int i = 0; i < listTrainBetweenStations.size(); i++) {
            station = listTrainBetweenStations.get(i);
            keySource = station.getStationCode();
            valueSource = station.getNameEn();
            // The match is exact and case-sensitive against the field text, so a name typed by
            // hand in another case is not matched.
            if (valueSource.equals(autoCTV_source.getText().toString())) break;
        }

        for (int i = 0; i < listTrainBetweenStationsDestination.size(); i++) {
            station = listTrainBetweenStationsDestination.get(i);
            keyDestination = station.getStationCode();
            valueDestination = station.getNameEn();
            if (valueDestination.equals(autoCTV_destination.getText().toString())) break;
        }

        // A label such as "5/1/" plus a year parses to a Date; yyyyMMdd renders it as the year
        // followed by 0105, and "E, dd MMMM" as an abbreviated weekday, 05 and the full month name
        // in the default locale.
        @SuppressLint("SimpleDateFormat") DateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        @SuppressLint("SimpleDateFormat") DateFormat outputDateFormat = new SimpleDateFormat("yyyyMMdd");
        @SuppressLint("SimpleDateFormat") DateFormat outputDateFormat1 = new SimpleDateFormat("E, dd MMMM");
        String inputDateStr = tv_date.getText().toString();

        try {
            parsedate = inputDateFormat.parse(inputDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both formats come from the same parsed Date, so the request date and the display date
        // always agree.
        outputDateStr = outputDateFormat.format(parsedate);
        DateStr = outputDateFormat1.format(parsedate);

        try {
            apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // The progress dialog opened here is closed in both callbacks.
            ProgressDialogLoader.progressdialog_creation(Train_between_stations_Activity.this, "Loading...");
            // The codes go into the path as segments; enqueue runs the call off the main thread,
            // and Retrofit on Android delivers the callbacks on the main thread, so they may touch
            // views.
            apiInterface.getResultTrainBetweenStations("TrainBetweenStation/apikey/YOUR_API_KEY/From/" + keySource + "/To/" + keyDestination + "/site/2").enqueue(new Callback<ResultTrainBetweenStationsModel>() {
                @Override
                public void onResponse(@NonNull Call<ResultTrainBetweenStationsModel> call, @NonNull Response<ResultTrainBetweenStationsModel> response) {
                    // Opens the results only for a non-null body whose response code equals the
                    // string "200" and that lists at least one train; each other case shows the
                    // shared alert.
                    if (response.body() != null) {
                        if (response.body().getResponseCode().equals("200")) {
                            if (response.body().getTrains().size() > 0) {
                                resultTrainBetweenStationsModel = response.body();
                                Intent intent = new Intent(Train_between_stations_Activity.this, Result_train_between_stations_Activity.class);
                                // The model travels as an Intent extra, so its class must be
                                // Serializable or Parcelable; the names are the resolved station
                                // names and the date is the display form.
                                intent.putExtra("TrainBetweenStation_data", resultTrainBetweenStationsModel);
                                intent.putExtra("sourceValue", valueSource);
                                intent.putExtra("destinationValue", valueDestination);
                                intent.putExtra("date", DateStr);
                                startActivity(intent);
                            } else {
                                Constant.Alertdialog(Train_between_stations_Activity.this);
                            }
                        } else {
                            Constant.Alertdialog(Train_between_stations_Activity.this);
                        }
                    } else {
                        Constant.Alertdialog(Train_between_stations_Activity.this);
                    }
                    ProgressDialogLoader.progressdialog_dismiss();
                }

                @Override
                public void onFailure(@NonNull Call<ResultTrainBetweenStationsModel> call, @NonNull Throwable t) {
                    // A network failure only closes the progress dialog; no alert is shown.
                    ProgressDialogLoader.progressdialog_dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
