/*
 * Shows the trains diverted on a given date from data passed in the launching Intent. onCreate
 * pulls a serialized ResultDivertedTrainModel and a date string, sets the date on the toolbar,
 * wires the back icon, pads the model's train list with blank entries and binds that list to
 * ResultDivertedTrainAdapter in a vertical RecyclerView. The back icon's click finishes the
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

import com.prilatia.pnr.Adapter.ResultDivertedTrainAdapter;
import com.prilatia.pnr.Model.ResultDivertedTrainModel;
import com.prilatia.pnr.R;

import java.util.ArrayList;
import java.util.List;

public class Result_diverted_train_Activity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView rv_divertedTrain;
    private TextView tv_toolbar_date;
    private ImageView ic_back;
    private List<ResultDivertedTrainModel.Trains> trainsList = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private ResultDivertedTrainAdapter resultDivertedTrainAdapter;
    private ResultDivertedTrainModel resultDivertedTrainModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_diverted_train_);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Intent intent=getIntent();
        // The caller must supply a ResultDivertedTrainModel under "DivertedTrain_data"; if it is
        // missing the model is null and the getTrains call below throws.
        resultDivertedTrainModel= (ResultDivertedTrainModel) intent.getSerializableExtra("DivertedTrain_data");
        String date=intent.getStringExtra("date");

        rv_divertedTrain= findViewById(R.id.rv_divertedTrain);
        tv_toolbar_date= findViewById(R.id.tv_toolbar_date);
        ic_back= findViewById(R.id.ic_back);

        tv_toolbar_date.setText(date);
        ic_back.setOnClickListener(this);

        // This list object is later handed to the adapter, so the blank entries inserted below
        // show up as rows.
        trainsList=resultDivertedTrainModel.getTrains();
        // Skipped for an empty list, where add(1, ...) would throw. Example: A,B,C becomes
        // A,blank,B,blank,C, and a single A becomes A,blank.
        if (trainsList.size()>0){
            trainsList.add(1,new ResultDivertedTrainModel.Trains());
            if (trainsList.size()>2){
                trainsList.add(trainsList.size()-1,new ResultDivertedTrainModel.Trains());
            }
        }

        // Created only after the padding, so the adapter's list already includes the blank
        // entries.
        resultDivertedTrainAdapter=new ResultDivertedTrainAdapter(this,trainsList);
        layoutManager=new LinearLayoutManager(getApplicationContext());
        rv_divertedTrain.setLayoutManager(layoutManager);
        rv_divertedTrain.setHasFixedSize(true);
        rv_divertedTrain.setAdapter(resultDivertedTrainAdapter);
    }

    @Override
    public void onClick(View v) {
        // Registered only on ic_back, so any click received closes this screen.
        finish();
    }
}
