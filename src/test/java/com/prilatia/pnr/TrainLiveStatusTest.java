/*
 * Checks the live train status search and its result screen. It covers the toolbar, the stops
 * grouped under day headers, delays with their colours, the look of the last stop, and the no-data
 * alert for a day the train does not run. RailApiServer answers with every stop of the train. Each
 * stop has its day, its scheduled times, its times with the running delay added, and the delay
 * itself.
 */
package com.prilatia.pnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prilatia.pnr.Activity.Result_train_live_status;
import com.prilatia.pnr.Activity.Train_Live_Status_Activity;

import org.junit.Test;

public class TrainLiveStatusTest extends Screens {

    @Test
    public void statusListsTheStopsUnderDayHeaders() throws Exception {
        Train_Live_Status_Activity screen = open(Train_Live_Status_Activity.class);
        pick(screen, R.id.autoCTV_Train_NoOrName, "Golden");
        pickDate(screen, 2026, 12, 20);
        Intent answer = search(screen, R.id.iv_next_train_live_status);

        Result_train_live_status result = open(Result_train_live_status.class, answer);
        assertEquals("12903 - Golden Temple Mail", text(result, R.id.tv_toolbar_trainlivestaus));
        assertEquals("Sun, 20 December", text(result, R.id.tv_toolbar_date));
        // A header comes first, and another one between the stops where the day changes.
        assertEquals("Day 0", text(row(result, R.id.rv_trainlivestatus_item, 0), R.id.tv_day_change));
        assertEquals("Mumbai Central", text(row(result, R.id.rv_trainlivestatus_item, 1), R.id.tv_station_name));
        assertEquals("Day 1", text(row(result, R.id.rv_trainlivestatus_item, 2), R.id.tv_day_change));
        View vadodara = row(result, R.id.rv_trainlivestatus_item, 3);
        assertEquals("Vadodara Junction", text(vadodara, R.id.tv_station_name));
        TextView onTime = vadodara.findViewById(R.id.tv_DelayInArrival);
        // The server sends "RT" for a stop without delay, and the row shows it as On Time in
        // green.
        assertEquals("On Time", onTime.getText().toString());
        assertEquals(result.getColor(R.color.color_green), onTime.getCurrentTextColor());
        View ratlam = row(result, R.id.rv_trainlivestatus_item, 4);
        // The actual time is the scheduled one plus the stop's delay: 06:30 plus 20 minutes gives
        // 06:50.
        assertEquals("06:30", text(ratlam, R.id.tv_ScheduleArrival));
        assertEquals("06:50", text(ratlam, R.id.tv_ActualArrival));
        assertEquals("20 min", text(ratlam, R.id.tv_DelayInArrival));
        View delhi = row(result, R.id.rv_trainlivestatus_item, 6);
        // The last stop has no departure, which the server sends as "Destination"; that row also
        // gets the borderwhite background.
        assertEquals("Destination", text(delhi, R.id.tv_ActualDeparture));
        assertEquals(R.drawable.borderwhite, shadowOf(delhi.getBackground()).getCreatedFromResId());

        result.findViewById(R.id.ic_back).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void trainNotRunningThatDayShowsTheAlert() throws Exception {
        Train_Live_Status_Activity screen = open(Train_Live_Status_Activity.class);
        pick(screen, R.id.autoCTV_Train_NoOrName, "Howrah");
        // On this day runs() is false, either because the weekday is not in the train's runs list
        // or because the train is cancelled. The answer's route is then empty and the alert shows.
        pickDate(screen, 2026, 12, 25);

        searchShowsNoDataAlert(screen, R.id.iv_next_train_live_status);
    }
}
