package com.prilatia.pnr.Adapter;

import android.content.Context;

/**
 * Station suggestions for the destination field; they work as those of the source field.
 */
public class TrainBetweenStationsAdapterDestination extends TrainBetweenStationsAdapterSource {

    public TrainBetweenStationsAdapterDestination(Context context, int resource) {
        super(context, resource);
    }
}
