/*
 * Builds a "Wait..." progress dialog into the static Myspin, so each new Spinner replaces the
 * dialog every youn screen shows and dismisses.
 */
package com.elmenix.newrelations;

import android.app.AlertDialog;
import android.content.Context;

import dmax.dialog.SpotsDialog;

public class Spinner {

    public static AlertDialog Myspin;
    private Context context;

    public Spinner(Context context) {
        this.context = context;
        Myspin =new SpotsDialog.Builder()
                .setContext(this.context)
                .setTheme(R.style.SPinAlert)
                .setMessage("Wait...")
                .build();
    }


}
