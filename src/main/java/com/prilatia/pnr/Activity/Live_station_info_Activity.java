/*
 * Lets the user pick a station by name, fetches that station's live information for a two-hour
 * window, and opens the result screen. onCreate loads a JSON object of station code to name pairs
 * from assets into mapStation. A Handler debounces typing, so that each pause rebuilds listStation
 * from the names containing the typed text and pushes it to the dropdown adapter. Tapping next
 * with text present either shows a loaded interstitial, whose close callback calls
 * getResultLiveStationInfo, or calls it at once. That method resolves the station code from
 * listStation, so it depends on the filter having run for the current text.
 */
package com.prilatia.pnr.Activity;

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
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.prilatia.pnr.Adapter.TrainBetweenStationsAdapterSource;
import com.prilatia.pnr.Constant.Constant;
import com.prilatia.pnr.Model.ResultLiveStationInfoModel;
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
import java.util.ArrayList;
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

public class Live_station_info_Activity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ic_cancel;
    private ImageView iv_next_live_station_info;
    private ImageView ic_back;
    /**
     * Set only by the selection loop in getResultLiveStationInfo; keyStation is the code placed
     * into the request path.
     */
    String keyStation, valueStation;

    private ApiInterface apiInterface;
    private AutoCompleteTextView autoCTV_station_name;
    private TrainBetweenStationsAdapterSource stationAdapter;
    /**
     * Scratch reference shared by the filter and the selection loop; each filter match gets a new
     * object, so earlier list entries are not overwritten.
     */
    private TrainBetweenStationsModel.Station station;

    /**
     * Current filter result: cleared and refilled on each debounced trigger, then read again to
     * turn the typed name into a code.
     */
    private List<TrainBetweenStationsModel.Station> listStation = new ArrayList<>();
    private ResultLiveStationInfoModel resultLiveStationInfoModel;
    /**
     * Station code to name, filled once from the asset; every value is cast to String when
     * filtering.
     */
    private Map<String, Object> mapStation;
    /**
     * Each keystroke restarts a 300 ms timer under message code 100, so only the last keystroke in
     * a burst runs the filter; three letters typed 100 ms apart trigger one pass, 300 ms after the
     * third.
     */
    private static final long AUTO_COMPLETE_DELAY = 300;
    private static final int TRIGGER_AUTO_COMPLETE = 100;

    private AdView mAdView;
    private Handler handlerStation;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_station_info_);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        autoCTV_station_name = findViewById(R.id.autoCTV_station_name);
        ic_cancel = findViewById(R.id.ic_cancel);
        iv_next_live_station_info = findViewById(R.id.iv_next_live_station_info);
        ic_back = findViewById(R.id.ic_back);

        MobileAds.initialize(this, getString(R.string.admob_app_id));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Created and loaded here so an ad may be ready by the time the user taps next; showIntAdd
        // falls back to the direct request if it is not.
        interstitial = createNewIntAd();
        loadIntAdd();

        iv_next_live_station_info.setOnClickListener(this);
        ic_cancel.setOnClickListener(this);
        ic_back.setOnClickListener(this);

        AssetManager assetManager = getAssets();
        try {
            // The whole asset is read into one buffer sized by available(), then decoded as UTF-8
            // before parsing.
            InputStream inputStream = assetManager.open("stations.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            String json = new String(buffer, "UTF-8");
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Each top-level key becomes a station code, and its value becomes the display
                // name.
                mapStation = new HashMap<>();
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = jsonObject.get(key);
                    mapStation.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        stationAdapter = new TrainBetweenStationsAdapterSource(Live_station_info_Activity.this, R.layout.layout_dropdownmenu);
        // The dropdown opens from two typed characters, while the filter itself runs on any
        // non-empty text.
        autoCTV_station_name.setThreshold(2);
        autoCTV_station_name.setAdapter(stationAdapter);

        // Picking an item does nothing here; the selection is resolved later by comparing the
        // field text with names in listStation.
        autoCTV_station_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        autoCTV_station_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removing pending messages first is what makes this a debounce; without it each
                // keystroke would queue its own filter pass.
                handlerStation.removeMessages(TRIGGER_AUTO_COMPLETE);
                handlerStation.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, AUTO_COMPLETE_DELAY);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Bound to the looper of the thread running onCreate, the main thread, so filtering and
        // adapter updates run on the UI thread.
        handlerStation = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Set<String> set_code = mapStation.keySet();
                if (msg.what == TRIGGER_AUTO_COMPLETE) {
                    // Empty text leaves listStation and the adapter as they were, so clearing the
                    // field does not empty the dropdown data.
                    if (!TextUtils.isEmpty(autoCTV_station_name.getText())) {
                        Iterator<String> iterator = set_code.iterator();
                        listStation.clear();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            String value = (String) mapStation.get(key);
                            // Case-insensitive substring test on the name only, never the code;
                            // typing "pur" keeps any name containing "Pur" or "PUR".
                            if (value.toLowerCase().contains(autoCTV_station_name.getText().toString().toLowerCase())) {
                                station = new TrainBetweenStationsModel.Station();
                                station.setStationCode(key);
                                station.setNameEn(value);
                                listStation.add(station);
                            }
                        }
                        // The same list object is handed over each time, and notifyDataSetChanged
                        // makes the dropdown redraw from it.
                        stationAdapter.setData(listStation);
                        stationAdapter.notifyDataSetChanged();
                    }
                }
                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            }
        });
    }

    /**
     * The request runs either directly when no ad is ready, or from onAdClosed once a shown ad is
     * dismissed; only onCreate loads an ad, so after one is shown later taps go direct.
     */
    private void showIntAdd() {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            getResultLiveStationInfo();
        }
    }

    private InterstitialAd createNewIntAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            // A failed load is ignored; showIntAdd then sees isLoaded false and goes straight to
            // the request.
            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdClosed() {
                // When an ad was shown, closing it is what starts the lookup.
                getResultLiveStationInfo();

            }
        });
        return interstitialAd;
    }

    private void loadIntAdd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_next_live_station_info:
                // Only empty text is rejected; any other text, even text matching no station, goes
                // on to the lookup.
                if (autoCTV_station_name.getText().toString().isEmpty()) {
                    autoCTV_station_name.setError("Enter Station Name");

                } else {
                    showIntAdd();
                }
                break;
            case R.id.ic_cancel:
                // listStation keeps its entries, since the filter skips empty text.
                autoCTV_station_name.setText("");
                break;
            case R.id.ic_back:
                finish();
                break;
        }

    }

    /**
     * The loop leaves keyStation and valueStation set to the entry of the latest filter result
     * named as the field reads, which is the picked one since other names may contain it, else to
     * its last entry. With no matches they keep their earlier values.
     * keyStation starts as null, and string concatenation writes that into the path as "null".
     */
    public void getResultLiveStationInfo() {
        for (int i = 0; i < listStation.size(); i++) {
            station = listStation.get(i);
            keyStation = station.getStationCode();
            valueStation = station.getNameEn();
            if (valueStation.equals(autoCTV_station_name.getText().toString())) break;
        }
        try {
            // A new ApiInterface is created from the client on each call.
            apiInterface = ApiClient.getClient().create(ApiInterface.class);
            ProgressDialogLoader.progressdialog_creation(Live_station_info_Activity.this, "Loading...");
            // The resolved station code goes into the path together with a two-hour window.
            Call<ResultLiveStationInfoModel> call = apiInterface.getResultLiveStationInfo("LiveStation/apikey/YOUR_API_KEY/StationCode/" + keyStation + "/Hours/2/");
            call.enqueue(new Callback<ResultLiveStationInfoModel>() {
                @Override
                public void onResponse(Call<ResultLiveStationInfoModel> call, Response<ResultLiveStationInfoModel> response) {
                    if (response.body() != null) {
                        // Only a body whose response code is the string "200" opens the result;
                        // any other code, or an empty body, shows the generic alert.
                        if (response.body().getResponseCode().equals("200")) {
                            resultLiveStationInfoModel = response.body();
                            Intent intent = new Intent(Live_station_info_Activity.this, Result_live_station_info.class);
                            intent.putExtra("LiveStationInfo_data", resultLiveStationInfoModel);
                            // The title passed on is the field text, not valueStation.
                            intent.putExtra("StationName", autoCTV_station_name.getText().toString());
                            startActivity(intent);
                        } else {
                            Constant.Alertdialog(Live_station_info_Activity.this);
                        }
                    } else {
                        Constant.Alertdialog(Live_station_info_Activity.this);
                    }
                    // The dialog is closed after every branch of the response handling.
                    ProgressDialogLoader.progressdialog_dismiss();
                }

                @Override
                public void onFailure(Call<ResultLiveStationInfoModel> call, Throwable t) {
                    // A network failure only closes the dialog and shows no message.
                    ProgressDialogLoader.progressdialog_dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
