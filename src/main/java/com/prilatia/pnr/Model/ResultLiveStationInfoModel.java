/*
 * Holds a reply listing trains at a station, read by Gson from JSON: a response code, a status, a
 * message and a "Trains" array. Each array element becomes a Trains entry with schedule and
 * expected times, delay and platform. Every value is a String, so times and delays are kept as
 * received and any arithmetic on them needs parsing first.
 */
package com.prilatia.pnr.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResultLiveStationInfoModel implements Serializable {

    @SerializedName("ResponseCode")
    private String ResponseCode;
    @SerializedName("Status")
    private String Status;
    /**
     * Read from the "Message" key; like the other fields it is null when that key is absent.
     */
    @SerializedName("Message")
    private String Message;
    /**
     * Public and also returned directly by getTrains, so both reach one list.
     */
    @SerializedName("Trains")
    public List<Trains> Trains;

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<ResultLiveStationInfoModel.Trains> getTrains() {
        return Trains;
    }

    public void setTrains(List<ResultLiveStationInfoModel.Trains> trains) {
        Trains = trains;
    }

    /**
     * A non-static inner class, so every entry keeps a hidden reference to its enclosing
     * ResultLiveStationInfoModel, and serializing an entry also writes that reply.
     */
    public class Trains implements Serializable {
        @SerializedName("Name")
        private String Name;
        @SerializedName("Number")
        private String Number;
        @SerializedName("ScheduleArrival")
        private String ScheduleArrival;
        @SerializedName("ScheduleDeparture")
        private String ScheduleDeparture;
        @SerializedName("ExpectedArrival")
        private String ExpectedArrival;
        /**
         * The JSON key is "Delay", while the accessors are getDelayInArrival and
         * setDelayInArrival; parsing follows the annotation, so renaming the accessors leaves it
         * unchanged, but changing this string changes which key is read.
         */
        @SerializedName("Delay")
        private String Delay;
        @SerializedName("ExpectedDeparture")
        private String ExpectedDeparture;
        @SerializedName("Platform")
        private String Platform;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getNumber() {
            return Number;
        }

        public void setNumber(String number) {
            Number = number;
        }

        public String getScheduleArrival() {
            return ScheduleArrival;
        }

        public void setScheduleArrival(String scheduleArrival) {
            ScheduleArrival = scheduleArrival;
        }

        public String getScheduleDeparture() {
            return ScheduleDeparture;
        }

        public void setScheduleDeparture(String scheduleDeparture) {
            ScheduleDeparture = scheduleDeparture;
        }

        public String getExpectedArrival() {
            return ExpectedArrival;
        }

        public void setExpectedArrival(String expectedArrival) {
            ExpectedArrival = expectedArrival;
        }

        public String getDelayInArrival() {
            return Delay;
        }

        public void setDelayInArrival(String delayInArrival) {
            Delay = delayInArrival;
        }

        public String getExpectedDeparture() {
            return ExpectedDeparture;
        }

        public void setExpectedDeparture(String expectedDeparture) {
            ExpectedDeparture = expectedDeparture;
        }

        public String getPlatform() {
            return Platform;
        }

        public void setPlatform(String platform) {
            Platform = platform;
        }
    }
}
