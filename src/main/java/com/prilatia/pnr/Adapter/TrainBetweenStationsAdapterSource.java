package com.prilatia.pnr.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.prilatia.pnr.Model.TrainBetweenStationsModel;

import java.util.List;

/**
 * Station suggestions for a station field. The screen filters the stations itself and hands the
 * matches in through setData; each row shows a station name, and picking one puts it in the field.
 */
public class TrainBetweenStationsAdapterSource extends ArrayAdapter<TrainBetweenStationsModel.Station> {

    public TrainBetweenStationsAdapterSource(Context context, int resource) {
        super(context, resource);
    }

    /**
     * Replaces the suggestions. The caller then calls notifyDataSetChanged.
     */
    public void setData(List<TrainBetweenStationsModel.Station> stations) {
        setNotifyOnChange(false);
        clear();
        addAll(stations);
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
