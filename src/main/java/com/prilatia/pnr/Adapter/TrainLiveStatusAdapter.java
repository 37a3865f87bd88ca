package com.prilatia.pnr.Adapter;

import android.content.Context;

import com.prilatia.pnr.Model.TrainLiveStatusModel;

/**
 * Train suggestions for a train field: each row shows a train entry, number and name.
 */
public class TrainLiveStatusAdapter extends SuggestionAdapter<TrainLiveStatusModel.Trains> {

    public TrainLiveStatusAdapter(Context context, int resource) {
        super(context, resource);
    }
}
