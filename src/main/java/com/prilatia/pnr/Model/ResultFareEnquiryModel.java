/*
 * Gson fills this Serializable answer from the JSON keys named in each @SerializedName, and the
 * getters only read the fields back. With no setters, the values come from deserialization alone.
 * Fares holds one Name and Fare pair per class, and every value, the fare included, stays the
 * string the service sent, so any sum or comparison of fares is up to the caller.
 */
package com.prilatia.pnr.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The fare of each class of one train between two of its stations.
 */
public class ResultFareEnquiryModel implements Serializable {

    @SerializedName("ResponseCode")
    private String ResponseCode;
    @SerializedName("TrainName")
    private String TrainName;
    @SerializedName("From")
    private String From;
    @SerializedName("To")
    private String To;
    @SerializedName("Fares")
    private List<Fares> Fares;

    public String getResponseCode() {
        return ResponseCode;
    }

    public String getTrainName() {
        return TrainName;
    }

    public String getFrom() {
        return From;
    }

    public String getTo() {
        return To;
    }

    public List<Fares> getFares() {
        return Fares;
    }

    public static class Fares implements Serializable {
        @SerializedName("Name")
        private String Name;
        @SerializedName("Fare")
        private String Fare;

        public String getName() {
            return Name;
        }

        public String getFare() {
            return Fare;
        }
    }
}
