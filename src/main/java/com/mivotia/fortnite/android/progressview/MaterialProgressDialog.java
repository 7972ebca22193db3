/*
 * Wraps a Dialog around an indeterminate ProgressBar, built with no title, no cancelling and a
 * transparent window so only the wheel shows. run shows it and ClosePD dismisses it; since back
 * cannot close it, the caller always must.
 */
package com.mivotia.fortnite.android.progressview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * An indeterminate progress wheel in a dialog without a frame.
 */
public class MaterialProgressDialog {
    private final Dialog dialog;
    private final ProgressBar progressBar;

    public MaterialProgressDialog(Activity activity) {
        progressBar = new ProgressBar(activity);
        progressBar.setIndeterminate(true);
        dialog = new Dialog(activity);
        // requestWindowFeature has to come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(progressBar);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setLoaderColor(int color) {
        // SRC_IN keeps the drawable's shape and paints it in the given colour.
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void run() {
        dialog.show();
    }

    public void ClosePD() {
        dialog.dismiss();
    }
}
