/*
 * Gson builds this Serializable schedule answer from JSON: a response code and a Route list of
 * stops, each with station code and name, arrival, departure and distance, all kept as strings.
 */
package com.prilatia.pnr.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The stops of one train in order.
 */
public class ResultTrainScheduleModel implements Serializable {

    @SerializedName("ResponseCode")
    private String ResponseCode;

    /**
     * Gson fills the list in the JSON array's order, so the stops stay in the order the service
     * sends them.
     */
    @SerializedName("Route")
    private List<Route> Route;

    public String getResponseCode() {
        return ResponseCode;
    }

    public List<Route> getRoute() {
        return Route;
    }

    public static class Route implements Serializable {
        @SerializedName("StationCode")
        private String StationCode;
        @SerializedName("StationName")
        private String StationName;
        @SerializedName("ArrivalTime")
        private String ArrivalTime;
        @SerializedName("DepartureTime")
        private String DepartureTime;
        @SerializedName("Distance")
        private String Distance;

        public String getStationCode() {
            return StationCode;
        }

        public String getStationName() {
            return StationName;
        }

        public String getArrivalTime() {
            return ArrivalTime;
        }

        public String getDepartureTime() {
            return DepartureTime;
        }

        public String getDistance() {
            return Distance;
        }
    }

    /** The schedule screen declares lists of these, but reads nothing from them. */
    public static class Classes implements Serializable {
    }

    /**
     * An empty class, like Classes, so Gson keeps nothing of any JSON read into it.
     */
    public static class Days implements Serializable {
    }
}
