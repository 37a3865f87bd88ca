/*
 * Wires the app to a local RailApiServer and renders its launch screen as text. The server's port
 * goes into the pnr.api.url system property before any activity is built, so ApiClient uses it
 * whenever a screen builds its client. print then walks the view tree depth first from the content
 * root, skipping branches that are not shown, and the server is stopped at the end.
 */
package com.prilatia.pnr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Clock;

import railapi.RailApiServer;

/**
 * The start (mvn -q test -Dtest=Launcher): runs the railway stand-in on a free loopback port,
 * points the app at it, starts the manifest's launcher activity under Robolectric and prints the
 * screen it shows, one visible view a line.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        RailApiServer railway = new RailApiServer(Paths.get("stubs/railapi/timetable.json"), Clock.systemDefaultZone());
        // start(0) is given no fixed port, and the value it returns goes into the URL. The
        // property has to be set before setup() runs the activity.
        System.setProperty("pnr.api.url", "http://localhost:" + railway.start(0) + "/");
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest's launch intent supplies the class, so the test follows whichever activity
        // the manifest marks as the entry point.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println(screen.getSimpleName() + ", railway service at " + System.getProperty("pnr.api.url"));
        print(activity.findViewById(android.R.id.content));
        railway.stop();
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden group drops
        // its whole subtree.
        if (!view.isShown()) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty TextView prints its hint after "hint: " so input boxes still show what they
            // ask for; a null hint prints as "null".
            String shown = textView.getText().length() > 0 ? textView.getText().toString() : "hint: " + textView.getHint();
            System.out.println(view.getClass().getSimpleName() + id + " \"" + shown + "\"");
        } else if (!id.isEmpty()) {
            System.out.println(view.getClass().getSimpleName() + id);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
