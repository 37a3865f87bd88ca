/*
 * Shows a train's live running status as a list of route entries, with a banner ad. onCreate looks
 * up the views, initialises the ads SDK and loads the banner, then reads a serialized
 * ResultTrainLiveStatusModel, a date and a train name string from the Intent. The train name and
 * date fill the toolbar, and the model's route list is bound to ResultTrainLiveStatusAdapter in a
 * vertical RecyclerView. The back icon finishes the activity.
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

import com.prilatia.pnr.Adapter.ResultTrainLiveStatusAdapter;
import com.prilatia.pnr.Model.ResultTrainLiveStatusModel;
import com.prilatia.pnr.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class Result_train_live_status extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView rv_trainlivestatus_item;
    private ResultTrainLiveStatusModel resultTrainLiveStatusModel;
    /**
     * The empty initial list is replaced in onCreate by the model's route list.
     */
    private List<ResultTrainLiveStatusModel.TrainRoute> trainRoute_List = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private ResultTrainLiveStatusAdapter resultTrainLiveStatusAdapter;
    private TextView tv_toolbar_date, tv_toolbar_trainlivestaus;
    private ImageView ic_back;
    private AdView mAdView;
    private AdRequest adRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_train_live_status);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        tv_toolbar_date = findViewById(R.id.tv_toolbar_date);
        tv_toolbar_trainlivestaus = findViewById(R.id.tv_toolbar_trainlivestaus);
        rv_trainlivestatus_item = findViewById(R.id.rv_trainlivestatus_item);
        ic_back = findViewById(R.id.ic_back);
        // The ads SDK is initialised with the app id resource before the banner is requested.
        MobileAds.initialize(Result_train_live_status.this, getString(R.string.admob_app_id));
        mAdView=findViewById(R.id.adView);
        adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        Intent intent = getIntent();
        // The launching Intent must carry a ResultTrainLiveStatusModel under this key; with none
        // the model is null and getTrainRoute below throws.
        resultTrainLiveStatusModel = (ResultTrainLiveStatusModel) intent.getSerializableExtra("TrainLiveStatus_data");
        String date = intent.getStringExtra("date");
        // The "train_data" extra is a plain string used only as the toolbar title; it is never
        // matched against the model.
        String trainName = intent.getStringExtra("train_data");

        tv_toolbar_trainlivestaus.setText(trainName);
        tv_toolbar_date.setText(date);

        ic_back.setOnClickListener(this);

        // Route entries are shown in the order the model holds them, with no padding or
        // reordering.
        trainRoute_List = resultTrainLiveStatusModel.getTrainRoute();

        resultTrainLiveStatusAdapter = new ResultTrainLiveStatusAdapter(this, trainRoute_List);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        rv_trainlivestatus_item.setLayoutManager(layoutManager);
        rv_trainlivestatus_item.setHasFixedSize(true);
        rv_trainlivestatus_item.setAdapter(resultTrainLiveStatusAdapter);
    }

    @Override
    public void onClick(View v) {
        // ic_back is the only view with this listener, so any click finishes the activity.
        finish();
    }
}
