/*
 * Shows the fare for each travel class of one train between two stations, with a banner ad.
 * onCreate initialises the ads SDK and loads the banner, reads a serialized ResultFareEnquiryModel
 * plus source and destination names from the Intent, fills station codes from the model, station
 * names from the extras and the toolbar title from the model's train name. It then builds one
 * two-column row per fare entry at runtime and appends it to VLL_classFare. The back icon finishes
 * the activity.
 */
package com.prilatia.pnr.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prilatia.pnr.Model.ResultFareEnquiryModel;
import com.prilatia.pnr.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class Result_fare_enquiry_Activity extends AppCompatActivity implements View.OnClickListener {

    private ResultFareEnquiryModel resultFareEnquiryModel;
    private TextView tv_fromStationCode,tv_toStationCode,tv_fromStationName,tv_toStationName,tv_toolbar_fareEnquiry;
    private List<ResultFareEnquiryModel.Fares> fares_List=new ArrayList<>();
    private ImageView ic_back;
    private LinearLayout VLL_classFare;
    /**
     * Overwritten on each loop pass, so after onCreate it holds the last fare entry.
     */
    private ResultFareEnquiryModel.Fares faresModel;
    private AdRequest adRequest;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_fare_enquiry_);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The SDK is initialised with the app id resource before the banner request is made.
        MobileAds.initialize(Result_fare_enquiry_Activity.this, getString(R.string.admob_app_id));
        mAdView=findViewById(R.id.adView);
        adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent=getIntent();
        // A ResultFareEnquiryModel must be present under this key; with none the model is null and
        // getFares throws.
        resultFareEnquiryModel= (ResultFareEnquiryModel) intent.getSerializableExtra("FareEnquiry_data");
        String sourceName=intent.getStringExtra("sourceValue");
        String destinationName=intent.getStringExtra("destinationValue");

        fares_List=resultFareEnquiryModel.getFares();

        tv_fromStationCode=findViewById(R.id.tv_fromStationCode);
        tv_fromStationName=findViewById(R.id.tv_fromStationName);

        tv_toStationCode=findViewById(R.id.tv_toStationCode);
        tv_toStationName=findViewById(R.id.tv_toStationName);

        tv_toolbar_fareEnquiry=findViewById(R.id.tv_toolbar_fareEnquiry);

        ic_back=findViewById(R.id.ic_back);
        ic_back.setOnClickListener(this);

        // Codes come from the model while the names below come from Intent extras, so the two can
        // differ if the caller passes mismatched values.
        tv_fromStationCode.setText(resultFareEnquiryModel.getFrom());
        tv_toStationCode.setText(resultFareEnquiryModel.getTo());

        tv_fromStationName.setText(sourceName);
        tv_toStationName.setText(destinationName);

        tv_toolbar_fareEnquiry.setText(resultFareEnquiryModel.getTrainName());

        VLL_classFare=findViewById(R.id.VLL_classFare);

        if (fares_List.size()>0){
            // Rows are appended in list order, so the first fare entry appears at the top of
            // VLL_classFare.
            for (int i=0;i<fares_List.size();i++)
            {
                // Each row spans the parent's width, with 5 px above and below, set through
                // setMargins, which takes pixels.
                LinearLayout llRow=new LinearLayout(getApplicationContext());
                LinearLayout.LayoutParams llRowParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                llRowParams.setMargins(0,5,0,5);
                llRow.setLayoutParams(llRowParams);
                llRow.setOrientation(LinearLayout.HORIZONTAL);
                // A weight sum of 1 lets the two 0.5-weight cells each take exactly half the row
                // width.
                llRow.setWeightSum(1);

                faresModel = fares_List.get(i);

                // Width 0 with weight 0.5 makes the width come only from the weight, giving the
                // class column half the row.
                LinearLayout.LayoutParams tvclassParams=new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,.5f);
                tvclassParams.setMargins(0,0,0,0);

                TextView tvclass=new TextView(getApplicationContext());
                tvclass.setLayoutParams(tvclassParams);
                tvclass.setTextSize(16);
                tvclass.setTextColor(getResources().getColor(R.color.color_black));
                tvclass.setGravity(Gravity.CENTER);
                tvclass.setPadding(0,6,0,6);

                LinearLayout.LayoutParams tvfareParams=new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,.5f);
                tvclassParams.setMargins(0,0,0,0);

                TextView tvfare=new TextView(getApplicationContext());
                tvfare.setLayoutParams(tvfareParams);
                tvfare.setTextSize(14);
                tvfare.setGravity(Gravity.CENTER);
                tvfare.setTextColor(getResources().getColor(R.color.color_black));
                tvfare.setPadding(0,6,0,6);


                tvclass.setText(faresModel.getName());
                // The text is the rs string resource followed directly by the fare value, with no
                // separator added; a fare of 1200 renders as that string then 1200.
                tvfare.setText(getResources().getString(R.string.rs)+faresModel.getFare());


                llRow.addView(tvclass);
                llRow.addView(tvfare);

                // Each row is added to the container at once, so the rows exist only as views and
                // are not kept in any list.
                VLL_classFare.addView(llRow);
            }
        }
    }



    @Override
    public void onClick(View v) {
        // Only ic_back has this listener, so any click finishes the activity.
        finish();
    }
}
