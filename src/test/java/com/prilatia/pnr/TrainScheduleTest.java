/*
 * Searches the schedule of a train by its number and checks the result toolbar and the first and
 * last route rows. line flattens each row into code, name, arrival, departure and distance. The
 * first stop has no arrival and the last no departure, which RailApiServer sends as "Source" and
 * "Destination"; distance is the stop's km as a whole number.
 */
package com.prilatia.pnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.prilatia.pnr.Activity.Result_train_schedule_Activity;
import com.prilatia.pnr.Activity.Train_schedule_Activity;

import org.junit.Test;

public class TrainScheduleTest extends Screens {

    @Test
    public void scheduleListsTheRoute() throws Exception {
        Train_schedule_Activity screen = open(Train_schedule_Activity.class);
        // Typing the number finds the train through its suggestion, and the toolbar then shows
        // that number.
        pick(screen, R.id.autoCTV_Train_NoOrName, "12951");
        Intent answer = search(screen, R.id.iv_next_train_schedule);

        Result_train_schedule_Activity result = open(Result_train_schedule_Activity.class, answer);
        assertEquals("12951", text(result, R.id.tv_toolbar_train_between_stations));
        View first = row(result, R.id.rv_trainschedule_item, 0);
        assertEquals("MMCT Mumbai Central Source 17:00 0", line(first));
        assertEquals("NDLS New Delhi 08:32 Destination 1385", line(row(result, R.id.rv_trainschedule_item, 4)));

        result.findViewById(R.id.ic_back).performClick();
        assertTrue(result.isFinishing());
    }

    private static String line(View row) {
        return text(row, R.id.tv_StationCode) + " " + text(row, R.id.tv_StationName) + " " + text(row, R.id.tv_ArrivalTime)
                + " " + text(row, R.id.tv_DepartureTime) + " " + text(row, R.id.tv_Distance);
    }
}
