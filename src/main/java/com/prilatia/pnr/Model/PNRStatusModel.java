/*
 * Holds one PNR status reply as Gson fills it from JSON. Each annotated field takes the value of
 * the JSON key named in its @SerializedName, and the nested Passangers type holds one entry per
 * element of the "Passangers" array. Every value, codes and dates included, is kept as a String,
 * so any parsing or comparison is left to callers. Implementing Serializable lets a filled
 * instance be written out with Java serialization as a whole, passenger list included.
 */
package com.prilatia.pnr.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PNRStatusModel implements Serializable {

    /**
     * The annotation, not the field name, decides which JSON key is read, so renaming a field
     * keeps parsing intact but changing the annotation string breaks it; a key absent from the
     * JSON leaves the field null.
     */
    @SerializedName("PnrNumber")
    private String PnrNumber;
    @SerializedName("Status")
    private String Status;
    @SerializedName("ResponseCode")
    private String ResponseCode;
    @SerializedName("TrainNumber")
    private String TrainNumber;
    @SerializedName("TrainName")
    private String TrainName;
    @SerializedName("JourneyClass")
    private String JourneyClass;
    @SerializedName("ChatPrepared")
    private String ChatPrepared;
    @SerializedName("From")
    private String From;
    @SerializedName("To")
    private String To;
    @SerializedName("JourneyDate")
    private String JourneyDate;
    /**
     * Public as well as exposed through getPassangers, so both paths reach the same list; it stays
     * null when the reply has no "Passangers" key.
     */
    @SerializedName("Passangers")
    public List<Passangers> Passangers;

    public String getPnrNumber() {
        return PnrNumber;
    }

    public void setPnrNumber(String pnrNumber) {
        PnrNumber = pnrNumber;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }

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

    public String getJourneyClass() {
        return JourneyClass;
    }

    public void setJourneyClass(String journeyClass) {
        JourneyClass = journeyClass;
    }

    public String getChatPrepared() {
        return ChatPrepared;
    }

    public void setChatPrepared(String chatPrepared) {
        ChatPrepared = chatPrepared;
    }

    public String getFrom() {
        return From;
    }

    public void setFrom(String from) {
        From = from;
    }

    public String getTo() {
        return To;
    }

    public void setTo(String to) {
        To = to;
    }

    public String getJourneyDate() {
        return JourneyDate;
    }

    public void setJourneyDate(String journeyDate) {
        JourneyDate = journeyDate;
    }

    public List<PNRStatusModel.Passangers> getPassangers() {
        return Passangers;
    }

    public void setPassangers(List<PNRStatusModel.Passangers> passangers) {
        Passangers = passangers;
    }

    /**
     * A non-static inner class, so each instance carries a hidden reference to its enclosing
     * PNRStatusModel, and Java serialization of one passenger also writes that model.
     */
    public class Passangers implements Serializable {
        @SerializedName("Passenger")
        private String Passenger;
        @SerializedName("BookingStatus")
        private String BookingStatus;
        @SerializedName("CurrentStatus")
        private String CurrentStatus;

        public String getPassenger() {
            return Passenger;
        }

        public void setPassenger(String passenger) {
            Passenger = passenger;
        }

        public String getBookingStatus() {
            return BookingStatus;
        }

        public void setBookingStatus(String bookingStatus) {
            BookingStatus = bookingStatus;
        }

        public String getCurrentStatus() {
            return CurrentStatus;
        }

        public void setCurrentStatus(String currentStatus) {
            CurrentStatus = currentStatus;
        }
    }
}
