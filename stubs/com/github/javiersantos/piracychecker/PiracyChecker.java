// Stand-in for PiracyChecker's installer check. It stays in force: only an enabled store's
// installer passes; any other, or none, gets a dialog that cannot be cancelled and ends the screen.
package com.github.javiersantos.piracychecker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.github.javiersantos.piracychecker.enums.InstallerID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PiracyChecker {
    private final Context context;
    private final List<InstallerID> installers = new ArrayList<>();

    public PiracyChecker(Context context) {
        this.context = context;
    }

    public PiracyChecker enableInstallerId(InstallerID... ids) {
        installers.addAll(Arrays.asList(ids));
        return this;
    }

    public void start() {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        for (InstallerID id : installers) {
            if (id.toIDs().contains(installer)) {
                return;
            }
        }
        new AlertDialog.Builder(context)
                .setMessage("This app was not installed from an allowed store.")
                .setCancelable(false)
                .setPositiveButton("Close", (dialog, which) -> {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                })
                .show();
    }
}
