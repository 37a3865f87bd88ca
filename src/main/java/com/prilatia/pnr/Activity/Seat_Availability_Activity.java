/*
 * Collects a source station, destination station, travel date and seat class, then asks a web
 * service for seat availability and opens a result screen with the reply. onCreate loads station
 * codes and names from an asset JSON object into a map, and train entries from an asset JSON array
 * into a list. Each of the three text fields debounces typing through its own Handler, which
 * rebuilds a filtered suggestion list and hands it to that field's dropdown adapter. Pressing next
 * checks the two station fields, then shows a loaded interstitial ad and requests data when it
 * closes, or requests at once when no ad is ready; the request reads the filtered lists, the date
 * text and the spinner choice.
 */
package com.prilatia.pnr.Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prilatia.pnr.Adapter.TrainBetweenStationsAdapterDestination;
import com.prilatia.pnr.Adapter.TrainBetweenStationsAdapterSource;
import com.prilatia.pnr.Adapter.TrainLiveStatusAdapter;
import com.prilatia.pnr.Constant.Constant;
import com.prilatia.pnr.Model.ResultSeatAvailabilityModel;
import com.prilatia.pnr.Model.TrainBetweenStationsModel;
import com.prilatia.pnr.Model.TrainLiveStatusModel;
import com.prilatia.pnr.R;
import com.prilatia.pnr.WebService.ApiClient;
import com.prilatia.pnr.WebService.ApiInterface;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in fields: the filtered station lists are written by the suggestion handlers
 * and later read by getResultSeatAvailability, so the request depends on what the last filter run
 * left in them.
 */
