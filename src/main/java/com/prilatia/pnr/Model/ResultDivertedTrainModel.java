/*
 * Holds a reply listing trains, read by Gson from JSON, with the same top-level keys as
 * ResultCancelledTrainModel: response code, total count, status, last-update text and a "Trains"
 * array. Its Trains entries add the DivertedFrom and DivertedTo keys to the same six train fields.
 * Because the two models are separate types, a list from one cannot be assigned to the other.
 */
package com.prilatia.pnr.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResultDivertedTrainModel implements Serializable {

    @SerializedName("ResponseCode")
    private String ResponseCode;
    /**
     * Kept as text like every field here; parse it before using it as a count, allowing for null
     * when the key is absent.
     */
    @SerializedName("TotalTrain")
    private String TotalTrain;
    @SerializedName("Status")
    private String Status;
    @SerializedName("LastUpdate")
    private String LastUpdate;
    /**
     * Public and also handed out by getTrains without a copy, so both give the same list.
     */
    @SerializedName("Trains")
    public List<Trains> Trains;

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }

    public String getTotalTrain() {
        return TotalTrain;
    }

    public void setTotalTrain(String totalTrain) {
        TotalTrain = totalTrain;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        LastUpdate = lastUpdate;
    }

    public List<Trains> getTrains() {
        return Trains;
    }

    public void setTrains(List<Trains> trains) {
        Trains = trains;
    }

    /**
     * Static nested, so it needs no enclosing reply instance; each entry maps one element of the
     * "Trains" array, and any of its keys missing from that element leaves the matching field
     * null.
     */
    public static class Trains implements Serializable {
        @SerializedName("TrainNumber")
        private String TrainNumber;
        @SerializedName("TrainName")
        private String TrainName;
        @SerializedName("StartDate")
        private String StartDate;
        @SerializedName("TrainType")
        private String TrainType;
        @SerializedName("Source")
        private String Source;
        @SerializedName("Destination")
        private String Destination;
        /**
         * DivertedFrom and DivertedTo are the two keys this entry reads beyond those of the
         * cancelled-train entry; both stay plain Strings with no format imposed.
         */
        @SerializedName("DivertedFrom")
        private String DivertedFrom;
        @SerializedName("DivertedTo")
        private String DivertedTo;

        public String getTrainNumber() {
            return TrainNumber;
        }

        public void setTrainNumber(String trainNumber) {
            TrainNumber = trainNumber;
        }

        public String getTrainName() {
            return TrainName;
        }

        public void setTrainName(String trainName) {
            TrainName = trainName;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String startDate) {
            StartDate = startDate;
        }

        public String getTrainType() {
            return TrainType;
        }

        public void setTrainType(String trainType) {
            TrainType = trainType;
        }

        public String getSource() {
            return Source;
        }

        public void setSource(String source) {
            Source = source;
        }

        public String getDestination() {
            return Destination;
        }

        public void setDestination(String destination) {
            Destination = destination;
        }

        public String getDivertedFrom() {
            return DivertedFrom;
        }

        public void setDivertedFrom(String divertedFrom) {
            DivertedFrom = divertedFrom;
        }

        public String getDivertedTo() {
            return DivertedTo;
        }

        public void setDivertedTo(String divertedTo) {
            DivertedTo = divertedTo;
        }
    }
}
