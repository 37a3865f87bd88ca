/*
 * Home screen that routes each tile tap to a feature screen, checking at tap time that a network
 * connection is active. Offline, every tile shows the network alert; online, six tiles open their
 * activity and four show the coming-soon dialog. The PNR lookup runs through showIntAdd: either a
 * loaded interstitial is shown and its close callback calls getPNRStatusData, or that method is
 * called directly. getPNRStatusData sends the number typed in et_PNR_no and, on a matching
 * successful reply, opens PNRStatusActivity with the parsed model.
 */
package com.prilatia.pnr.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prilatia.pnr.Constant.Constant;
import com.prilatia.pnr.Model.PNRStatusModel;
import com.prilatia.pnr.R;
import com.prilatia.pnr.WebService.ApiClient;
import com.prilatia.pnr.WebService.ApiInterface;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_live_train_status;
    private ImageView iv_fare_enquiry;
    private ImageView iv_train_schedule;
    private ImageView iv_live_station_info;
    private ImageView iv_seat_availability;
    private ImageView iv_train_between_station;
    private ImageView iv_cancelled_train;
    private ImageView iv_feedback;
    private ImageView iv_diverted_train;
    private TextView tv_btn_PNR_status;
    private EditText et_PNR_no;

    /**
     * Holds the last successful PNR reply; it is the object placed into the intent extra.
     */
    private PNRStatusModel pnrStatusModel;
    private ApiInterface apiInterface;

    private InterstitialAd interstitial;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The ad is created and starts loading before views are bound, so a load may already be
        // under way by the first tap.
        interstitial = createNewIntAd();
        loadIntAdd();

        iv_train_between_station = findViewById(R.id.iv_train_between_station);
        iv_live_train_status = findViewById(R.id.iv_live_train_status);
        iv_seat_availability = findViewById(R.id.iv_seat_availability);
        iv_fare_enquiry = findViewById(R.id.iv_fare_enquiry);
        iv_train_schedule = findViewById(R.id.iv_train_schedule);
        iv_live_station_info = findViewById(R.id.iv_live_station_info);
        iv_cancelled_train = findViewById(R.id.iv_cancelled_train);
        iv_feedback = findViewById(R.id.iv_feedback);
        iv_diverted_train = findViewById(R.id.iv_diverted_train);
        tv_btn_PNR_status = findViewById(R.id.tv_btn_PNR_status);
        et_PNR_no = findViewById(R.id.et_PNR_no);

        iv_train_between_station.setOnClickListener(this);
        iv_live_train_status.setOnClickListener(this);
        iv_seat_availability.setOnClickListener(this);
        iv_fare_enquiry.setOnClickListener(this);
        iv_train_schedule.setOnClickListener(this);
        iv_live_station_info.setOnClickListener(this);
        iv_cancelled_train.setOnClickListener(this);
        iv_feedback.setOnClickListener(this);
        iv_diverted_train.setOnClickListener(this);
        tv_btn_PNR_status.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Connectivity is checked per tap rather than once at launch, so a connection lost after
        // start is still caught.
        switch (v.getId()) {
            case R.id.iv_train_between_station:
                if (isConnected()) {
                    startActivity(new Intent(MainActivity.this, Train_between_stations_Activity.class));
                } else {
                    Constant.AlertdialogNetConnection(MainActivity.this);
                }
                break;
            case R.id.iv_live_train_status:
                if (isConnected()) {
                    startActivity(new Intent(MainActivity.this, Train_Live_Status_Activity.class));
                } else {
                    Constant.AlertdialogNetConnection(MainActivity.this);
                }
                break;
            case R.id.iv_seat_availability:
                if (isConnected()) {
                    startActivity(new Intent(MainActivity.this, Seat_Availability_Activity.class));
                } else {
                    Constant.AlertdialogNetConnection(MainActivity.this);
                }
                break;
            case R.id.iv_fare_enquiry:
                if (isConnected()) {
                    startActivity(new Intent(MainActivity.this, Fare_Enquiry_Activity.class));
                } else {
                    Constant.AlertdialogNetConnection(MainActivity.this);
                }
                break;
            case R.id.iv_train_schedule:
                if (isConnected()) {
                    startActivity(new Intent(MainActivity.this, Train_schedule_Activity.class));
                } else {
                    Constant.AlertdialogNetConnection(MainActivity.this);
                }
                break;
            case R.id.iv_live_station_info:
                if (isConnected()) {
                    startActivity(new Intent(MainActivity.this, Live_station_info_Activity.class));
                } else {
                    Constant.AlertdialogNetConnection(MainActivity.this);
                }
                break;
            // When online, this tile and the next three show the coming-soon dialog instead of
            // opening a screen.
            case R.id.iv_cancelled_train:
                if (isConnected()) {
                    Constant.Alertdialogcommingsoon(MainActivity.this);
                } else {
                    Constant.AlertdialogNetConnection(MainActivity.this);
                }
                break;
            case R.id.iv_feedback:
                if (isConnected()) {
                    Constant.Alertdialogcommingsoon(MainActivity.this);
                } else {
                    Constant.AlertdialogNetConnection(MainActivity.this);
                }
                break;
            case R.id.iv_diverted_train:
                if (isConnected()) {
                    Constant.Alertdialogcommingsoon(MainActivity.this);
                } else {
                    Constant.AlertdialogNetConnection(MainActivity.this);
                }
                break;
            case R.id.tv_btn_PNR_status:
                if (isConnected()) {
                    Constant.Alertdialogcommingsoon(MainActivity.this);

                } else {
                    Constant.AlertdialogNetConnection(MainActivity.this);

                }
                break;
        }
    }

    /**
     * Looks up the typed PNR and opens the status screen; the field text is read when building the
     * path and again when the reply arrives, so both reads must match for success.
     */
    public void getPNRStatusData() {
        try {
            apiInterface = ApiClient.getClient().create(ApiInterface.class);
            ProgressDialogLoader.progressdialog_creation(MainActivity.this, "Loading...");
            // The field text is inserted as is; empty text leaves an empty segment between
            // PNRNumber/ and /Route.
            Call<PNRStatusModel> call = apiInterface.getPNRStatus("PNRCheck/apikey/YOUR_API_KEY/PNRNumber/" + et_PNR_no.getText().toString() + "/Route/1/");
            call.enqueue(new Callback<PNRStatusModel>() {
                @Override
                public void onResponse(Call<PNRStatusModel> call, Response<PNRStatusModel> response) {
                    if (response.body() != null) {
                        // A reply for a different PNR shows the PNR alert, a matching one with a
                        // status other than "SUCCESS" shows a toast, and only a matching "SUCCESS"
                        // opens the screen; a null body only closes the dialog.
                        if (response.body().getPnrNumber().equals(et_PNR_no.getText().toString())) {
                            if (response.body().getStatus().equals("SUCCESS")) {
                                MainActivity.this.pnrStatusModel = response.body();
                                Intent intent = new Intent(MainActivity.this, PNRStatusActivity.class);
                                // Stored under the key that PNRStatusActivity reads back with
                                // getSerializableExtra.
                                intent.putExtra("PNR_Status_data", MainActivity.this.pnrStatusModel);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getApplicationContext(), "Enter valid PNR Number", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Constant.AlertdialogPNRStatus(MainActivity.this);
                        }
                    }
                    // Reached after every branch of the response, so a finished call always closes
                    // the dialog.
                    ProgressDialogLoader.progressdialog_dismiss();
                }

                @Override
                public void onFailure(Call<PNRStatusModel> call, Throwable t) {
                    // A failed call only closes the dialog, with nothing shown to the user.
                    ProgressDialogLoader.progressdialog_dismiss();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when an active network exists and reports itself both available and connected; no
     * active network gives false, and any exception is logged and also yields false, since
     * connected keeps its initial value.
     */
    public boolean isConnected() {
        boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nInfo = cm.getActiveNetworkInfo();
            connected = nInfo != null && nInfo.isAvailable() && nInfo.isConnected();
            return connected;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return connected;
    }

    /**
     * With no loaded ad the lookup runs at once; otherwise it waits for onAdClosed.
     */
    private void showIntAdd() {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            getPNRStatusData();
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
                // When an ad was shown, dismissing it is what starts the PNR request.
                getPNRStatusData();

            }
        });
        return interstitialAd;
    }

    private void loadIntAdd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }
}
