/*
 * Holds a reply listing trains, read by Gson from JSON. The top level carries the response code, a
 * total count, a status and a last-update text, and each element of the "Trains" array becomes one
 * Trains entry. All values are Strings, so TotalTrain is text and is not checked against the list
 * size.
 */
package com.prilatia.pnr.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResultCancelledTrainModel implements Serializable {

    @SerializedName("ResponseCode")
    private String ResponseCode;
    /**
     * Kept as text; a caller wanting a number must parse it and handle a null or non-numeric value
     * itself.
     */
    @SerializedName("TotalTrain")
    private String TotalTrain;
    @SerializedName("Status")
    private String Status;
    @SerializedName("LastUpdate")
    private String LastUpdate;
    /**
     * Public and also returned by getTrains without copying, so changes through either reach the
     * same list; null when the key is absent.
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

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up here.
     */
    public void setTrains(List<Trains> trains) {
        Trains = trains;
    }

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
    }
}
