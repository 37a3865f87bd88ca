/*
 * Lists the trains arriving at or leaving a station, with a banner ad above or below the list.
 * onCreate looks up the views, initialises the ads SDK and loads the banner, then reads a
 * serialized ResultLiveStationInfoModel and a station name from the Intent. The station name
 * titles the toolbar, a summary line states how many trains the model holds, and the train list is
 * bound to ResultLiveStationInfoAdapter in a vertical RecyclerView. The back icon finishes the
 * activity.
 */
package com.prilatia.pnr.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilatia.pnr.Adapter.ResultLiveStationInfoAdapter;
import com.prilatia.pnr.Model.ResultLiveStationInfoModel;
import com.prilatia.pnr.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class Result_live_station_info extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView rv_livestationinfo_item;
    private TextView tv_train_arrive_depart, tv_toolbar_train_between_stations;
    private ImageView ic_back;
    private ResultLiveStationInfoModel resultLiveStationInfoModel;
    private List<ResultLiveStationInfoModel.Trains> trainsList = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private ResultLiveStationInfoAdapter resultLiveStationInfoAdapter;
    private AdRequest adRequest;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_live_station_info);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        rv_livestationinfo_item = findViewById(R.id.rv_livestationinfo_item);
        tv_toolbar_train_between_stations = findViewById(R.id.tv_toolbar_train_between_stations);
        tv_train_arrive_depart = findViewById(R.id.tv_train_arrive_depart);
        ic_back = findViewById(R.id.ic_back);

        // The ads SDK is initialised with the app id resource before the banner request is sent.
        MobileAds.initialize(Result_live_station_info.this, getString(R.string.admob_app_id));
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        ic_back.setOnClickListener(this);
        Intent intent = getIntent();
        // The caller must put a ResultLiveStationInfoModel under this key; if it is absent the
        // model is null and getTrains below throws.
        resultLiveStationInfoModel = (ResultLiveStationInfoModel) intent.getSerializableExtra("LiveStationInfo_data");
        String stationName = intent.getStringExtra("StationName");

        tv_toolbar_train_between_stations.setText(stationName);
        // The list is shown as received, with no blank entries inserted and no reordering.
        trainsList = resultLiveStationInfoModel.getTrains();
        // The count is the list size and the two-hour window is fixed text; three trains at
        // station X give "3 Trains departing from/arriving at X in next 2 hrs."
        tv_train_arrive_depart.setText(trainsList.size() + " Trains departing from/arriving at " + stationName + " in next 2 hrs.");
        resultLiveStationInfoAdapter = new ResultLiveStationInfoAdapter(this, trainsList);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        rv_livestationinfo_item.setLayoutManager(layoutManager);
        rv_livestationinfo_item.setHasFixedSize(true);
        rv_livestationinfo_item.setAdapter(resultLiveStationInfoAdapter);
    }

    @Override
    public void onClick(View v) {
        // ic_back is the only view wired to this listener, so every click closes the screen.
        finish();

    }
}
