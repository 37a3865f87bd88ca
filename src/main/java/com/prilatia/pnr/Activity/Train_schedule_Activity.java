/*
 * Lets the user pick a train from a list read from the bundled trains.json asset, then fetches
 * that train's schedule and opens a result screen with it. Each text change posts a delayed
 * message to a Handler, which filters the asset list by case-insensitive substring and hands the
 * matches to the suggestion adapter. Tapping next with non-empty text shows the interstitial if it
 * is loaded; otherwise the schedule request runs at once, and when the ad is shown the request
 * runs from onAdClosed. The request uses the first five characters of the field as the train
 * number. A "200" code with a non-empty route starts Result_train_schedule_Activity with the model
 * and number; other responses show an alert.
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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.prilatia.pnr.Adapter.TrainLiveStatusAdapter;
import com.prilatia.pnr.Constant.Constant;
import com.prilatia.pnr.Model.ResultTrainScheduleModel;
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
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Train_schedule_Activity extends AppCompatActivity implements View.OnClickListener {

    private AutoCompleteTextView autoCTV_Train_NoOrName;
     private ImageView iv_next_train_schedule,ic_cancel,ic_back;
     private Handler handlerTrain;
    /**
     * Message id used both to cancel a pending filter run and to post a new one; the handler
     * ignores any other value.
     */
    private static final int TRIGGER_AUTO_COMPLETE = 100;
    /**
     * Delay in milliseconds; each keystroke restarts it, so filtering runs only after typing
     * pauses this long.
     */
    private static final long AUTO_COMPLETE_DELAY = 300;
    private TrainLiveStatusAdapter trainScheduleAdapter;
    /**
     * Every entry from trains.json; stays null if the asset cannot be opened or read.
     */
    private List<String> listTrainNameNo;
    /**
     * One reused list, cleared and refilled on each filter pass and passed to the adapter each
     * time.
     */
    private List<TrainLiveStatusModel.Trains> listTrainNameNoFilter = new ArrayList<>();
    private ApiInterface apiInterface;
    private ResultTrainScheduleModel resultTrainScheduleModel;

    private AdView mAdView;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_schedule_);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        autoCTV_Train_NoOrName=findViewById(R.id.autoCTV_Train_NoOrName);
        ic_cancel=findViewById(R.id.ic_cancel);
        iv_next_train_schedule=findViewById(R.id.iv_next_train_schedule);
        ic_back=findViewById(R.id.ic_back);

        //Admob Code
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, getString(R.string.admob_app_id));

        //Admob Banner Code
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Admob InterStitial Code
        interstitial = createNewIntAd();
        // The interstitial is requested once here; showIntAdd shows it only if this load has
        // completed.
        loadIntAdd();

        iv_next_train_schedule.setOnClickListener(this);
        ic_cancel.setOnClickListener(this);
        ic_back.setOnClickListener(this);

        //Json Reading from Asset Folder
        AssetManager am = getAssets();
        try {
            InputStream inputStream = am.open("trains.json");
            // The whole asset is read into one buffer sized by available() and decoded as UTF-8.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String jsonStr = new String(buffer, "UTF-8");

            try {
                // The asset must be a JSON array; each element becomes one searchable entry
                // string. A parse error leaves the list empty or partly filled.
                JSONArray jsonArray = new JSONArray(jsonStr);
                listTrainNameNo = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    listTrainNameNo.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        trainScheduleAdapter = new TrainLiveStatusAdapter(this, R.layout.layout_dropdownmenu);
        // Suggestions appear only once at least two characters are typed.
        autoCTV_Train_NoOrName.setThreshold(2);
        autoCTV_Train_NoOrName.setAdapter(trainScheduleAdapter);

        autoCTV_Train_NoOrName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            }
        });
        autoCTV_Train_NoOrName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // handlerTrain is assigned further down in onCreate, and this listener reads it
                // only on later text changes. Removing the pending message before posting
                // debounces input, so typing "123" quickly gives one filter run 300 ms after the
                // last key.
                handlerTrain.removeMessages(TRIGGER_AUTO_COMPLETE);
                handlerTrain.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, AUTO_COMPLETE_DELAY);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Filters the train list by the typed text and refreshes the suggestion adapter
        handlerTrain = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == TRIGGER_AUTO_COMPLETE) {
                    // Empty text skips filtering, so the adapter keeps the previous suggestions.
                    if (!TextUtils.isEmpty(autoCTV_Train_NoOrName.getText())) {

                        Iterator<String> iterator = listTrainNameNo.iterator();
                        listTrainNameNoFilter.clear();
                        while (iterator.hasNext()) {
                            String trainEntry = iterator.next();
                            // Case-insensitive substring match, so "exp" matches an entry
                            // containing "Express"; the typed text is re-read and lowercased for
                            // every entry.
                            if (trainEntry.toLowerCase().contains(autoCTV_Train_NoOrName.getText().toString().toLowerCase())) {
                                TrainLiveStatusModel.Trains trainLiveStatusModel = new TrainLiveStatusModel.Trains();
                                // The whole entry string is stored as the train number. The first
                                // five characters are extracted only later, in
                                // getResultTrainSchedule.
                                trainLiveStatusModel.setTrainNo(trainEntry);
                                listTrainNameNoFilter.add(trainLiveStatusModel);
                            }
                        }
                        trainScheduleAdapter.setData(listTrainNameNoFilter);
                        trainScheduleAdapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });
    }

    //InterStitial Add
    private void showIntAdd() {
        // With no loaded ad, the fetch runs directly; with one, the fetch is deferred to
        // onAdClosed.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            getResultTrainSchedule();
        }
    }

    private InterstitialAd createNewIntAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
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
                // Runs the schedule fetch once the user dismisses the interstitial.
                getResultTrainSchedule();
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
            case R.id.ic_back:
                finish();
                break;
            case R.id.ic_cancel:
                autoCTV_Train_NoOrName.setText("");
                break;
            case R.id.iv_next_train_schedule:
                // Only an empty field is rejected; whitespace-only text passes and yields an empty
                // train number after trimming.
                if (autoCTV_Train_NoOrName.getText().toString().isEmpty()) {
                    autoCTV_Train_NoOrName.setError("Enter Train Number/Name");
                } else {
                  showIntAdd();
                }
                break;
        }
    }

    //Retrofit Data Fetch API
    public void getResultTrainSchedule() {
        // The train number is the first five characters of the entry
        String trainText = autoCTV_Train_NoOrName.getText().toString();
        // Math.min keeps substring in range for short input. "12345 Some Express" gives "12345",
        // "12" gives "12", and "123 X" gives "123 " trimmed to "123".
        String trainNo = trainText.substring(0, Math.min(5, trainText.length())).trim();

        // Logs the field text with every "0" removed; the value is not used elsewhere.
        Log.e("TAG",autoCTV_Train_NoOrName.getText().toString().replace("0",""));

        try {
            apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // The dialog is shown before the call is queued and dismissed in both onResponse and
            // onFailure.
            ProgressDialogLoader.progressdialog_creation(this, "Loading...");

            // The train number is appended to a relative path that the Retrofit client resolves.
            Call<ResultTrainScheduleModel> call = apiInterface.getResultTrainSchedule("TrainSchedule/apikey/YOUR_API_KEY/TrainNumber/" + trainNo);

            call.enqueue(new Callback<ResultTrainScheduleModel>() {
                @Override
                public void onResponse(Call<ResultTrainScheduleModel> call, Response<ResultTrainScheduleModel> response) {
                    // A null body, which Retrofit gives for unsuccessful HTTP statuses, shows the
                    // alert. The response code is compared as the string "200".
                    if (response.body() != null) {
                        if (response.body().getResponseCode().equals("200")) {
                            if (response.body().getRoute().size() > 0) {
                                resultTrainScheduleModel = response.body();

                                Intent intent = new Intent(Train_schedule_Activity.this, Result_train_schedule_Activity.class);
                                // putExtra accepts the model only because its type is Serializable
                                // or Parcelable.
                                intent.putExtra("TrainSchedule_data", resultTrainScheduleModel);
                                intent.putExtra("TrainNumber", trainNo);
                                startActivity(intent);

                            } else {
                                Constant.Alertdialog(Train_schedule_Activity.this);
                            }
                        } else {
                            Constant.Alertdialog(Train_schedule_Activity.this);
                        }
                    } else {
                        Constant.Alertdialog(Train_schedule_Activity.this);
                    }
                    // Runs after every branch, so the dialog closes whether the result screen
                    // opens or an alert shows.
                    ProgressDialogLoader.progressdialog_dismiss();
                }

                @Override
                public void onFailure(Call<ResultTrainScheduleModel> call, Throwable t) {
                    // A network or parse failure only closes the dialog; no alert is shown.
                    ProgressDialogLoader.progressdialog_dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
