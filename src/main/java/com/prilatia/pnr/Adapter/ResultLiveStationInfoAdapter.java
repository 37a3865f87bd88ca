/*
 * Binds one row per train at a station, showing name and number, scheduled and expected arrival
 * and departure, and the arrival delay. A single layout and holder serve every row, with no ad
 * rows mixed in. Each bind sets every text, so recycled rows do not keep values from an earlier
 * train.
 */
package com.prilatia.pnr.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilatia.pnr.Model.ResultLiveStationInfoModel;
import com.prilatia.pnr.R;

import java.util.List;

public class ResultLiveStationInfoAdapter extends RecyclerView.Adapter<ResultLiveStationInfoAdapter.myviewHolder> {
    Context mContext;
    List<ResultLiveStationInfoModel.Trains> trainsList;

    public ResultLiveStationInfoAdapter(Context mContext, List<ResultLiveStationInfoModel.Trains> trainsList) {
            this.mContext=mContext;
            this.trainsList=trainsList;
    }

    @NonNull
    @Override
    public myviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.list_livestationinfo,parent,false);
        return new myviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myviewHolder holder, int position) {
        // Expected arrival, expected departure and delay must be non-null, since equals is called
        // on each of them.
        ResultLiveStationInfoModel.Trains trains=trainsList.get(position);

        String ea= trains.getExpectedArrival();
        if(ea.equals("Source")){
            holder.tv_ExpectedArrival.setText("Source");
        }else {
            holder.tv_ExpectedArrival.setText(ea);
        }

        String ed= trains.getExpectedDeparture();
        if(ed.equals("Destination")){
            holder.tv_ExpectedDeparture.setText("Destination");
        }else {
            holder.tv_ExpectedDeparture.setText(ed);
        }

        String da= trains.getDelayInArrival();
        // The "RT" code is shown as "On Time" in green. Any other delay text is shown verbatim, in
        // black, since a reused row may have been green.
        if(da.equals("RT")){
            holder.tv_DelayInArrival.setText("On Time");
            holder.tv_DelayInArrival.setTextColor(mContext.getResources().getColor(R.color.color_green));
        }else {
            holder.tv_DelayInArrival.setText(da);
            holder.tv_DelayInArrival.setTextColor(mContext.getResources().getColor(R.color.color_black));
        }

        // Shows the name with the number in parentheses, e.g. "X(123)".
        holder.tv_train_name.setText(trains.getName()+"("+trains.getNumber()+")");
        holder.tv_ScheduleArrival.setText(trains.getScheduleArrival());
        holder.tv_ScheduleDeparture.setText(trains.getScheduleDeparture());

    }

    @Override
    public int getItemCount() {
        // Row count equals the list size, because every position is a train row.
        return trainsList.size();
    }

    /**
     * Caches the six TextViews found once at creation, so binding only sets text and colour.
     */
    public class myviewHolder extends RecyclerView.ViewHolder {
        private TextView tv_train_name, tv_ScheduleArrival, tv_ExpectedArrival;
        private TextView tv_ScheduleDeparture, tv_ExpectedDeparture, tv_DelayInArrival;


        public myviewHolder(View itemView) {
            super(itemView);
            tv_train_name = itemView.findViewById(R.id.tv_train_name);
            tv_ScheduleArrival = itemView.findViewById(R.id.tv_ScheduleArrival);
            tv_ExpectedArrival = itemView.findViewById(R.id.tv_ExpectedArrival);
            tv_ScheduleDeparture = itemView.findViewById(R.id.tv_ScheduleDeparture);
            tv_ExpectedDeparture = itemView.findViewById(R.id.tv_ExpectedDeparture);
            tv_DelayInArrival = itemView.findViewById(R.id.tv_DelayInArrival);
        }
    }
}
