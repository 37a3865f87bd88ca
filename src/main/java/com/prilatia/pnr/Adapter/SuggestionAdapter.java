package com.prilatia.pnr.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.List;

/**
 * Suggestions for a field that its screen filters itself, handing the matches in through setData.
 * Each row shows an item's text, and picking one puts that text in the field.
 */
public class SuggestionAdapter<T> extends ArrayAdapter<T> {

    public SuggestionAdapter(Context context, int resource) {
        super(context, resource);
    }

    /**
     * Replaces the suggestions. The caller then calls notifyDataSetChanged.
     */
    public void setData(List<T> items) {
        setNotifyOnChange(false);
        clear();
        addAll(items);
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
