/*
 * Lists cancelled trains in a RecyclerView and replaces some rows with a banner ad.
 * getItemViewType picks the ad positions: 1 and size-2 when there are three or more trains, or
 * only position 1 when there are fewer. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder either fills the train texts or loads an ad. getItemCount equals the list size,
 * so an ad row takes the place of a train and that train's data is not shown.
 */
package com.prilatia.pnr.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilatia.pnr.Model.ResultCancelledTrainModel;
import com.prilatia.pnr.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

public class ResultCancelledTrainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    List<ResultCancelledTrainModel.Trains> trainsList;

    /**
     * View type ids returned by getItemViewType and switched on when creating and binding holders.
     */
    private final int STATION = 0;
    private final int ADVIEW = 1;

    public ResultCancelledTrainAdapter(Context mContext, List<ResultCancelledTrainModel.Trains> trainsList) {
        this.mContext = mContext;
        this.trainsList = trainsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Stays null for any other type; getItemViewType only returns STATION or ADVIEW.
        RecyclerView.ViewHolder holder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case STATION:
                view = inflater.inflate(R.layout.list_cancelledtrain, parent, false);
                holder = new myviewHolder(view);
                break;
            case ADVIEW:
                view = inflater.inflate(R.layout.layout_adview_banner, parent, false);
                holder = new viewHolderAdView(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Read before the switch, so it runs for ad rows too, where the value is unused.
        final ResultCancelledTrainModel.Trains trains = trainsList.get(position);
        switch (viewHolder.getItemViewType()) {
            case STATION:
                final myviewHolder holder = (myviewHolder) viewHolder;

                // Name "X" with number "123" shows as "X(123)".
                String trainNo_name = trains.getTrainName() + "(" + trains.getTrainNumber() + ")";
                holder.tv_trainName_No.setText(trainNo_name);

                holder.tv_Source.setText(trains.getSource());
                holder.tv_Destination.setText(trains.getDestination());
                holder.tv_trainType.setText(trains.getTrainType());
                break;
            case ADVIEW:
                viewHolderAdView adviewHolder = (viewHolderAdView) viewHolder;
                // The SDK is initialised and a fresh request is loaded each time an ad row is
                // bound, including when a recycled row is rebound.
                MobileAds.initialize(mContext, mContext.getString(R.string.admob_app_id));
                adRequest = new AdRequest.Builder().build();
                adviewHolder.mAdView.loadAd(adRequest);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return trainsList.size();
    }

    /**
     * Holds only the most recent request built in onBindViewHolder.
     */
    private AdRequest adRequest;

    public class viewHolderAdView extends RecyclerView.ViewHolder {
        private AdView mAdView;

        public viewHolderAdView(View itemView) {
            super(itemView);
            mAdView = itemView.findViewById(R.id.adView);
        }
    }

    public class myviewHolder extends RecyclerView.ViewHolder {
        private TextView tv_trainName_No, tv_Source, tv_Destination, tv_trainType;

        public myviewHolder(View itemView) {
            super(itemView);
            tv_trainName_No = itemView.findViewById(R.id.tv_trainName_No);
            tv_Source = itemView.findViewById(R.id.tv_Source);
            tv_Destination = itemView.findViewById(R.id.tv_Destination);
            tv_trainType = itemView.findViewById(R.id.tv_trainType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Size 5 gives ads at 1 and 3; size 4 at 1 and 2; size 3 at 1 only, since size-2 is also
        // 1. Size 2 gives an ad at 1, and size 1 gives no ad.
        if (trainsList.size() >= 3) {
            if (position == 1 || position == trainsList.size() - 2) {
                return ADVIEW;
            }
        } else if (position == 1) {
            return ADVIEW;
        }
        return STATION;
    }
}
