package com.prilatia.pnr.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.prilatia.pnr.Model.TrainLiveStatusModel;

import java.util.List;

/**
 * Train suggestions for a train field. The screen filters the trains itself and hands the matches
 * in through setData; each row shows a train entry, and picking one puts it in the field.
 */
public class TrainLiveStatusAdapter extends ArrayAdapter<TrainLiveStatusModel.Trains> {

    public TrainLiveStatusAdapter(Context context, int resource) {
        super(context, resource);
    }

    /**
     * Replaces the suggestions. The caller then calls notifyDataSetChanged.
     */
    public void setData(List<TrainLiveStatusModel.Trains> trains) {
        setNotifyOnChange(false);
        clear();
        addAll(trains);
    }

    /**
     * The matches are already filtered, so the filter hands back the current suggestions.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.count = getCount();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }
        };
    }
}
