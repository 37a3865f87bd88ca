package com.prilatia.pnr.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The running status of one train on one date, stop by stop.
 */
public class ResultTrainLiveStatusModel implements Serializable {

    @SerializedName("ResponseCode")
    private String ResponseCode;

    @SerializedName("TrainRoute")
    private List<TrainRoute> TrainRoute;

    public String getResponseCode() {
        return ResponseCode;
    }

    public List<TrainRoute> getTrainRoute() {
        return TrainRoute;
    }

    /**
     * One stop. Times are "HH:mm"; the first stop arrives as "Source" and the last departs as
     * "Destination". The delay is "RT" when the train runs on time.
     */
    public static class TrainRoute implements Serializable {
        @SerializedName("StationName")
        private String StationName;
        @SerializedName("StationCode")
        private String StationCode;
        @SerializedName("Day")
        private String Day;
        @SerializedName("ScheduleArrival")
        private String ScheduleArrival;
        @SerializedName("ActualArrival")
        private String ActualArrival;
        @SerializedName("ScheduleDeparture")
        private String ScheduleDeparture;
        @SerializedName("ActualDeparture")
        private String ActualDeparture;
        @SerializedName("DelayInArrival")
        private String DelayInArrival;

        public String getStationName() {
            return StationName;
        }

        public String getStationCode() {
            return StationCode;
        }

        public String getDay() {
            return Day;
        }

        public String getScheduleArrival() {
            return ScheduleArrival;
        }

        public String getActualArrival() {
            return ActualArrival;
        }

        public String getScheduleDeparture() {
            return ScheduleDeparture;
        }

        public String getActualDeparture() {
            return ActualDeparture;
        }

        public String getDelayInArrival() {
            return DelayInArrival;
        }
    }
}
