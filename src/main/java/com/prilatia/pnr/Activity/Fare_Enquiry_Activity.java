/*
 * Lets the user pick a source station, a destination station, a train and a date, then requests a
 * fare from a web service and opens a result screen with the reply. onCreate loads station
 * code-to-name pairs and train entries from bundled JSON assets. Each of the three autocomplete
 * fields filters that in-memory data through its own Handler after a 300 ms pause in typing. The
 * filtered lists serve both as dropdown data and as the lookup getResultFareEnquiry uses to turn
 * typed station names into codes. Tapping next checks that the three fields are filled, shows an
 * interstitial ad if one has loaded, and runs the enquiry either at once or when the ad closes.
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

import com.prilatia.pnr.Adapter.TrainBetweenStationsAdapterDestination;
import com.prilatia.pnr.Adapter.TrainBetweenStationsAdapterSource;
import com.prilatia.pnr.Adapter.TrainLiveStatusAdapter;
import com.prilatia.pnr.Constant.Constant;
import com.prilatia.pnr.Model.ResultFareEnquiryModel;
import com.prilatia.pnr.Model.TrainBetweenStationsModel;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fare_Enquiry_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Current text of these fields is read both by the filter handlers and, at request time, by
     * getResultFareEnquiry.
     */
    private AutoCompleteTextView autoCTV_source, autoCTV_destination, autoCTV_Train_NoOrName;
    private TextView tv_date;
    private ImageView ic_swap, ic_back, iv_next_fare_enquiry, ic_cancel_source, ic_cancel_destination, ic_cancel;
    /**
     * Id passed to showDialog and matched in onCreateDialog to build the date picker.
     */
    private static final int date_dialog = 0;
    /**
     * Selected date; month is zero-based, as Calendar and DatePicker give it, so showDate is
     * called with month + 1.
     */
    private int year, month, day;
    /**
     * Station code to name pairs from stations.json; left null if the asset can't be read or
     * parsed.
     */
    private Map<String, Object> mapSourceDestination;
    /**
     * Suggestions from the last filter run for each station field; getResultFareEnquiry also
     * searches these same lists to resolve a typed name to its code.
     */
    private List<TrainBetweenStationsModel.Station> listFareEnquirySource = new ArrayList<>();
    private List<TrainBetweenStationsModel.Station> listFareEnquiryDestination = new ArrayList<>();
    /**
     * Raw train entries from trains.json, searched by substring in handlerTrain.
     */
    private List<String> listTrainNameNo;
    private List<TrainLiveStatusModel.Trains> listTrainNameNoFilter = new ArrayList<>();
    private TrainBetweenStationsAdapterSource fareEnquirAdapterSource;
    private TrainLiveStatusAdapter fareEnquiryAdapter;
    private TrainBetweenStationsAdapterDestination fareEnquiryAdapterDestination;
    /**
     * Message what value for the debounced filter run; the delay below is in milliseconds.
     */
    private static final int TRIGGER_AUTO_COMPLETE = 100;
    private static final long AUTO_COMPLETE_DELAY = 300;
    /**
     * One Handler per field, so typing in one field never cancels a pending filter for another.
     */
    private Handler handlersource, handledestination, handlerTrain;
    private ApiInterface apiInterface;
    private ResultFareEnquiryModel resultFareEnquiryModel;
    /**
     * Scratch value overwritten by the lookup loops in getResultFareEnquiry.
     */
    private TrainBetweenStationsModel.Station station;
    /**
     * Codes go into the request URL; names are passed to the result screen.
     */
    private String keySource, valueSource, keyDestination, valueDestination;
    private Calendar calendar;
    private InterstitialAd interstitial;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fare__enquiry_);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        autoCTV_source = findViewById(R.id.autoCTV_source);
        autoCTV_destination = findViewById(R.id.autoCTV_destination);
        autoCTV_Train_NoOrName = findViewById(R.id.autoCTV_Train_NoOrName);
        tv_date = findViewById(R.id.tv_date);
        ic_cancel_source = findViewById(R.id.ic_cancel_source);
        ic_cancel_destination = findViewById(R.id.ic_cancel_destination);
        ic_swap = findViewById(R.id.ic_swap);
        ic_cancel = findViewById(R.id.ic_cancel);
        iv_next_fare_enquiry = findViewById(R.id.iv_next_fare_enquiry);
        ic_back = findViewById(R.id.ic_back);

        MobileAds.initialize(this,getString(R.string.admob_app_id));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial is created and loaded here; showIntAdd later checks whether loading has
        // finished.
        interstitial = createNewIntAd();
        loadIntAdd();

        iv_next_fare_enquiry.setOnClickListener(this);
        ic_cancel_source.setOnClickListener(this);
        ic_cancel_destination.setOnClickListener(this);
        ic_cancel.setOnClickListener(this);
        ic_swap.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        ic_back.setOnClickListener(this);

        // The date starts as today until the picker changes it.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        showDate(year, month + 1, day);


        AssetManager assetManager = getAssets();
        try {
            InputStream ims = assetManager.open("stations.json");

            // The buffer is sized by available() and filled by a single read, then decoded as
            // UTF-8.
            int size = ims.available();
            byte[] buffer = new byte[size];
            ims.read(buffer);
            ims.close();
            String json = new String(buffer, "UTF-8");
            try {
                JSONObject jsonObject = new JSONObject(json);

                // The map is only created once parsing succeeds, so either failure leaves it null.
                mapSourceDestination = new HashMap<>();

                // stations.json is a JSON object of station code to station name.
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Values are stored as JSONObject.get returns them; the filter handlers cast
                    // them to String, so any non-string value would throw there.
                    mapSourceDestination.put(key, jsonObject.get(key));
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        try {
            InputStream ims = assetManager.open("trains.json");
            int size = ims.available();
            byte[] buffer = new byte[size];
            ims.read(buffer);
            ims.close();

            String json = new String(buffer, "UTF-8");
            try {
                JSONArray trainsArray = new JSONArray(json);
                // As with the station map, the list exists only if the parse succeeds.
                listTrainNameNo = new ArrayList<>();
                for (int i = 0; i < trainsArray.length(); i++)
                    listTrainNameNo.add(trainsArray.getString(i));

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        //Source text watcher
        fareEnquirAdapterSource = new TrainBetweenStationsAdapterSource(Fare_Enquiry_Activity.this, R.layout.layout_dropdownmenu);
        // The dropdown filters after two characters, while the handler below rebuilds the list for
        // any non-empty text.
        autoCTV_source.setThreshold(2);
        autoCTV_source.setAdapter(fareEnquirAdapterSource);
        // The selection is not recorded here; getResultFareEnquiry resolves the station later by
        // comparing the field text with the suggestion list.
        autoCTV_source.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        autoCTV_source.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This runs before every change, clearing included, so the cancel icon appears
                // once any edit happens.
                ic_cancel_source.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: each change cancels the pending run and schedules a new one, so typing
                // three letters quickly gives one filter run, 300 ms after the last letter.
                handlersource.removeMessages(TRIGGER_AUTO_COMPLETE);
                handlersource.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, AUTO_COMPLETE_DELAY);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Created on the UI thread during onCreate, so the callback runs there and can touch views
        // and the adapter directly. The watcher reads this field only when text changes, after
        // onCreate has returned, by which time it is assigned.
        handlersource = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Set<String> set = mapSourceDestination.keySet();
                if (msg.what == TRIGGER_AUTO_COMPLETE) {
                    // Empty text leaves the previous suggestions and adapter contents untouched.
                    if (!TextUtils.isEmpty(autoCTV_source.getText())) {
                        listFareEnquirySource.clear();
                        // HashMap iteration order is unspecified, so suggestions come in no fixed
                        // order.
                        for (String key : set) {
                            String value = (String) mapSourceDestination.get(key);

                            // Case-insensitive substring match on station names only, not codes;
                            // typing "jun" matches any name containing "Jun".
                            if (value.toLowerCase().contains(autoCTV_source.getText().toString().toLowerCase())) {
                                TrainBetweenStationsModel.Station station = new TrainBetweenStationsModel.Station();
                                station.setStationCode(key);
                                station.setNameEn(value);
                                listFareEnquirySource.add(station);
                            }

                        }

                        // The same list object is handed over each time; notifyDataSetChanged
                        // makes the dropdown redraw from it.
                        fareEnquirAdapterSource.setData(listFareEnquirySource);
                        fareEnquirAdapterSource.notifyDataSetChanged();

                    }
                }
                // Returning false lets the Handler also run its own handleMessage, which does
                // nothing on a plain Handler.
                return false;
            }
        });


        //destination text watcher
        fareEnquiryAdapterDestination = new TrainBetweenStationsAdapterDestination(Fare_Enquiry_Activity.this, R.layout.layout_dropdownmenu);
        autoCTV_destination.setThreshold(2);
        autoCTV_destination.setAdapter(fareEnquiryAdapterDestination);
        autoCTV_destination.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        autoCTV_destination.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ic_cancel_destination.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handledestination.removeMessages(TRIGGER_AUTO_COMPLETE);
                handledestination.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, AUTO_COMPLETE_DELAY);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Mirrors the source handler; its list is what keyDestination and valueDestination are
        // resolved from.
        handledestination = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == TRIGGER_AUTO_COMPLETE) {
                    if (!TextUtils.isEmpty(autoCTV_destination.getText())) {
                        listFareEnquiryDestination.clear();
                        for (String key : mapSourceDestination.keySet()) {
                            String value = (String) mapSourceDestination.get(key);

                            if (value.toLowerCase().contains(autoCTV_destination.getText().toString().toLowerCase())) {
                                TrainBetweenStationsModel.Station station = new TrainBetweenStationsModel.Station();
                                station.setStationCode(key);
                                station.setNameEn(value);
                                listFareEnquiryDestination.add(station);
                            }

                        }

                        fareEnquiryAdapterDestination.setData(listFareEnquiryDestination);
                        fareEnquiryAdapterDestination.notifyDataSetChanged();

                    }
                }
                return false;
            }
        });


        //Train updated Name or No.
        fareEnquiryAdapter = new TrainLiveStatusAdapter(Fare_Enquiry_Activity.this, R.layout.layout_dropdownmenu);
        autoCTV_Train_NoOrName.setThreshold(2);
        autoCTV_Train_NoOrName.setAdapter(fareEnquiryAdapter);
        autoCTV_Train_NoOrName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        autoCTV_Train_NoOrName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ic_cancel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handlerTrain.removeMessages(TRIGGER_AUTO_COMPLETE);
                handlerTrain.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, AUTO_COMPLETE_DELAY);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        handlerTrain = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == TRIGGER_AUTO_COMPLETE) {
                    if (!TextUtils.isEmpty(autoCTV_Train_NoOrName.getText())) {
                        listTrainNameNoFilter.clear();
                        // Whole entries are matched and stored as the train number; the
                        // first-five-character cut happens later, on the field text.
                        for (String value : listTrainNameNo) {

                            if (value.toLowerCase().contains(autoCTV_Train_NoOrName.getText().toString().toLowerCase())) {
                                TrainLiveStatusModel.Trains trains = new TrainLiveStatusModel.Trains();

                                trains.setTrainNo(value);
                                listTrainNameNoFilter.add(trains);
                            }

                        }

                        fareEnquiryAdapter.setData(listTrainNameNoFilter);
                        fareEnquiryAdapter.notifyDataSetChanged();

                    }
                }
                return false;
            }
        });

    }

    /**
     * Without a loaded ad the enquiry runs immediately; otherwise it runs from onAdClosed once the
     * user dismisses the ad.
     */
    private void showIntAdd() {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            getResultFareEnquiry();
        }
    }

    private InterstitialAd createNewIntAd() {
        InterstitialAd newAdd = new InterstitialAd(this);
        newAdd.setAdUnitId(getString(R.string.ad_id_interstitial));
        // Only onAdClosed continues the flow; a failed load leaves isLoaded false, so showIntAdd
        // takes the direct path.
        newAdd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errCode) {
            }

            @Override
            public void onAdClosed() {
                getResultFareEnquiry();
            }
        });

        return newAdd;
    }

    private void loadIntAdd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_next_fare_enquiry:
                // Only emptiness is checked, in the order source, destination, train; the first
                // empty field gets the error and the rest are not checked.
                if (autoCTV_source.getText().toString().isEmpty()) {
                    autoCTV_source.setError(getResources().getString(R.string.error_Souce));
                } else if (autoCTV_destination.getText().toString().isEmpty()) {
                    autoCTV_destination.setError(getResources().getString(R.string.error_Destination));
                } else if (autoCTV_Train_NoOrName.getText().toString().isEmpty()) {
                    autoCTV_Train_NoOrName.setError(getResources().getString(R.string.error_Train_NoNum));
                } else {
                    showIntAdd();
                }
                break;

            case R.id.ic_cancel_source:
                // setText("") fires the watcher, but the handler skips empty text, so the old
                // suggestions stay in the list.
                autoCTV_source.setText("");
                break;

            case R.id.ic_cancel_destination:
                autoCTV_destination.setText("");
                break;

            case R.id.ic_swap:
                // Both setText calls fire the watchers and schedule refiltering; until those runs
                // fire, each list still holds the suggestions for the other field's old text.
                String sourceString = autoCTV_source.getText().toString();
                autoCTV_source.setText(autoCTV_destination.getText().toString());
                autoCTV_destination.setText(sourceString);
                // Closes suggestion popups that the programmatic text change would otherwise leave
                // open.
                autoCTV_source.dismissDropDown();
                autoCTV_destination.dismissDropDown();
                break;

            case R.id.ic_cancel:
                autoCTV_Train_NoOrName.setText("");
                break;

            case R.id.tv_date:
                showDialog(date_dialog);
                break;

            case R.id.ic_back:
                finish();
                break;

        }

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case date_dialog:
                // Activity keeps the dialog it creates for an id, so later openings reuse this
                // one; the fields only set its starting date.
                return new DatePickerDialog(this, dateSetListener, year, month, day);
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // Storing the picked date in the fields keeps it for showDate and for a dialog that is
            // rebuilt.
            Fare_Enquiry_Activity.this.year = year;
            Fare_Enquiry_Activity.this.month = month;
            Fare_Enquiry_Activity.this.day = day;
            showDate(year, month + 1, day);
        }
    };

    private void showDate(int year, int month, int day) {
        // No zero padding: day 5 with month 3 shows as "5/3/" followed by the year.
        tv_date.setText(new StringBuilder().append(day).append("/").append(month).append("/")
                .append(year));
    }

    public void getResultFareEnquiry() {
        // After this loop, keySource and valueSource hold the entry of the most recent source
        // suggestion list named as the field reads (the picked one, since other names may contain
        // it), else its last entry. An empty list leaves their previous values unchanged, which is
        // null on first use.
        for (int i = 0; i < listFareEnquirySource.size(); i++) {
            station = listFareEnquirySource.get(i);
            keySource = station.getStationCode();
            valueSource = station.getNameEn();
            if (valueSource.equals(autoCTV_source.getText().toString())) break;
        }
        for (int i = 0; i < listFareEnquiryDestination.size(); i++) {
            station = listFareEnquiryDestination.get(i);
            keyDestination = station.getStationCode();
            valueDestination = station.getNameEn();
            if (valueDestination.equals(autoCTV_destination.getText().toString())) break;
        }
        // Example: "12345 Express" gives "12345"; "123" gives "123" since the length caps the cut;
        // "1234 X" gives "1234" after trim drops the space.
        String trainText = autoCTV_Train_NoOrName.getText().toString();
        // Train number is the first five characters of the entry
        String trainNo = trainText.substring(0, Math.min(5, trainText.length())).trim();
        // If no station was resolved, string concatenation puts "null" in place of the code.
        String url = "TrainFare/apikey/YOUR_API_KEY/TrainNumber/" + trainNo + "/From/" + keySource + "/To/" + keyDestination + "/Quota/GN";
        try {

            // A new service proxy is created on each enquiry.
            apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // The loader is shown before the call is queued and dismissed in both callbacks.
            ProgressDialogLoader.progressdialog_creation(Fare_Enquiry_Activity.this, "Loading...");
            Call<ResultFareEnquiryModel> call = apiInterface.getResultFareEnquiry(url);
            call.enqueue(new Callback<ResultFareEnquiryModel>() {
                @Override
                public void onResponse(Call<ResultFareEnquiryModel> call, Response<ResultFareEnquiryModel> response) {
                    // Retrofit leaves body null for non-2xx replies, so this branch and the one
                    // below cover HTTP errors; the service's own code is checked next.
                    if (response.body() != null) {
                        // Success is decided by the response code string inside the body, not by
                        // the HTTP status alone.
                        if(response.body().getResponseCode().equals("200") ){
                                resultFareEnquiryModel = response.body();
                                Intent intent = new Intent(Fare_Enquiry_Activity.this, Result_fare_enquiry_Activity.class);
                                // The model goes into the Intent as an extra, so it must be
                                // Serializable or Parcelable for putExtra to accept it.
                                intent.putExtra("FareEnquiry_data", resultFareEnquiryModel);
                                intent.putExtra("sourceValue", valueSource);
                                intent.putExtra("destinationValue", valueDestination);
                                startActivity(intent);

                            } else {
                            Constant.Alertdialog(Fare_Enquiry_Activity.this);
                        }

                    } else {
                        Constant.Alertdialog(Fare_Enquiry_Activity.this);
                    }
                    ProgressDialogLoader.progressdialog_dismiss();
                }

                @Override
                public void onFailure(Call<ResultFareEnquiryModel> call, Throwable t) {
                    // A network or parsing failure only dismisses the loader; no alert is shown.
                    ProgressDialogLoader.progressdialog_dismiss();
                }
            });
        } catch (Exception e) {
            // Exceptions while building or queueing the call are printed, and the loader may
            // already be showing.
            e.printStackTrace();
        }
    }

}
