package com.prilatia.pnr.Adapter;

import android.content.Context;

import com.prilatia.pnr.Model.TrainBetweenStationsModel;

/**
 * Station suggestions for a station field: each row shows a station name.
 */
public class TrainBetweenStationsAdapterSource extends SuggestionAdapter<TrainBetweenStationsModel.Station> {

    public TrainBetweenStationsAdapterSource(Context context, int resource) {
        super(context, resource);
    }
}
