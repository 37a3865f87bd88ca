/*
 * Checks the live station board: picking a station and searching opens a result screen that lists
 * the trains due within two hours, with name and number, expected arrival and departure, and
 * delay. A station picked from partial text must give that station's board. The adapter is also
 * bound directly, to see how a reused row shows a late train's delay.
 */
package com.prilatia.pnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prilatia.pnr.Activity.Live_station_info_Activity;
import com.prilatia.pnr.Activity.Result_live_station_info;
import com.prilatia.pnr.Adapter.ResultLiveStationInfoAdapter;
import com.prilatia.pnr.Model.ResultLiveStationInfoModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class LiveStationTest extends Screens {

    @Test
    public void stationListsTheTrainsOfTheNextTwoHours() throws Exception {
        Live_station_info_Activity screen = open(Live_station_info_Activity.class);
        pick(screen, R.id.autoCTV_station_name, "New Delhi");
        Intent answer = search(screen, R.id.iv_next_live_station_info);

        // At 07:30 only the Rajdhani, due 08:32, reaches New Delhi within two hours.
        Result_live_station_info result = open(Result_live_station_info.class, answer);
        assertEquals("New Delhi", text(result, R.id.tv_toolbar_train_between_stations));
        // The count is formatted into the sentence as is, so one train reads "1 Trains".
        assertEquals("1 Trains departing from/arriving at New Delhi in next 2 hrs.", text(result, R.id.tv_train_arrive_depart));
        View rajdhani = row(result, R.id.rv_livestationinfo_item, 0);
        assertEquals("Mumbai Rajdhani(12951)", text(rajdhani, R.id.tv_train_name));
        assertEquals("08:32", text(rajdhani, R.id.tv_ExpectedArrival));
        // The departure reads "Destination" because New Delhi is where this train ends.
        assertEquals("Destination", text(rajdhani, R.id.tv_ExpectedDeparture));
        // The service's "RT" delay is shown as "On Time".
        assertEquals("On Time", text(rajdhani, R.id.tv_DelayInArrival));

        result.findViewById(R.id.ic_back).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void boardOfThePickedStationWhenOtherNamesContainIt() throws Exception {
        Live_station_info_Activity screen = open(Live_station_info_Activity.class);
        // "Delhi" matches more than one station name; the board shown belongs to the picked
        // station, with the Howrah Rajdhani first.
        pick(screen, R.id.autoCTV_station_name, "Delhi");
        Result_live_station_info result = open(Result_live_station_info.class, search(screen, R.id.iv_next_live_station_info));
        assertEquals("Howrah Rajdhani(12301)", text(row(result, R.id.rv_livestationinfo_item, 0), R.id.tv_train_name));
    }

    @Test
    public void aRowReusedForALateTrainShowsItsDelayInBlack() {
        ResultLiveStationInfoModel board = new ResultLiveStationInfoModel();
        // Trains is an inner class, so each instance is made through the outer board with
        // board.new.
        ResultLiveStationInfoModel.Trains onTime = board.new Trains(), late = board.new Trains();
        for (ResultLiveStationInfoModel.Trains train : Arrays.asList(onTime, late)) {
            train.setExpectedArrival("08:32");
            train.setExpectedDeparture("Destination");
        }
        onTime.setDelayInArrival("RT");
        late.setDelayInArrival("20 min");
        Context context = RuntimeEnvironment.getApplication();
        // bindInTurn binds position 0 and then position 1 to the same row, so the late train lands
        // on a row first styled for an on-time train.
        View row = bindInTurn(new ResultLiveStationInfoAdapter(context, Arrays.asList(onTime, late)), 0, 1);

        TextView delay = row.findViewById(R.id.tv_DelayInArrival);
        assertEquals("20 min", delay.getText().toString());
        // The test fails if the colour set while binding the on-time train stays on the reused
        // row.
        assertEquals(context.getColor(R.color.color_black), delay.getCurrentTextColor());
    }
}
