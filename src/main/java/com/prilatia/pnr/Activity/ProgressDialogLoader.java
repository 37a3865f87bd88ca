/*
 * Keeps one shared, non-cancelable progress dialog in a static field: creation points the field at
 * a new dialog and shows it, and dismiss closes the latest one only while it is showing.
 */
package com.prilatia.pnr.Activity;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog shown while a request runs.
 */
public class ProgressDialogLoader {

    private static ProgressDialog progressDialog;

    public static void progressdialog_creation(Context context, String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void progressdialog_dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
