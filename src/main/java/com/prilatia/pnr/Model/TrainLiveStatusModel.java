package com.prilatia.pnr.Model;

import java.io.Serializable;

/**
 * Train suggestions, built from the trains.json asset of "number - name" entries.
 */
public class TrainLiveStatusModel implements Serializable {

    public static class Trains implements Serializable {
        /**
         * The whole entry, number and name, as trains.json holds it.
         */
        private String TrainNo;

        public void setTrainNo(String trainNo) {
            TrainNo = trainNo;
        }

        /**
         * The suggestion row shows the entry, and picking it puts the entry in the field.
         */
        @Override
        public String toString() {
            return TrainNo;
        }
    }
}
