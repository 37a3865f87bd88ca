package com.prilatia.pnr.Constant;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's alert dialogs, each shown with one OK button that closes it.
 */
public class Constant {

    /** A request that found nothing, or an answer the app could not use. */
    public static void Alertdialog(Context context) {
        show(context, "No Data Found", "Nothing was found for this search. Please check it and try again.");
    }

    public static void AlertdialogNetConnection(Context context) {
        show(context, "No Internet Connection", "Please connect to the internet and try again.");
    }

    public static void Alertdialogcommingsoon(Context context) {
        show(context, "Coming Soon", "This feature is coming soon.");
    }

    /** The answer is for another PNR than the one typed. */
    public static void AlertdialogPNRStatus(Context context) {
        show(context, "PNR Status", "The PNR number does not match. Please enter a valid PNR number.");
    }

    private static void show(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
