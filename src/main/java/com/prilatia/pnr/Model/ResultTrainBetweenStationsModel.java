/*
 * Gson maps the service's JSON onto these Serializable classes by the keys in each
 * @SerializedName: a response code, then a list of Trains, each carrying a nested Days object of
 * seven weekday flags. Every field is a string read back through a getter, with no setters.
 * Nothing here parses times, durations or flags, so the screens turn them into whatever they show.
 */
package com.prilatia.pnr.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Trains running from one station to another, with the weekdays each runs on.
 */
public class ResultTrainBetweenStationsModel implements Serializable {

    /**
     * Null when the JSON has no ResponseCode key, since Gson leaves absent fields unset.
     */
    @SerializedName("ResponseCode")
    private String ResponseCode;

    /**
     * Null, not empty, when the key is absent or null; a reader must check for null before walking
     * the list.
     */
    @SerializedName("Trains")
    private List<Trains> Trains;

    public String getResponseCode() {
        return ResponseCode;
    }

    public List<Trains> getTrains() {
        return Trains;
    }

    /**
     * One train's row. The class and the list field share the name Trains, which Java keeps apart
     * because one is a type and the other a field.
     */
    public static class Trains implements Serializable {
        @SerializedName("TrainNo")
        private String TrainNo;
        @SerializedName("TrainName")
        private String TrainName;
        @SerializedName("Source")
        private String Source;
        @SerializedName("Destination")
        private String Destination;
        @SerializedName("DepartureTime")
        private String DepartureTime;
        @SerializedName("ArrivalTime")
        private String ArrivalTime;
        @SerializedName("TravelTime")
        private String TravelTime;
        /**
         * A nested object, not a string: Gson builds a Days instance from the JSON object found
         * under this key.
         */
        @SerializedName("Days")
        private Days Days;

        public String getTrainNo() {
            return TrainNo;
        }

        public String getTrainName() {
            return TrainName;
        }

        public String getSource() {
            return Source;
        }

        public String getDestination() {
            return Destination;
        }

        public String getDepartureTime() {
            return DepartureTime;
        }

        public String getArrivalTime() {
            return ArrivalTime;
        }

        public String getTravelTime() {
            return TravelTime;
        }

        public Days getDays() {
            return Days;
        }
    }

    /**
     * "Y" for each weekday the train runs on, else "N".
     */
    public static class Days implements Serializable {
        /**
         * Each flag stays the raw string from the JSON, so a reader compares it with the expected
         * letter itself.
         */
        @SerializedName("Mon")
        private String Mon;
        @SerializedName("Tue")
        private String Tue;
        @SerializedName("Wed")
        private String Wed;
        @SerializedName("Thu")
        private String Thu;
        @SerializedName("Fri")
        private String Fri;
        @SerializedName("Sat")
        private String Sat;
        @SerializedName("Sun")
        private String Sun;

        public String getMon() {
            return Mon;
        }

        public String getTue() {
            return Tue;
        }

        public String getWed() {
            return Wed;
        }

        public String getThu() {
            return Thu;
        }

        public String getFri() {
            return Fri;
        }

        public String getSat() {
            return Sat;
        }

        public String getSun() {
            return Sun;
        }
    }
}
