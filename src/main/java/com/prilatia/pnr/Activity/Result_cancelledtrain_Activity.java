/*
 * Shows a list of cancelled trains for a date, using data handed over by the screen that started
 * this activity. onCreate reads a serialized ResultCancelledTrainModel and a date string from the
 * Intent, writes the date into the toolbar, inserts blank rows into the model's train list and
 * passes that list to ResultCancelledTrainAdapter in a vertical RecyclerView. Tapping the back
 * icon finishes the activity.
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

import com.prilatia.pnr.Adapter.ResultCancelledTrainAdapter;
import com.prilatia.pnr.Model.ResultCancelledTrainModel;
import com.prilatia.pnr.R;

import java.util.ArrayList;
import java.util.List;

public class Result_cancelledtrain_Activity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView rv_cancelledTrain;
    private ImageView ic_back;
    /**
     * The empty initial list is replaced in onCreate by the model's list, so it only matters
     * before onCreate runs.
     */
    private List<ResultCancelledTrainModel.Trains> trainsList = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private ResultCancelledTrainAdapter resultCancelledTrainAdapter;
    private ResultCancelledTrainModel resultCancelledTrainModel;
    private TextView tv_toolbar_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_cancelledtrain_);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Intent intent = getIntent();
        // The launching Intent must carry a ResultCancelledTrainModel under this key; without it
        // the cast yields null and getTrains below throws.
        resultCancelledTrainModel = (ResultCancelledTrainModel) intent.getSerializableExtra("CancelledTrain_data");
        String date = intent.getStringExtra("date");

        rv_cancelledTrain = findViewById(R.id.rv_cancelledTrain);
        ic_back = findViewById(R.id.ic_back);
        tv_toolbar_date = findViewById(R.id.tv_toolbar_date);
        tv_toolbar_date.setText(date);

        // The adapter is given this same list object, so the blank entries added next are part of
        // what it displays.
        trainsList = resultCancelledTrainModel.getTrains();
        // The guard is needed because add(1, ...) on an empty list throws. Blank Trains entries
        // are inserted: A,B,C becomes A,blank,B,blank,C, and a lone A becomes A,blank.
        if (trainsList.size() > 0) {
            trainsList.add(1, new ResultCancelledTrainModel.Trains());
            if (trainsList.size() > 2) {
                trainsList.add(trainsList.size() - 1, new ResultCancelledTrainModel.Trains());
            }
        }
        ic_back.setOnClickListener(this);
        // Built after the padding so the adapter's list already contains the blank entries.
        resultCancelledTrainAdapter = new ResultCancelledTrainAdapter(this, trainsList);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        rv_cancelledTrain.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter content changes do not alter its own size, so it can
        // skip re-measuring itself.
        rv_cancelledTrain.setHasFixedSize(true);
        rv_cancelledTrain.setAdapter(resultCancelledTrainAdapter);
    }

    @Override
    public void onClick(View v) {
        // ic_back is the only view given this listener, so every click here closes the screen.
        finish();
    }
}
