/*
 * Shows a train's schedule that another screen passes in through the launching Intent. onCreate
 * reads a serialized ResultTrainScheduleModel and a train number from the extras, puts the number
 * in the toolbar and gives the model's route list to a ResultTrainScheduleAdapter in a vertical
 * RecyclerView. It also loads a banner ad, and the back icon closes the screen.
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

import com.prilatia.pnr.Adapter.ResultTrainScheduleAdapter;
import com.prilatia.pnr.Model.ResultTrainScheduleModel;
import com.prilatia.pnr.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class Result_train_schedule_Activity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView rv_trainschedule_item;
    private ResultTrainScheduleAdapter resultTrainScheduleAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private TextView tv_toolbar_train_between_stations,tv_toolbar_runs_on,tv_Code;
    private List<ResultTrainScheduleModel.Classes> listClasses= new ArrayList<>();
    private List<ResultTrainScheduleModel.Days> listDays= new ArrayList<>();
    private List<ResultTrainScheduleModel.Route> listRoute= new ArrayList<>();
    private List<String> availableClasses= new ArrayList<>();
    private List<String> runOnDay= new ArrayList<>();
    private String run,days,available,classes;
    private ImageView ic_back;
    private ResultTrainScheduleModel resultTrainScheduleModel;
    private ResultTrainScheduleModel.Classes classesModel;
    private ResultTrainScheduleModel.Days daysModel;
    private AdRequest adRequest;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_train_schedule_);
        // The layout is held to portrait whatever the device rotation is.
        this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        rv_trainschedule_item= findViewById(R.id.rv_trainschedule_item);
        tv_toolbar_train_between_stations= findViewById(R.id.tv_toolbar_train_between_stations);
        tv_toolbar_runs_on= findViewById(R.id.tv_toolbar_runs_on);
        tv_Code= findViewById(R.id.tv_Code);
        ic_back=findViewById(R.id.ic_back);
        // The Mobile Ads SDK is initialized with the app id from resources before the banner below
        // requests its ad.
        MobileAds.initialize(this,
                getString(R.string.admob_app_id));
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        ic_back.setOnClickListener(this);
        Intent intent = getIntent();
        // The caller must put a ResultTrainScheduleModel under "TrainSchedule_data", because
        // getRoute is called on it without a null check.
        resultTrainScheduleModel=(ResultTrainScheduleModel)intent.getSerializableExtra("TrainSchedule_data");
        // The "TrainNumber" extra goes straight into the toolbar title view.
        String train_code=intent.getStringExtra("TrainNumber");
        tv_toolbar_train_between_stations.setText(train_code);
        listRoute=resultTrainScheduleModel.getRoute();
        // The adapter gets the route list exactly as the model returns it, so each route entry
        // becomes one row.
        resultTrainScheduleAdapter=new ResultTrainScheduleAdapter(this, listRoute);
        layoutManager=new LinearLayoutManager(getApplicationContext());
        rv_trainschedule_item.setLayoutManager(layoutManager);
        // This tells RecyclerView that changes to the adapter's contents do not change the list's
        // own size.
        rv_trainschedule_item.setHasFixedSize(true);
        rv_trainschedule_item.setAdapter(resultTrainScheduleAdapter);
    }

    @Override
    public void onClick(View v) {
       // Only ic_back is registered with this listener, so any click that reaches here ends the
       // activity.
       finish();
    }


}
