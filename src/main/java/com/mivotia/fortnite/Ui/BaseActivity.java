/*
 * Base activity that other screens extend. It provides a main-thread Handler, an alert-dialog
 * helper, a getActivity() that returns the activity itself, and helpers for the external storage
 * read and write permissions. canReadWritePermission reports whether both permissions are held.
 * openReadWritePermissionDialog chooses which request to make, and the answer comes back through
 * the activity's permission callback with the request code passed in.
 */
package com.mivotia.fortnite.Ui;

import android.Manifest.permission;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.mivotia.fortnite.StaticDataUtils.Utils;
import com.mivotia.fortnite.android.dialog.AlertDialogManager;

public class BaseActivity extends AppCompatActivity {
    public AlertDialogManager alert = new AlertDialogManager();
    /**
     * Created with the activity on the main thread, so Runnables posted to it run on the UI
     * thread.
     */
    public Handler handler = new Handler();
    public FragmentActivity getActivity() {
        return this;
    }

    /**
     * The order of checks matters. If a rationale is pending for write, only write is requested,
     * and the same then applies to read. If neither is pending, the first call requests both and
     * sets the firstTimePermission preference to false. Later calls show the alert dialog instead
     * of requesting.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void openReadWritePermissionDialog(final int permission_constant) {
        boolean firstTimePermission = Utils.getPref(getActivity(), "firstTimePermission", true);
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(
                    getActivity(),
                    new String[]{permission.WRITE_EXTERNAL_STORAGE},
                    permission_constant);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(
                    getActivity(),
                    new String[]{permission.READ_EXTERNAL_STORAGE},
                    permission_constant);
        } else if (firstTimePermission) {
            // First request: ask for both permissions at once
            Utils.setPref(getActivity(), "firstTimePermission", false);
            ActivityCompat.requestPermissions(
                    getActivity(),
                    new String[]{permission.WRITE_EXTERNAL_STORAGE,
                            permission.READ_EXTERNAL_STORAGE},
                    permission_constant);
        } else {
            alert.showAlertPermissionDialog(getActivity());
        }
    }

    public boolean canReadWritePermission() {
        boolean isCheck = false;
        // Below Android M permissions are granted at install, so the check passes; from M on, both
        // write and read must be granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            isCheck = true;
        else if (ContextCompat.checkSelfPermission(getActivity(), permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            isCheck = false;
        else if (ContextCompat.checkSelfPermission(getActivity(), permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            isCheck = false;
        else
            isCheck = true;
        return isCheck;
    }
}
