/*
 * Lists the trains running between two stations on a chosen date. onCreate reads a serialized
 * ResultTrainBetweenStationsModel and the source, destination and date strings from the Intent,
 * titles the toolbar with the station pair and the date, inserts blank rows into the model's train
 * list and binds that list to ResultTrainBetweenStationsAdapter in a vertical RecyclerView.
 * Tapping the back icon finishes the activity.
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

import com.prilatia.pnr.Adapter.ResultTrainBetweenStationsAdapter;
import com.prilatia.pnr.Model.ResultTrainBetweenStationsModel;
import com.prilatia.pnr.R;

import java.util.ArrayList;
import java.util.List;

public class Result_train_between_stations_Activity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView rv_trainbetweenstations_item;
    private ResultTrainBetweenStationsModel resultTrainBetweenStationsModel;
    private List<ResultTrainBetweenStationsModel.Trains> listTrains = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private ResultTrainBetweenStationsAdapter resultTrainBetweenStationsAdapter;
    private TextView tv_toolbar_train_between_stations, tv_toolbar_date;
    private ImageView ic_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_train_between_stations_);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        rv_trainbetweenstations_item = findViewById(R.id.rv_trainbetweenstations_item);
        tv_toolbar_train_between_stations = findViewById(R.id.tv_toolbar_train_between_stations);
        tv_toolbar_date = findViewById(R.id.tv_toolbar_date);
        ic_back = findViewById(R.id.ic_back);
        ic_back.setOnClickListener(this);

        Intent intent = getIntent();
        // A ResultTrainBetweenStationsModel must be passed under this key; if it is missing the
        // model is null and getTrains below throws.
        resultTrainBetweenStationsModel = (ResultTrainBetweenStationsModel) intent.getSerializableExtra("TrainBetweenStation_data");
        String sourceValue = intent.getStringExtra("sourceValue");
        String destinationValue = intent.getStringExtra("destinationValue");
        String strDate = intent.getStringExtra("date");


        // String concatenation turns a missing extra into the text "null"; source A and
        // destination B give the title "A - B".
        tv_toolbar_train_between_stations.setText(sourceValue + " - " + destinationValue);
        tv_toolbar_date.setText(strDate);


        // The same list object goes to the adapter, so the blank entries inserted next are
        // displayed as rows.
        listTrains = resultTrainBetweenStationsModel.getTrains();
        // Skipped when empty, because add(1, ...) on an empty list throws. Example: A,B,C becomes
        // A,blank,B,blank,C, and a single A becomes A,blank.
        if (listTrains.size() > 0) {
            listTrains.add(1, new ResultTrainBetweenStationsModel.Trains());
            if (listTrains.size() > 2) {
                listTrains.add(listTrains.size() - 1, new ResultTrainBetweenStationsModel.Trains());
            }
        }
        // Created after the padding, so the adapter's list already contains the blank entries.
        resultTrainBetweenStationsAdapter = new ResultTrainBetweenStationsAdapter(this, listTrains);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        rv_trainbetweenstations_item.setLayoutManager(layoutManager);
        rv_trainbetweenstations_item.setAdapter(resultTrainBetweenStationsAdapter);
        // Marks the RecyclerView's own size as independent of adapter content changes, so it need
        // not re-measure itself for them.
        rv_trainbetweenstations_item.setHasFixedSize(true);

    }

    @Override
    public void onClick(View v) {
        // This listener is set only on ic_back, so every click closes the screen.
        finish();
    }
}
