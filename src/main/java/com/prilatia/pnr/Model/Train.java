/*
 * One Gson-mapped train of a seat availability answer, with its per-class Availability list;
 * deserialization alone sets the fields, and getters read them back. Times and fares stay strings,
 * so any date parsing or arithmetic is left to the caller.
 */
package com.prilatia.pnr.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One train of a seat availability answer. Departure and arrival come as "yyyy-MM-dd HH:mm".
 */
public class Train implements Serializable {

    @SerializedName("TrainNo")
    private String TrainNo;
    @SerializedName("TrainName")
    private String TrainName;
    /**
     * Date and time share one string, so parsing it needs the full pattern, not the hours and
     * minutes alone.
     */
    @SerializedName("DepartureTime")
    private String DepartureTime;
    @SerializedName("ArrivalTime")
    private String ArrivalTime;
    /**
     * One entry per class; null when the train has no availability to show.
     */
    @SerializedName("Availability")
    private List<Availability> Availability;

    public String getTrainNo() {
        return TrainNo;
    }

    public String getTrainName() {
        return TrainName;
    }

    public String getDepartureTime() {
        return DepartureTime;
    }

    public String getArrivalTime() {
        return ArrivalTime;
    }

    public List<Availability> getAvailability() {
        return Availability;
    }

    /**
     * One class's status and fare for this train, keyed by ClassCode; Fare is text, not a number.
     */
    public static class Availability implements Serializable {
        @SerializedName("ClassCode")
        private String ClassCode;
        @SerializedName("Fare")
        private String Fare;
        @SerializedName("Status")
        private String Status;

        public String getClassCode() {
            return ClassCode;
        }

        public String getFare() {
            return Fare;
        }

        public String getStatus() {
            return Status;
        }
    }
}
