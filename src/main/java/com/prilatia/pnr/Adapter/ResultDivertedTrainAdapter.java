/*
 * Shows diverted trains in a RecyclerView with banner ads interleaved. Each row shows name and
 * number, source, destination and train type, plus the stations the train is diverted from and to.
 * getItemViewType chooses rows 1 and size-2 for ads when there are at least three trains,
 * otherwise row 1 alone. The two view types map to separate holder classes inflated and bound by
 * switching on the type. The count is the list size, so the trains at ad positions are replaced
 * rather than shifted.
 */
package com.prilatia.pnr.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilatia.pnr.Model.ResultDivertedTrainModel;
import com.prilatia.pnr.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

public class ResultDivertedTrainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    List<ResultDivertedTrainModel.Trains> trainsList;

    /**
     * Constants shared by getItemViewType, onCreateViewHolder and onBindViewHolder to pick layout
     * and holder.
     */
    private final int STATION = 0;
    private final int ADVIEW = 1;

    public ResultDivertedTrainAdapter(Context mContext, List<ResultDivertedTrainModel.Trains> trainsList) {
        this.mContext = mContext;
        this.trainsList = trainsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Returned as null only if a type other than the two constants arrives, which
        // getItemViewType never produces.
        RecyclerView.ViewHolder holder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case STATION:
                view = inflater.inflate(R.layout.list_divertedtrain, parent, false);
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
        // Looked up for every position, though only the STATION branch reads it.
        final ResultDivertedTrainModel.Trains trains = trainsList.get(position);

        switch (viewHolder.getItemViewType()) {
            case STATION:
                final myviewHolder holder = (myviewHolder) viewHolder;

                // Combined as name followed by the number in parentheses, e.g. "X(123)".
                String trainNo_name = trains.getTrainName() + "(" + trains.getTrainNumber() + ")";
                holder.tv_trainName_No.setText(trainNo_name);

                holder.tv_Source.setText(trains.getSource());
                holder.tv_Destination.setText(trains.getDestination());
                holder.tv_trainType.setText(trains.getTrainType());
                // Diversion fields are set on every bind, so a recycled row never keeps an earlier
                // train's values.
                holder.tv_DivertedFrom.setText(trains.getDivertedFrom());
                holder.tv_DivertedTo.setText(trains.getDivertedTo());
                break;
            case ADVIEW:
                viewHolderAdView adviewHolder = (viewHolderAdView) viewHolder;
                // Each bind of an ad row re-initialises the SDK and loads a new request into that
                // row's AdView.
                MobileAds.initialize(mContext,mContext.getString(R.string.admob_app_id));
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
     * Only the last request built during binding is kept here.
     */
    private AdRequest adRequest;

    /**
     * Holder for the banner layout; its AdView is looked up once when the holder is created.
     */
    public class viewHolderAdView extends RecyclerView.ViewHolder {
        private AdView mAdView;

        public viewHolderAdView(View itemView) {
            super(itemView);
            mAdView =  itemView.findViewById(R.id.adView);
        }
    }

    /**
     * Holder for a diverted train row; the six TextViews are found once and reused on every
     * rebind.
     */
    public class myviewHolder extends RecyclerView.ViewHolder {
        private TextView tv_trainName_No, tv_Source, tv_Destination, tv_trainType;
        private TextView tv_DivertedFrom, tv_DivertedTo;

        public myviewHolder(View itemView) {
            super(itemView);
            tv_trainName_No = itemView.findViewById(R.id.tv_trainName_No);
            tv_Source = itemView.findViewById(R.id.tv_Source);
            tv_Destination = itemView.findViewById(R.id.tv_Destination);
            tv_trainType = itemView.findViewById(R.id.tv_trainType);

            tv_DivertedFrom = itemView.findViewById(R.id.tv_DivertedFrom);
            tv_DivertedTo = itemView.findViewById(R.id.tv_DivertedTo);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Ten trains put ads at 1 and 8; three trains put one ad at 1, because both rules pick the
        // same row; two trains put an ad at 1, and one train shows no ad.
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
