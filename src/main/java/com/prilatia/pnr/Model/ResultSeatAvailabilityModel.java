package com.prilatia.pnr.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Seat availability of the trains from one station to another on one date.
 */
public class ResultSeatAvailabilityModel implements Serializable {

    @SerializedName("ResponseCode")
    private String ResponseCode;

    @SerializedName("Trains")
    private List<Train> Trains;

    public String getResponseCode() {
        return ResponseCode;
    }

    public List<Train> getTrains() {
        return Trains;
    }
}
