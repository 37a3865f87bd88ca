/*
 * Lists the trains between two stations, with banner ad rows placed by position. getItemViewType
 * picks the kind of row, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills a train card or loads an ad. An ad row takes the place of the train at
 * its position: getItemCount is the list size, and the train at an ad position is fetched but not
 * shown. Each train card shows name, number, times, source, destination, travel time and a run
 * flag for each weekday in green or red.
 */
package com.prilatia.pnr.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prilatia.pnr.Model.ResultTrainBetweenStationsModel;
import com.prilatia.pnr.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

public class ResultTrainBetweenStationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int STATION = 0;
    private final int ADVIEW = 1;
    Context mContext;
    List<ResultTrainBetweenStationsModel.Trains> listTrains;

    public ResultTrainBetweenStationsAdapter(Context mContext, List<ResultTrainBetweenStationsModel.Trains> listTrains) {
        this.mContext = mContext;
        this.listTrains = listTrains;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Stays null only for a view type other than STATION or ADVIEW, which getItemViewType
        // never returns.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        switch (viewType) {
            case STATION:
                View v = inflater.inflate(R.layout.list_trainbetweenstations_item, viewGroup, false);
                viewHolder = new myviewHolder(v);
                break;
            case ADVIEW:
                View v1 = inflater.inflate(R.layout.layout_adview_banner, viewGroup, false);
                viewHolder = new viewHolderAdView(v1);
                break;

        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // Read for every position, ad rows included, so the list needs an item at each position.
        final ResultTrainBetweenStationsModel.Trains trains = listTrains.get(i);

        switch (viewHolder.getItemViewType()) {

            case STATION:
                myviewHolder mStationHolder = (myviewHolder) viewHolder;

                // Name and number read as "Name (number)".
                mStationHolder.tv_trainName.setText(trains.getTrainName() + " (" + trains.getTrainNo() + ")");
                mStationHolder.tv_ArrivalTime.setText(trains.getArrivalTime());
                mStationHolder.tv_DepartureTime.setText(trains.getDepartureTime());
                mStationHolder.tv_destinationCode.setText(trains.getDestination());
                mStationHolder.tv_sourceCode.setText(trains.getSource());
                mStationHolder.tv_TravelTime.setText(trains.getTravelTime());

                // The day fields are written only when the days object is present; otherwise the
                // reused card keeps the earlier train's flags and colours.
                if (trains.getDays() != null ) {

                    // A flag equal to "Y" is coloured green and any other value red, and the flag
                    // itself is then written as the text below.
                    if(trains.getDays().getMon().equals("Y"))
                        mStationHolder.tv_monvalue.setTextColor(ContextCompat.getColor(mContext,R.color.color_green));
                    else
                        mStationHolder.tv_monvalue.setTextColor(ContextCompat.getColor(mContext, R.color.color_red));

                    if(trains.getDays().getTue().equals("Y"))
                        mStationHolder.tv_tuevalue.setTextColor(ContextCompat.getColor(mContext,R.color.color_green));
                    else
                        mStationHolder.tv_tuevalue.setTextColor(ContextCompat.getColor(mContext,R.color.color_red));

                    if(trains.getDays().getWed().equals("Y"))
                        mStationHolder.tv_wedvalue.setTextColor(ContextCompat.getColor(mContext,R.color.color_green));
                    else
                        mStationHolder.tv_wedvalue.setTextColor(ContextCompat.getColor(mContext,R.color.color_red));

                    if(trains.getDays().getThu().equals("Y"))
                        mStationHolder.tv_thursvalue.setTextColor(ContextCompat.getColor(mContext,R.color.color_green));
                    else
                        mStationHolder.tv_thursvalue.setTextColor(ContextCompat.getColor(mContext,R.color.color_red));

                    if(trains.getDays().getFri().equals("Y"))
                        mStationHolder.tv_frivalue.setTextColor(ContextCompat.getColor(mContext,R.color.color_green));
                    else
                        mStationHolder.tv_frivalue.setTextColor(ContextCompat.getColor(mContext,R.color.color_red));

                    if(trains.getDays().getSat().equals("Y"))
                        mStationHolder.tv_stavalue.setTextColor(ContextCompat.getColor(mContext,R.color.color_green));
                    else
                        mStationHolder.tv_stavalue.setTextColor(ContextCompat.getColor(mContext,R.color.color_red));

                    if(trains.getDays().getSun().equals("Y"))
                        mStationHolder.tv_sunvalue.setTextColor(ContextCompat.getColor(mContext,R.color.color_green));
                    else
                        mStationHolder.tv_sunvalue.setTextColor(ContextCompat.getColor(mContext,R.color.color_red));


                    // The raw flag text goes into each weekday cell, so a train that runs on
                    // Monday shows a green "Y" there.
                    mStationHolder.tv_monvalue.setText(trains.getDays().getMon());
                    mStationHolder.tv_tuevalue.setText(trains.getDays().getTue());
                    mStationHolder.tv_wedvalue.setText(trains.getDays().getWed());
                    mStationHolder.tv_thursvalue.setText(trains.getDays().getThu());
                    mStationHolder.tv_frivalue.setText(trains.getDays().getFri());
                    mStationHolder.tv_stavalue.setText(trains.getDays().getSat());
                    mStationHolder.tv_sunvalue.setText(trains.getDays().getSun());
                }
                break;
            case ADVIEW:
                final viewHolderAdView mAdViewHolder = (viewHolderAdView) viewHolder;

                // Each time an ad row is bound, the ads SDK is initialized with the app id from
                // resources, and a new request is built and loaded into that row's AdView.
                MobileAds.initialize(mContext, mContext.getString(R.string.admob_app_id));
                adRequest = new AdRequest.Builder().build();
                mAdViewHolder.mAdView.loadAd(adRequest);
                break;

        }

    }

    @Override
    public int getItemCount() {
        return listTrains.size();
    }

    /**
     * Ads go at position 1 and at size minus 2. With 5 trains the ads are at 1 and 3, and with 4
     * at 1 and 2. With 3 both rules give 1, so there is one ad. With 2 only position 1 is an ad,
     * and with 1 train there is no position 1, so there is no ad.
     */
    @Override
    public int getItemViewType(int position) {

        if (listTrains.size() >= 3) {
            if (position == 1 || position == (listTrains.size() - 2)) {
                return ADVIEW;
            } else {
                return STATION;
            }
        } else {

            if (position == 1 ) {
                return ADVIEW;
            }
            else {
                return STATION;
            }
        }

    }

    /**
     * Caches the train card's views once for each inflated card, so binding only sets text and
     * colours.
     */
    public class myviewHolder extends RecyclerView.ViewHolder {

        private TextView tv_trainName, tv_ArrivalTime, tv_DepartureTime, tv_sourceCode,
                tv_TravelTime, tv_destinationCode;
        TextView tv_monvalue,tv_tuevalue,tv_wedvalue,
                tv_thursvalue,tv_frivalue,tv_stavalue,tv_sunvalue,tv_mon,tv_tue,tv_wed,tv_thurs,tv_fri,
                tv_sta,tv_sun;

        public myviewHolder(@NonNull View itemView) {
            super(itemView);

            tv_trainName = itemView.findViewById(R.id.tv_trainName);
            tv_ArrivalTime = itemView.findViewById(R.id.tv_ArrivalTime);
            tv_DepartureTime = itemView.findViewById(R.id.tv_DepartureTime);
            tv_sourceCode = itemView.findViewById(R.id.tv_sourceCode);
            tv_TravelTime = itemView.findViewById(R.id.tv_TravelTime);
            tv_destinationCode = itemView.findViewById(R.id.tv_destinationCode);

            tv_monvalue = itemView.findViewById(R.id.tvmon_value);
            tv_tuevalue = itemView.findViewById(R.id.tv_tuevalue);
            tv_wedvalue = itemView.findViewById(R.id.tv_wedvalue);
            tv_thursvalue = itemView.findViewById(R.id.tv_thursvalue);
            tv_frivalue = itemView.findViewById(R.id.tv_frivalue);
            tv_stavalue = itemView.findViewById(R.id.tv_stavalue);
            tv_sunvalue = itemView.findViewById(R.id.tv_sunvalue);

            tv_mon = itemView.findViewById(R.id.tv_mon);
            tv_tue = itemView.findViewById(R.id.tv_tue);
            tv_wed = itemView.findViewById(R.id.tv_wed);
            tv_thurs = itemView.findViewById(R.id.tv_thurs);
            tv_fri = itemView.findViewById(R.id.tv_fri);
            tv_sta = itemView.findViewById(R.id.tv_staurday);
            tv_sun = itemView.findViewById(R.id.tv_sun);


        }
    }

    /**
     * Holds the AdView from the banner layout; a request is loaded into it on each bind.
     */
    public class viewHolderAdView extends RecyclerView.ViewHolder {

        private AdView mAdView;

        public viewHolderAdView(@NonNull View itemView) {
            super(itemView);
            mAdView = itemView.findViewById(R.id.adView);
        }
    }

    /**
     * Shared by all ad rows and replaced by a new request each time an ad row is bound.
     */
    private AdRequest adRequest;

}
