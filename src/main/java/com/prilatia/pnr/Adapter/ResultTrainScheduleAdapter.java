/*
 * Shows a train's timetable as one row per stop, with code, name, arrival, departure and distance
 * copied as text from the route list given to the constructor, in list order.
 */
package com.prilatia.pnr.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilatia.pnr.Model.ResultTrainScheduleModel;
import com.prilatia.pnr.R;

import java.util.List;

public class ResultTrainScheduleAdapter extends RecyclerView.Adapter<ResultTrainScheduleAdapter.myviewHolder> {

    Context mContext;
    List<ResultTrainScheduleModel.Route> listRoute;

    public ResultTrainScheduleAdapter(Context mContext, List<ResultTrainScheduleModel.Route> listRoute) {
        this.mContext = mContext;
        this.listRoute = listRoute;
    }

    @NonNull
    @Override
    public myviewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_trainschedule_item, viewGroup, false);
        return new myviewHolder(v);
    }

    /**
     * Every field is set on each bind, so a reused row keeps nothing from an earlier stop.
     */
    @Override
    public void onBindViewHolder(@NonNull myviewHolder holder, int i) {

        ResultTrainScheduleModel.Route route = listRoute.get(i);

        holder.tv_StationCode.setText(route.getStationCode());
        holder.tv_StationName.setText(route.getStationName());
        holder.tv_ArrivalTime.setText(route.getArrivalTime());
        holder.tv_DepartureTime.setText(route.getDepartureTime());
        holder.tv_Distance.setText(route.getDistance());

    }

    /**
     * The row count is the route list size, with no header or extra rows.
     */
    @Override
    public int getItemCount() {
        return listRoute.size();
    }

    /**
     * Looks up the five text views once for each inflated row, so binding only sets text.
     */
    public class myviewHolder extends RecyclerView.ViewHolder {

        private TextView tv_StationCode, tv_StationName, tv_ArrivalTime, tv_DepartureTime, tv_Distance;

        public myviewHolder(@NonNull View itemView) {
            super(itemView);

            tv_StationCode = itemView.findViewById(R.id.tv_StationCode);
            tv_StationName = itemView.findViewById(R.id.tv_StationName);
            tv_ArrivalTime = itemView.findViewById(R.id.tv_ArrivalTime);
            tv_DepartureTime = itemView.findViewById(R.id.tv_DepartureTime);
            tv_Distance = itemView.findViewById(R.id.tv_Distance);


        }
    }
}
