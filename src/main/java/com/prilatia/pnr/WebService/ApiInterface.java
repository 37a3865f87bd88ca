/*
 * Declares the Retrofit endpoints, one GET call per reply model. Each takes the complete request
 * URL as its argument through @Url, so the caller builds the path and query. The response body is
 * turned into the model by the converter the Retrofit instance was built with.
 */
package com.prilatia.pnr.WebService;

import com.prilatia.pnr.Model.PNRStatusModel;
import com.prilatia.pnr.Model.ResultCancelledTrainModel;
import com.prilatia.pnr.Model.ResultDivertedTrainModel;
import com.prilatia.pnr.Model.ResultFareEnquiryModel;
import com.prilatia.pnr.Model.ResultLiveStationInfoModel;
import com.prilatia.pnr.Model.ResultSeatAvailabilityModel;
import com.prilatia.pnr.Model.ResultTrainBetweenStationsModel;
import com.prilatia.pnr.Model.ResultTrainLiveStatusModel;
import com.prilatia.pnr.Model.ResultTrainScheduleModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiInterface {

    @GET
    Call<PNRStatusModel> getPNRStatus(@Url String url);

    @GET
    Call<ResultTrainBetweenStationsModel> getResultTrainBetweenStations(@Url String url);

    @GET
    Call<ResultSeatAvailabilityModel> getResultSeatAvailability(@Url String url);

    @GET
    Call<ResultFareEnquiryModel> getResultFareEnquiry(@Url String url);

    @GET
    Call<ResultTrainLiveStatusModel> getResultTrainLiveStatus(@Url String url);

    @GET
    Call<ResultTrainScheduleModel> getResultTrainSchedule(@Url String url);

    @GET
    Call<ResultCancelledTrainModel> getResultCancelledTrain(@Url String url);

    @GET
    Call<ResultDivertedTrainModel> getResultDivertedTrain(@Url String url);

    @GET
    Call<ResultLiveStationInfoModel> getResultLiveStationInfo(@Url String url);
}