public class Seat_Availability_Activity extends AppCompatActivity implements View.OnClickListener {
    private AutoCompleteTextView autoCTV_source,autoCTV_destination,autoCTV_Train_NoOrName;
    private TextView tv_date;
    private ImageView ic_cancel_source,ic_cancel_destination,ic_swap,ic_cancel,ic_back,iv_next_seat_availability;
    /**
     * Station code to station name, as read from stations.json; the filters cast each value to
     * String, so every value in that file is expected to be a JSON string.
     */
    private Map<String, Object> mapSourceDestination;
    private List<String> listTrainNameNo;
    private Handler handlersource,handlerTrain,handledestination;
    /**
     * Message code each debounce Handler checks, and the pause in milliseconds after the last
     * keystroke before it filters.
     */
    private static final int TRIGGER_AUTO_COMPLETE = 100;
    private static final long AUTO_COMPLETE_DELAY = 300;
    private TrainBetweenStationsModel.Station station;
    /**
     * These lists are cleared and refilled in place by the handlers and passed to the adapters as
     * the same instances.
     */
    private List<TrainBetweenStationsModel.Station> listSeatAvailabilitySource=new ArrayList<>();
    private List<TrainBetweenStationsModel.Station> listSeatAvailabilityDstination=new ArrayList<>();
    private List<TrainLiveStatusModel.Trains> listTrainNameNoFilter=new ArrayList<>();
    private TrainBetweenStationsAdapterSource seatAvailabilityAdapterSource;
    private TrainBetweenStationsAdapterDestination seatAvailabilityAdapterDestination;
    private TrainLiveStatusAdapter seatAvailabilityAdapter;
    /**
     * Station codes and names chosen for the request; DateStr is the dd-MM-yyyy form handed to the
     * result screen.
     */
    private String keySource,keyDestination,valueSource,valueDestination,DateStr;
    /**
     * Month is zero-based, as Calendar and DatePickerDialog use it; these three seed the date
     * dialog and are updated when a date is picked.
     */
    private int year;
    private int month;
    private int day;
    private Calendar calendar;
    /**
     * Dialog id shared by showDialog and onCreateDialog.
     */
    private static final int date_dialog=0;
    private ApiInterface apiInterface;
    private ResultSeatAvailabilityModel resultSeatAvailabilityModel;
    private Spinner spinner_class;
    private String train_class,train_class_code,outputDateStr;
    private Date parsedate;
    private AdView mAdView;
    private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seat__availability_);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        autoCTV_source=findViewById(R.id.autoCTV_source);
        autoCTV_destination=findViewById(R.id.autoCTV_destination);
        autoCTV_Train_NoOrName=findViewById(R.id.autoCTV_Train_NoOrName);
        tv_date=findViewById(R.id.tv_date);
        ic_cancel_source=findViewById(R.id.ic_cancel_source);
        ic_cancel_destination=findViewById(R.id.ic_cancel_destination);
        ic_swap=findViewById(R.id.ic_swap);
        ic_cancel=findViewById(R.id.ic_cancel);
        ic_back=findViewById(R.id.ic_back);
        iv_next_seat_availability=findViewById(R.id.iv_next_seat_availability);
        spinner_class=findViewById(R.id.spinner_class);
        // Ads are initialized before the banner and the interstitial load their requests.
        MobileAds.initialize(this,
                getString(R.string.admob_app_id));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The interstitial is built and loaded here so it may be ready by the time next is
        // pressed; its close listener is what starts the request after an ad.
        interstitial = createNewIntAd();
        loadIntAdd();
        iv_next_seat_availability.setOnClickListener(this);
        ic_cancel_source.setOnClickListener(this);
        ic_cancel_destination.setOnClickListener(this);
        ic_swap.setOnClickListener(this);
        ic_cancel.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        ic_back.setOnClickListener(this);
        calendar=Calendar.getInstance();
        year=calendar.get(Calendar.YEAR);
        month=calendar.get(Calendar.MONTH);
        day=calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months start at zero, so one is added for display: day 5 of month index 2 shows
        // as 5/3/ followed by the year, with no zero padding.
        showDate(year,month + 1,day);

        // The text of each train_class entry is what getResultSeatAvailability matches to pick a
        // class code.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.train_class, R.layout.spinner_item);
        spinner_class.setPrompt("Select Class Of Seat");
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_class.setAdapter(adapter);

        //read json file stations and put in local variable
        AssetManager assetManager =getAssets();
        try {
            InputStream inputStream=assetManager.open("stations.json");
            // The buffer is sized from available() and filled by a single read call, then decoded
            // as UTF-8.
            int size=inputStream.available();
            byte[] buffer=new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String json=new String(buffer,"UTF-8");
            JSONObject jsonObject=null;
            try {
                jsonObject = new JSONObject(json);
                Object json_obj=null;
                // The map is created only once the text parses as a JSON object; if the asset
                // cannot be opened or parsed, it stays null.
                mapSourceDestination=new HashMap<>();
                Iterator<String> keys = jsonObject.keys();
                while(keys.hasNext()) {
                    String key = keys.next();
                    // Values are stored as the parsed objects, not converted here.
                    json_obj = jsonObject.get(key);
                    mapSourceDestination.put(key,json_obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        //read json file trains and put in local variable
        try {
            InputStream inputStream=assetManager.open("trains.json");
            int size=inputStream.available();
            byte[] buffer=new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String json=new String(buffer,"UTF-8");
            // Writes the whole trains file text to the debug log.
            Log.d("My App",json);
            JSONArray jsonArray=null;
            try {
                jsonArray = new JSONArray(json);
                listTrainNameNo=new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getString turns each array element into its string form, which becomes one
                    // searchable entry.
                    String k = jsonArray.getString(i);
                    listTrainNameNo.add(k);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }



        seatAvailabilityAdapterSource=new TrainBetweenStationsAdapterSource(this,R.layout.layout_dropdownmenu);
        // The dropdown appears only from two typed characters, while the debounce handler filters
        // on any non-empty text.
        autoCTV_source.setThreshold(2);
        autoCTV_source.setAdapter(seatAvailabilityAdapterSource);
        // Nothing is stored on a pick; the chosen name is matched against the filtered list later,
        // when the request is built.
        autoCTV_source.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position,
                                    long arg3) {

            }

        });
        autoCTV_source.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // debounce: filter only after typing pauses
                handlersource.removeMessages(TRIGGER_AUTO_COMPLETE);
                // Typing three letters quickly removes the pending message twice and leaves one
                // filter run, 300 ms after the third letter.
                handlersource.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE,AUTO_COMPLETE_DELAY);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Created on the UI thread without a Looper argument, so it uses the main looper and
        // handleMessage may touch views; it is assigned before any user typing can reach the
        // watcher.
        handlersource=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                Set<String> sets=mapSourceDestination.keySet();

                if(message.what==TRIGGER_AUTO_COMPLETE){
                    // Empty text skips filtering, so the previous suggestions and the filtered
                    // list stay as they were.
                    if(!TextUtils.isEmpty(autoCTV_source.getText())){

                        Iterator<String> iterator=sets.iterator();
                        listSeatAvailabilitySource.clear();
                        while (iterator.hasNext()){
                            String setKey=iterator.next();
                            String setValue=(String) mapSourceDestination.get(setKey);
                            // Case-insensitive substring match on the name only, never the code:
                            // typing PUR matches every name containing pur in any case.
                            if(setValue.toLowerCase().contains(autoCTV_source.getText().toString().toLowerCase())){
                                TrainBetweenStationsModel.Station station1=new TrainBetweenStationsModel.Station();
                                station1.setStationCode(setKey);
                                station1.setNameEn(setValue);
                                listSeatAvailabilitySource.add(station1);
                            }
                        }
                        // The adapter is given the refreshed list, then told to redraw.
                        seatAvailabilityAdapterSource.setData(listSeatAvailabilitySource);
                        seatAvailabilityAdapterSource.notifyDataSetChanged();
                    }
                }
                // Returning false lets Handler also run its own handleMessage after this callback.
                return false;
            }
        });


        seatAvailabilityAdapterDestination=new TrainBetweenStationsAdapterDestination(this,R.layout.layout_dropdownmenu);
        autoCTV_destination.setThreshold(2);
        autoCTV_destination.setAdapter(seatAvailabilityAdapterDestination);
        autoCTV_destination.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position,
                                    long arg3) {

            }

        });
        autoCTV_destination.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                handledestination.removeMessages(TRIGGER_AUTO_COMPLETE);
                handledestination.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE,AUTO_COMPLETE_DELAY);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same debounce filter as the source field, writing the destination list instead.
        handledestination=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if(message.what==TRIGGER_AUTO_COMPLETE){
                    if(!TextUtils.isEmpty(autoCTV_destination.getText())){

                        Iterator<String> iterator=mapSourceDestination.keySet().iterator();
                        listSeatAvailabilityDstination.clear();
                        while (iterator.hasNext()){
                            String setKey=iterator.next();
                            String setValue=(String)mapSourceDestination.get(setKey);
                            // Matches on station name only, ignoring case, as for the source
                            // field.
                            if(setValue.toLowerCase().contains(autoCTV_destination.getText().toString().toLowerCase())){
                                TrainBetweenStationsModel.Station station1=new TrainBetweenStationsModel.Station();
                                station1.setStationCode(setKey);
                                station1.setNameEn(setValue);
                                listSeatAvailabilityDstination.add(station1);
                            }
                        }
                        seatAvailabilityAdapterDestination.setData(listSeatAvailabilityDstination);
                        seatAvailabilityAdapterDestination.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });

        seatAvailabilityAdapter=new TrainLiveStatusAdapter(this,R.layout.layout_dropdownmenu);
        autoCTV_Train_NoOrName.setThreshold(2);
        autoCTV_Train_NoOrName.setAdapter(seatAvailabilityAdapter);
        autoCTV_Train_NoOrName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position,
                                    long arg3) {

            }

        });
        autoCTV_Train_NoOrName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                handlerTrain.removeMessages(TRIGGER_AUTO_COMPLETE);
                handlerTrain.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE,AUTO_COMPLETE_DELAY);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Filters the train list for the train field; its results only feed that field's dropdown.
        handlerTrain=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {


                if(message.what==TRIGGER_AUTO_COMPLETE){
                    if(!TextUtils.isEmpty(autoCTV_Train_NoOrName.getText())){

                        Iterator<String> iterator=listTrainNameNo.iterator();
                        listTrainNameNoFilter.clear();
                        while (iterator.hasNext()){
                            String trainEntry=iterator.next();
                            // The whole entry string is searched, so a fragment of either a number
                            // or a name matches, and the full entry is stored as the train number.
                            if(trainEntry.toLowerCase().contains(autoCTV_Train_NoOrName.getText().toString().toLowerCase())){
                                TrainLiveStatusModel.Trains trains=new TrainLiveStatusModel.Trains();
                                trains.setTrainNo(trainEntry);
                                listTrainNameNoFilter.add(trains);
                            }
                        }
                        seatAvailabilityAdapter.setData(listTrainNameNoFilter);
                        seatAvailabilityAdapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });

    }
    /**
     * With a loaded ad the request waits for onAdClosed; otherwise, including when the ad failed
     * to load, it runs immediately.
     */
    private void showIntAdd(){
        if ((interstitial != null) && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            getResultSeatAvailability();
        }
    }
    private InterstitialAd createNewIntAd(){
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            // A failed load leaves isLoaded false, which sends showIntAdd straight to the request.
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
            @Override
            public void onAdClosed() {
                // This is the only path from a shown ad to the request.
                getResultSeatAvailability();
            }
        });
        return interstitialAd;
    }
    private void loadIntAdd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }
    @Override
    public void onClick(View view) {
        // Dispatches all clickable views registered in onCreate by their id.
        switch (view.getId()){
            case R.id.ic_cancel_source:
                // Clearing fires the watcher, but the handler skips empty text, so the old
                // filtered list is kept.
                autoCTV_source.setText("");
                break;
            case R.id.ic_cancel_destination:
                autoCTV_destination.setText("");
                break;
            case R.id.ic_swap:
                // Swaps only the texts; each setText fires its watcher, so both filtered lists are
                // rebuilt 300 ms later, and both popups are closed after the swap.
                String sourceString=autoCTV_source.getText().toString();
                autoCTV_source.setText(autoCTV_destination.getText().toString());
                autoCTV_destination.setText(sourceString);
                autoCTV_source.dismissDropDown();
                autoCTV_destination.dismissDropDown();
                break;
            case R.id.tv_date:
                // Managed dialog: the Activity calls onCreateDialog the first time this id is
                // shown and reuses that instance afterwards.
                showDialog(date_dialog);
                break;
            case R.id.iv_next_seat_availability:
                // Source is checked first, so at most one error is set per press; the request path
                // is reached only with both fields non-empty.
                if(autoCTV_source.getText().toString().isEmpty()){
                    autoCTV_source.setError(getResources().getString(R.string.error_Souce));
                }else if(autoCTV_destination.getText().toString().isEmpty()){
                    autoCTV_destination.setError(getResources().getString(R.string.error_Destination));
                }else {
                    showIntAdd();
                }

                break;
            case R.id.ic_cancel:
                autoCTV_Train_NoOrName.setText("");
                break;
            case R.id.ic_back:
                finish();
                break;
            default:
                break;
        }

    }
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id){
            case date_dialog:
                // Opens on the stored year, zero-based month and day.
                return new DatePickerDialog(this,dateSetListener,year,month,day);
            default:return null;
        }
    }
    private DatePickerDialog.OnDateSetListener dateSetListener=new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
            // Stores the zero-based month, and showDate adds one for the text.
            year=selectedYear;
            month=selectedMonth;
            day=selectedDay;
            showDate(selectedYear,selectedMonth+1,selectedDay);
        }
    };
    private void showDate(int year,int month,int day){
        // Produces d/m/yyyy, which the dd/MM/yyyy parser in getResultSeatAvailability reads back,
        // since SimpleDateFormat accepts single digits when parsing.
        tv_date.setText(new StringBuilder().append(day).append("/").append(month).append("/").append(year));
    }

    /**
     * Fills the request fields from the suggestion lists, not from the typed text. After each
     * loop, keySource/valueSource and keyDestination/valueDestination hold the entry of the most
     * recent filtered list named as the field reads (the picked one, since other names may contain
     * it), else its last entry; if that list is empty they keep their earlier values, null before
     * any match.
     */
    public void getResultSeatAvailability(){
        for (int i = 0; i < listSeatAvailabilitySource.size(); i++) {
            station = listSeatAvailabilitySource.get(i);
            keySource = station.getStationCode();
            valueSource = station.getNameEn();
            // Exact, case-sensitive comparison with the field text.
            if (valueSource.equals(autoCTV_source.getText().toString())) break;
        }

        for (int i = 0; i < listSeatAvailabilityDstination.size(); i++) {
            station = listSeatAvailabilityDstination.get(i);
            keyDestination = station.getStationCode();
            valueDestination = station.getNameEn();
            if (valueDestination.equals(autoCTV_destination.getText().toString())) break;
        }



        // Matches the text showDate writes: 5/3/ plus a year becomes yyyy0305 for the request and
        // 05-03-yyyy for display.
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // The request date keeps Latin digits whatever the device locale.
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String inputDateStr=tv_date.getText().toString();

        try {
            // On a parse failure the stack trace is printed and parsedate keeps its earlier value.
            parsedate=inputDateFormat.parse(inputDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        outputDateStr = outputDateFormat.format(parsedate);
        DateStr=displayDateFormat.format(parsedate);

        // Maps the spinner text to a class code, for example Third AC to 3A; any text not listed,
        // including a renamed entry, falls to 3E.
        train_class=spinner_class.getSelectedItem().toString();
        if(train_class.equals("Sleeper Class")){
            train_class_code="SL";
        }else if (train_class.equals("Executive Class")){
            train_class_code="EC";
        }else if (train_class.equals("First AC")){
            train_class_code="1A";
        }else if (train_class.equals("Second AC")){
            train_class_code="2A";
        }else if (train_class.equals("Third AC")){
            train_class_code="3A";
        }else if (train_class.equals("AC Chair Car")){
            train_class_code="CC";
        }else if (train_class.equals("First Class")){
            train_class_code="FC";
        }else if (train_class.equals("Second Seating")){
            train_class_code="2S";
        }else {
            train_class_code="3E";
        }

        try {
            // A fresh service proxy is created from the shared client for each request.
            apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // The progress dialog is shown before enqueuing and is dismissed in both callbacks.
            ProgressDialogLoader.progressdialog_creation(this,"Loading...");
            // Codes and date are joined into the path as strings, so a code that was never set
            // appears as the text null.
            final Call<ResultSeatAvailabilityModel> resultSeatAvailabityModelCall = apiInterface.getResultSeatAvailability("SeatAvailability/apikey/YOUR_API_KEY/From/"+keySource+"/To/"+keyDestination+"/Date/"+outputDateStr+"/Route/1/Server/1/");
            // Logs the request path at error level with the key segment replaced.
            Log.e("TAG","SeatAvailability/apikey/***/From/"+keySource+"/To/"+keyDestination+"/Date/"+outputDateStr+"/Route/1/Server/1/");
            // Runs asynchronously; on Android, Retrofit delivers both callbacks on the main
            // thread, so they may update the UI.
            resultSeatAvailabityModelCall.enqueue(new Callback<ResultSeatAvailabilityModel>() {
                @Override
                public void onResponse(Call<ResultSeatAvailabilityModel> call, Response<ResultSeatAvailabilityModel> response) {

                    // Opens results only when a body exists, its own response code field is the
                    // string 200, and it lists at least one train; each other case shows the same
                    // alert.
                    if(response.body()!=null){
                        if(response.body().getResponseCode().equals("200")){
                            if(response.body().getTrains().size()>0){
                                // The model is passed as an Intent extra, so it must be
                                // Serializable or Parcelable for this putExtra call to compile.
                                resultSeatAvailabilityModel=response.body();
                                Intent intent=new Intent(Seat_Availability_Activity.this,Result_seat_availability_Activity.class);
                                intent.putExtra("SeatAvailability_data",resultSeatAvailabilityModel);
                                intent.putExtra("sourceValue",valueSource);
                                intent.putExtra("destinationValue",valueDestination);
                                intent.putExtra("date",DateStr);
                                startActivity(intent);
                            }else {
                                Constant.Alertdialog(Seat_Availability_Activity.this);
                            }
                        }else {
                            Constant.Alertdialog(Seat_Availability_Activity.this);
                        }
                    }else {
                        Constant.Alertdialog(Seat_Availability_Activity.this);
                    }
                    // Dismissed after every branch, whether results opened or an alert showed.
                    ProgressDialogLoader.progressdialog_dismiss();
                }

                @Override
                public void onFailure(Call<ResultSeatAvailabilityModel> call, Throwable t) {
                    // A network failure only closes the progress dialog, with no message shown.
                    ProgressDialogLoader.progressdialog_dismiss();
                }
            });
        } catch (Exception e) {
            // Catches only what is thrown while building and enqueuing the call, not errors inside
            // the callbacks.
            e.printStackTrace();
        }
    }


}
