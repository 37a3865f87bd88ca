package com.prilatia.pnr.Model;

import java.io.Serializable;

/**
 * Station suggestions, built from the stations.json asset of station code to name.
 */
public class TrainBetweenStationsModel implements Serializable {

    public static class Station implements Serializable {
        private String StationCode;
        private String NameEn;

        public String getStationCode() {
            return StationCode;
        }

        public void setStationCode(String stationCode) {
            StationCode = stationCode;
        }

        public String getNameEn() {
            return NameEn;
        }

        public void setNameEn(String nameEn) {
            NameEn = nameEn;
        }

        /**
         * The suggestion row shows the name, and picking it puts the name in the field.
         */
        @Override
        public String toString() {
            return NameEn;
        }
    }
}
