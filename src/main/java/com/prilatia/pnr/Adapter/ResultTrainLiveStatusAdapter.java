/*
 * Shows a train's live route as station rows grouped under day header rows. The constructor
 * changes the caller's list in place. It puts a blank route at index 0 as the first header and
 * enters a stop again wherever the day changes. getItemViewType then marks those entries as
 * headers by comparing each entry's day with the next one. onBindViewHolder fills a header with
 * its day number, or fills a station row with its times, its delay, and a border chosen by
 * comparing the actual departure with the current time of day.
 */
package com.prilatia.pnr.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilatia.pnr.Model.ResultTrainLiveStatusModel;
import com.prilatia.pnr.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ResultTrainLiveStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context mContext;
    List<ResultTrainLiveStatusModel.TrainRoute> trainRouteList;
    /**
     * Hold the two parsed times between the parse and the compare in onBindViewHolder; being
     * fields, they keep their values across binds.
     */
    private Date inTime;
    private Date outTime;
    private final int STATION = 0;
    private final int DAY = 1;
    /**
     * Reads and writes hours and minutes only, and is used for both the current time and the
     * departure.
     */
    private SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);


    public ResultTrainLiveStatusAdapter(Context mContext, List<ResultTrainLiveStatusModel.TrainRoute> trainRouteList) {
        this.mContext = mContext;
        this.trainRouteList = trainRouteList;
        // The blank route's data is never shown, because position 0 is always a header and is
        // labelled "Day 0" without reading it.
        this.trainRouteList.add(0, new ResultTrainLiveStatusModel.TrainRoute());
        // Where the day changes between two stops, the earlier stop is entered once more to stand
        // as the header, so no stop is hidden and the header reads the earlier stop's day.
        for (int i = this.trainRouteList.size() - 1; i > 1; i--) {
            // Walking from the end means an insert only shifts entries that have already been
            // checked. Stopping at 2 keeps index 1 from being compared with the blank route. For
            // days [blank,1,1,2,2], only index 3 differs from index 2, so index 2 is copied in at
            // 3, giving [blank,1,1,1,2,2].
            if (!this.trainRouteList.get(i).getDay().equals(this.trainRouteList.get(i - 1).getDay()))
                this.trainRouteList.add(i, this.trainRouteList.get(i - 1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        switch (viewType) {
            case STATION:
                View v = inflater.inflate(R.layout.list_trainlivestatus, viewGroup, false);
                viewHolder = new ViewHolderStation(v);
                break;
            case DAY:
                View v1 = inflater.inflate(R.layout.list_day, viewGroup, false);
                viewHolder = new ViewHolderDay(v1);
                break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        ResultTrainLiveStatusModel.TrainRoute trainRoute = trainRouteList.get(i);

        //Get current time
        Date currentTime = Calendar.getInstance().getTime();
        // The current time is formatted to HH:mm and parsed back, so it lands on the same base
        // date as the parsed departure and only the time of day is compared.
        String nowTime1 = inputFormat.format(currentTime);

        switch (viewHolder.getItemViewType()) {

            case STATION:
                final ViewHolderStation mStationHolder = (ViewHolderStation) viewHolder;

                // A stop whose departure is marked "Destination" has no time to compare and always
                // gets the white border.
                if (!(trainRoute.getActualDeparture().equals("Destination"))) {
                    try {
                        inTime = inputFormat.parse(nowTime1);
                        outTime = inputFormat.parse(trainRoute.getActualDeparture());

                    }catch (ParseException e){
                        e.printStackTrace();
                    }

                // isTimeAfter is true when the departure is at or after now, which gives the gray
                // border. With now at 10:30, a departure of 11:00 is gray and one of 09:15 is
                // white.
                if(isTimeAfter(inTime,outTime))
                    mStationHolder.CL_trainlivestatus.setBackground(mContext.getResources().getDrawable(R.drawable.bordergray));
                else
                    mStationHolder.CL_trainlivestatus.setBackground(mContext.getResources().getDrawable(R.drawable.borderwhite));
                }
                else
                    mStationHolder.CL_trainlivestatus.setBackground(mContext.getResources().getDrawable(R.drawable.borderwhite));

                // "Source" and "Destination" marks are shown as given, like any other time text.
                String actualArrivalTime = trainRoute.getActualArrival();
                if (actualArrivalTime.equals("Source"))
                    mStationHolder.tv_ActualArrival.setText("Source");
                else
                    mStationHolder.tv_ActualArrival.setText(actualArrivalTime);


                String scheduleArrivalTime = trainRoute.getScheduleArrival();
                if (scheduleArrivalTime.equals("Source"))
                    mStationHolder.tv_ScheduleArrival.setText("Source");
                else
                    mStationHolder.tv_ScheduleArrival.setText(scheduleArrivalTime);

                String actualDepartureTime = trainRoute.getActualDeparture();
                if (actualDepartureTime.equals("Destination"))
                    mStationHolder.tv_ActualDeparture.setText("Destination");
                else
                    mStationHolder.tv_ActualDeparture.setText(actualDepartureTime);

                String scheduleDepartureTime = trainRoute.getScheduleDeparture();
                if (scheduleDepartureTime.equals("Destination"))
                    mStationHolder.tv_ScheduleDeparture.setText("Destination");
                else
                    mStationHolder.tv_ScheduleDeparture.setText(scheduleDepartureTime);

                // The delay colour is set in both branches because a reused row may still carry
                // the other colour.
                String delayInArrivalTime = trainRoute.getDelayInArrival();
                // The code "RT" is shown as "On Time" in green. Any other delay text is shown as
                // given, in black, since a reused row may have been green.
                if (delayInArrivalTime.equals("RT")) {
                    mStationHolder.tv_DelayInArrival.setText("On Time");
                    mStationHolder.tv_DelayInArrival.setTextColor(mContext.getResources().getColor(R.color.color_green));
                }
                else {
                    mStationHolder.tv_DelayInArrival.setText(delayInArrivalTime);
                    mStationHolder.tv_DelayInArrival.setTextColor(mContext.getResources().getColor(R.color.color_black));
                }

                mStationHolder.tv_station_name.setText(trainRoute.getStationName());
                mStationHolder.tv_station_Code.setText(trainRoute.getStationCode());
                mStationHolder.tv_ScheduleArrival.setText(trainRoute.getScheduleArrival());
                mStationHolder.tv_ScheduleDeparture.setText(trainRoute.getScheduleDeparture());

                break;

            case DAY:
                final ViewHolderDay mDayHolder = (ViewHolderDay) viewHolder;
                // Position 0 holds the blank route, so it gets a fixed label. Any other header
                // shows the day of the stop the constructor copied in, which is the earlier day.
                if (i == 0) {
                    mDayHolder.tv_day_change.setText("Day 0");
                }
                else
                    mDayHolder.tv_day_change.setText("Day "+ trainRoute.getDay());

                break;
        }
    }

    @Override
    public int getItemCount() {
        return trainRouteList.size();
    }

    /**
     * Position 0 is a header and the last position is always a station. Any other row becomes a
     * header when the next row's day differs. For days [blank,1,1,1,2,2], where the constructor
     * entered the second stop again, positions 0 and 3 are headers, and position 3 shows "Day 1".
     */
    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return DAY;
        } else if (position == trainRouteList.size() - 1) {
            return STATION;
        } else {
            String currentDay = trainRouteList.get(position).getDay();
            String nextDay = trainRouteList.get(position + 1).getDay();

            if (currentDay.equals(nextDay)) {
                return STATION;
            }
            else{
                return DAY;
            }

        }
    }

    /**
     * Holds a station row's views; CL_trainlivestatus is the LinearLayout whose background shows
     * the gray or white border.
     */
    public class ViewHolderStation extends RecyclerView.ViewHolder {

        private TextView tv_station_name, tv_station_Code, tv_ScheduleArrival, tv_ActualArrival, tv_ScheduleDeparture, tv_ActualDeparture, tv_DelayInArrival;
        private LinearLayout CL_trainlivestatus;

        public ViewHolderStation(@NonNull View itemView) {
            super(itemView);

            tv_station_name = itemView.findViewById(R.id.tv_station_name);
            tv_station_Code = itemView.findViewById(R.id.tv_station_Code);
            tv_ScheduleArrival = itemView.findViewById(R.id.tv_ScheduleArrival);
            tv_ActualArrival = itemView.findViewById(R.id.tv_ActualArrival);
            tv_ScheduleDeparture = itemView.findViewById(R.id.tv_ScheduleDeparture);
            tv_ActualDeparture = itemView.findViewById(R.id.tv_ActualDeparture);
            tv_DelayInArrival = itemView.findViewById(R.id.tv_DelayInArrival);
            CL_trainlivestatus = itemView.findViewById(R.id.CL_trainlivestatus);

        }
    }

    /**
     * Header row with a single text view for the day label.
     */
    public class ViewHolderDay extends RecyclerView.ViewHolder {

        private TextView tv_day_change;

        public ViewHolderDay(@NonNull View itemView) {
            super(itemView);
            tv_day_change = itemView.findViewById(R.id.tv_day_change);

        }
    }

    /**
     * Returns true when arrivalDate is not before currentDate, so equal times count as after; both
     * arguments must be non-null.
     */
    private boolean isTimeAfter(Date currentDate,Date arrivalDate){

        boolean isTimeAfter = false;

        if(!arrivalDate.before(currentDate))
            isTimeAfter = true;

        return isTimeAfter;
    }

}
