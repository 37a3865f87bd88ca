/*
 * Shows a PNR status passed in the intent as a header of journey fields plus one row per
 * passenger. onCreate reads the serialized model under "PNR_Status_data" and fills the fixed text
 * views. It then builds each passenger row in code: a horizontal LinearLayout of three equal-width
 * text views for passenger, booking status and current status, appended to LL_textValue in list
 * order. A banner ad is loaded, and the back icon closes the screen.
 */
package com.prilatia.pnr.Activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prilatia.pnr.Model.PNRStatusModel;
import com.prilatia.pnr.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class PNRStatusActivity extends AppCompatActivity {

    private TextView tv_PNR_number_Value, tv_TrainNumber_Value,
            tv_TrainName_Value, tv_JourneyClass_Value, tv_ChatPrepared_Value, tv_From_Value, tv_To_Value, tv_JourneyDate_Value;

    /**
     * All displayed values come from this model received through the intent.
     */
    private PNRStatusModel pnrStatusModel;
    /**
     * Points to each passenger in turn inside the row loop.
     */
    private PNRStatusModel.Passangers passangersModel;
    private AdRequest adRequest;
    private AdView mAdView;
    private List<PNRStatusModel.Passangers> list_PNR_Status = new ArrayList<>();
    private ImageView ic_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pnrstatus);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        MobileAds.initialize(this, getString(R.string.admob_app_id));
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // The cast expects the object MainActivity stores under this same key.
        pnrStatusModel = (PNRStatusModel) getIntent().getSerializableExtra("PNR_Status_data");
        tv_PNR_number_Value = findViewById(R.id.tv_PNR_number_Value);
        tv_TrainNumber_Value = findViewById(R.id.tv_TrainNumber_Value);
        tv_TrainName_Value = findViewById(R.id.tv_TrainName_Value);
        tv_JourneyClass_Value = findViewById(R.id.tv_JourneyClass_Value);
        tv_ChatPrepared_Value = findViewById(R.id.tv_ChatPrepared_Value);
        tv_From_Value = findViewById(R.id.tv_From_Value);
        tv_To_Value = findViewById(R.id.tv_To_Value);
        tv_JourneyDate_Value = findViewById(R.id.tv_JourneyDate_Value);

        ic_back = findViewById(R.id.ic_back);
        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The header fields are set once. With an empty passenger list no rows are added.
        tv_PNR_number_Value.setText(pnrStatusModel.getPnrNumber());
        tv_TrainNumber_Value.setText(pnrStatusModel.getTrainNumber());
        tv_TrainName_Value.setText(pnrStatusModel.getTrainName());
        tv_JourneyClass_Value.setText(pnrStatusModel.getJourneyClass());
        tv_ChatPrepared_Value.setText(pnrStatusModel.getChatPrepared());
        tv_From_Value.setText(pnrStatusModel.getFrom());
        tv_To_Value.setText(pnrStatusModel.getTo());
        tv_JourneyDate_Value.setText(pnrStatusModel.getJourneyDate());

        // The model's list replaces the field's initial empty list, so the row count comes from
        // the reply.
        list_PNR_Status = pnrStatusModel.getPassangers();
        LinearLayout LL_textValue = findViewById(R.id.LL_textValue);
        for (int i = 0; i < list_PNR_Status.size(); i++) {

            // A weight sum of 3 with three children of weight 1 gives each column a third of the
            // row; a 360 px row gives 120 px per column.
            LinearLayout ll = new LinearLayout(getApplicationContext());
            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Rows are separated by 5 px above and below; setMargins takes raw pixels, not dp.
            llParams.setMargins(0, 5, 0, 5);
            ll.setLayoutParams(llParams);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setWeightSum(3f);

            passangersModel = list_PNR_Status.get(i);

            // Width 0 lets the weight alone decide the column width.
            LinearLayout.LayoutParams tvParams1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            tvParams1.setMargins(0, 0, 0, 0);
            TextView tv_text_Value1 = new TextView(getApplicationContext());
            tv_text_Value1.setLayoutParams(tvParams1);

            // With one argument, setTextSize is in sp, while the padding below is in pixels.
            tv_text_Value1.setTextSize(14);
            tv_text_Value1.setTextColor(getResources().getColor(R.color.color_black));
            tv_text_Value1.setGravity(Gravity.CENTER);
            tv_text_Value1.setPadding(0, 6, 0, 6);

            LinearLayout.LayoutParams tvParams2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            tvParams1.setMargins(0, 0, 0, 0);
            TextView tv_text_Value2 = new TextView(getApplicationContext());
            tv_text_Value2.setLayoutParams(tvParams2);
            tv_text_Value2.setTextSize(14);
            tv_text_Value2.setGravity(Gravity.CENTER);
            tv_text_Value2.setTextColor(getResources().getColor(R.color.color_black));
            tv_text_Value2.setPadding(0, 6, 0, 6);

            LinearLayout.LayoutParams tvParams3 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            tvParams1.setMargins(0, 0, 0, 0);
            TextView tv_text_Value3 = new TextView(getApplicationContext());
            tv_text_Value3.setLayoutParams(tvParams3);
            tv_text_Value3.setTextSize(14);
            tv_text_Value3.setGravity(Gravity.CENTER);
            tv_text_Value3.setTextColor(getResources().getColor(R.color.color_black));
            tv_text_Value3.setPadding(0, 6, 0, 6);

            tv_text_Value1.setText(passangersModel.getPassenger());//Passenger
            tv_text_Value2.setText(passangersModel.getBookingStatus());//Booking Status
            tv_text_Value3.setText(passangersModel.getCurrentStatus());//Current Status

            ll.addView(tv_text_Value1);
            ll.addView(tv_text_Value2);
            ll.addView(tv_text_Value3);

            // Rows are appended after any children LL_textValue already has from the layout, in
            // passenger order.
            LL_textValue.addView(ll);
        }
    }
}
