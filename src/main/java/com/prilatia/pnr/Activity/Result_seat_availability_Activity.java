/*
 * Shows seat availability for a journey, one entry per Train from the model, with a banner ad.
 * onCreate looks up the views, initialises the ads SDK and loads the banner, then reads a
 * serialized ResultSeatAvailabilityModel together with date, source and destination strings from
 * the Intent. The date and the two station values are written into their text views, the train
 * list is reversed in place and then bound to ResultSeatAvailabilityAdapter in a vertical
 * RecyclerView. The back icon finishes the activity.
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

import com.prilatia.pnr.Adapter.ResultSeatAvailabilityAdapter;
import com.prilatia.pnr.Model.ResultSeatAvailabilityModel;
import com.prilatia.pnr.Model.Train;
import com.prilatia.pnr.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Result_seat_availability_Activity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView rv_seatAvailabilty_iem;
    private ResultSeatAvailabilityModel resultSeatAvailabilityModel;
    private List<Train> listAvailbility = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private ResultSeatAvailabilityAdapter resultSeatAvailabilityAdapter;
    private TextView tv_toolbar_seat_availability, tvsourcecode, tvdestinationcode, tvclass, tvdate;
    private ImageView ic_back;
    private AdRequest adRequest;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_seat_availability_);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        rv_seatAvailabilty_iem = findViewById(R.id.rv_seatAvailabilty_iem);
        tv_toolbar_seat_availability = findViewById(R.id.tv_toolbar_seat_availability);
        tvsourcecode = findViewById(R.id.tv_sourceCode);
        tvdestinationcode = findViewById(R.id.tv_destinationCode);
        ic_back = findViewById(R.id.ic_back);
        tvdate = findViewById(R.id.tv_date);
        tvclass = findViewById(R.id.tv_class);
        ic_back.setOnClickListener(this);

        // The ads SDK is initialised with the app id resource before loadAd is called.
        MobileAds.initialize(Result_seat_availability_Activity.this, getString(R.string.admob_app_id));
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        // The launching Intent must hold a ResultSeatAvailabilityModel under this key; otherwise
        // the model is null and getTrains throws.
        resultSeatAvailabilityModel = (ResultSeatAvailabilityModel) intent.getSerializableExtra("SeatAvailability_data");
        listAvailbility = resultSeatAvailabilityModel.getTrains();
        tvdate.setText(intent.getStringExtra("date"));
        // The source and destination extras are shown exactly as passed, with no lookup against
        // the model.
        tvsourcecode.setText(intent.getStringExtra("sourceValue"));
        tvdestinationcode.setText(intent.getStringExtra("destinationValue"));

        // Reverses, in place, the list object that getTrains returned, so the adapter shows the
        // entries last-first; a list d1, d2, d3 is displayed as d3, d2, d1.
        Collections.reverse(listAvailbility);
        // The adapter receives the already reversed list, so its first row is the model's last
        // entry.
        resultSeatAvailabilityAdapter = new ResultSeatAvailabilityAdapter(this, listAvailbility);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        rv_seatAvailabilty_iem.setLayoutManager(layoutManager);
        rv_seatAvailabilty_iem.setAdapter(resultSeatAvailabilityAdapter);
        rv_seatAvailabilty_iem.setHasFixedSize(true);
        resultSeatAvailabilityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only ic_back is given this listener, so any click finishes the activity.
        finish();
    }
}
