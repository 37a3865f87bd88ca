/*
 * Shows one card per train with its name and number in bold, its departure and arrival cut down to
 * hours and minutes, and one row per seat class built in code with class code, fare and status.
 * onCreateViewHolder inflates the card, myviewHolder looks up its views once, and onBindViewHolder
 * fills them for a position from the list given to the constructor. Because cards are reused, each
 * bind clears the availability container before adding rows.
 */
package com.prilatia.pnr.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prilatia.pnr.Model.Train;
import com.prilatia.pnr.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ResultSeatAvailabilityAdapter extends RecyclerView.Adapter<ResultSeatAvailabilityAdapter.myviewHolder> {

    /**
     * Holds the trains to show; the constructor replaces this empty default with the caller's
     * list, and getItemCount and onBindViewHolder both read that list.
     */
    List<Train>  listAvailability = new ArrayList<>();
    Context mContext;

    public ResultSeatAvailabilityAdapter(Context mContext, List<Train> listAvailability) {
        this.mContext = mContext;
        this.listAvailability = listAvailability;
    }

    @NonNull
    @Override
    public myviewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_seatavailability, viewGroup, false);
        return new myviewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull myviewHolder holder, int i) {

        final Train train = listAvailability.get(i);

        holder.tv_trainName.setText(listAvailability.get(i).getTrainName()+" "+listAvailability.get(i).getTrainNo());
        holder.tv_trainName.setTypeface(null, Typeface.BOLD);

        String departureTime  = listAvailability.get(i).getDepartureTime();
        String arrivalTime  = listAvailability.get(i).getArrivalTime();
        // Times arrive as date and time in the form yyyy-MM-dd HH:mm and are shown as HH:mm only,
        // so a value whose time is 07:45 shows as "07:45". Both formats are made on each bind and
        // use the default locale.
        final SimpleDateFormat FROM_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        final SimpleDateFormat TO_DATE_FORMAT = new SimpleDateFormat("HH:mm");
        Date  dt_depature = null,dt_arrival = null;
        // Both parses share one try, so if the departure fails to parse, the arrival is never
        // parsed, stays null and is also shown as given.
        try {
             dt_depature = FROM_DATE_FORMAT.parse(departureTime);
             dt_arrival = FROM_DATE_FORMAT.parse(arrivalTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A time that does not parse is shown as given.
        String dateDepartTime = dt_depature == null ? departureTime : TO_DATE_FORMAT.format(dt_depature);
        holder.tv_detauretime.setText(dateDepartTime);

        String dataArrivalTime = dt_arrival == null ? arrivalTime : TO_DATE_FORMAT.format(dt_arrival);
        holder.tv_arrivalTime.setText(dataArrivalTime);

        // A null availability list gets the "No Seats Available!!!" row. A list that is present
        // but empty only clears the old rows and leaves ll_tag as the reused card had it.
        if (listAvailability.get(i).getAvailability() != null) {

            // A reused card still holds the class rows of an earlier train, so they are removed
            // before new ones are added.
            holder.mLayAvailability.removeAllViews();

            if (listAvailability.get(i).getAvailability().size() > 0) {

                // ll_tag is shown only when there are class rows, and it is hidden in the null
                // branch below.
                holder.ll_tag.setVisibility(View.VISIBLE);

                for(int j=0;j<listAvailability.get(i).getAvailability().size();j++)
                {


                    LinearLayout linearLayout = new LinearLayout(mContext);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                    TextView tvclass = new TextView(mContext);
                    TextView tvfare = new TextView(mContext);
                    TextView tvstatus = new TextView(mContext);

                    // All three cells have weight 0.5, so in the horizontal row they take equal
                    // shares of the width. The class and fare cells share this one params object,
                    // and the status cell gets its own.
                    LinearLayout.LayoutParams param =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    param.weight = 0.5f;

                    tvclass.setLayoutParams(param);
                    tvclass.setGravity(Gravity.CENTER_HORIZONTAL);

                    tvfare.setLayoutParams(param);
                    tvfare.setGravity(Gravity.CENTER_HORIZONTAL);

                    LinearLayout.LayoutParams param1 =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    param1.weight = 0.5f;

                    tvstatus.setLayoutParams(param1);
                    tvstatus.setGravity(Gravity.CENTER_HORIZONTAL);

                    tvclass.setTextSize(16f);
                    tvfare.setTextSize(14f);
                    tvstatus.setTextSize(14f);

                    tvclass.setText(listAvailability.get(i).getAvailability().get(j).getClassCode());
                    // The fare is shown after a currency sign and a space.
                    tvfare.setText("\u20B9 "+listAvailability.get(i).getAvailability().get(j).getFare());
                    tvstatus.setText(listAvailability.get(i).getAvailability().get(j).getStatus());

                    // The font is looked up again for each class row.
                    Typeface light = ResourcesCompat.getFont(mContext, R.font.light);
                    tvclass.setTypeface(light);
                    tvfare.setTypeface(light);
                    tvstatus.setTypeface(light);

                    linearLayout.addView(tvclass);
                    linearLayout.addView(tvfare);
                    linearLayout.addView(tvstatus);

                    holder.mLayAvailability.addView(linearLayout);
                }
            }

        }
        else
        {
            // Clears the earlier rows and hides ll_tag, then adds a single centered message row.
            holder.mLayAvailability.removeAllViews();
            holder.ll_tag.setVisibility(View.GONE);

            LinearLayout linearLayout = new LinearLayout(mContext);

            LinearLayout.LayoutParams param =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            param.weight = 0.5f;

            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            TextView tvclass = new TextView(mContext);
            Typeface light = ResourcesCompat.getFont(mContext, R.font.light);
            tvclass.setTypeface(light);
            tvclass.setLayoutParams(param);
            tvclass.setGravity(Gravity.CENTER_HORIZONTAL);
            tvclass.setText("No Seats Available!!!");

            linearLayout.addView(tvclass);
            holder.mLayAvailability.addView(linearLayout);

        }

    }

    @Override
    public int getItemCount() {
        return listAvailability.size();
    }

    /**
     * Looks up the card's views once for each inflated card. mLayAvailability is the container
     * with id ll_title that receives the class rows.
     */
    public class myviewHolder extends RecyclerView.ViewHolder {

        private TextView tv_trainName,tv_detauretime,tv_arrivalTime,tv_date,tv_fare,tv_status;
        LinearLayout mLayAvailability;
        LinearLayout ll_tag;

        public myviewHolder(@NonNull View itemView) {
            super(itemView);

            tv_trainName = itemView.findViewById(R.id.tv_trainName);
            tv_detauretime = itemView.findViewById(R.id.tv_detauretime);
            tv_arrivalTime = itemView.findViewById(R.id.tv_arrivalTime);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_fare = itemView.findViewById(R.id.tv_fare);
            tv_status = itemView.findViewById(R.id.tv_status);
            mLayAvailability = itemView.findViewById(R.id.ll_title);
            ll_tag = itemView.findViewById(R.id.ll_tag);
        }
    }
}
