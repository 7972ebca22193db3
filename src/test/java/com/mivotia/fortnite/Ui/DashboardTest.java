/*
 * Checks the start screen's My Album button in each permission state, and its back button. With
 * storage granted the button opens Album. Without it, the first press should request write and
 * read. Once a rationale is due for read, a press should request read alone. Once no rationale is
 * due, a press should show the settings dialog, whose positive button opens this app's details
 * page.
 */
package com.mivotia.fortnite.Ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.mivotia.fortnite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Robolectric gives each test a fresh application, so a permission counts as granted only
     * where a test grants it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void myAlbumOpensTheAlbumWithStoragePermission() {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
        dashboard.findViewById(R.id.btnMyAlbum).performClick();
        assertEquals(Album.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myAlbumAsksForStorageThenExplainsWhenRefused() {
        // No permission is granted in this test, so the click must take the request path.
        Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
        dashboard.findViewById(R.id.btnMyAlbum).performClick();
        // The order is compared too: write first, then read.
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                shadowOf(dashboard).getLastRequestedPermission().requestedPermissions);

        // With a rationale due for read, the request narrows to read alone.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true);
        dashboard.findViewById(R.id.btnMyAlbum).performClick();
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE},
                shadowOf(dashboard).getLastRequestedPermission().requestedPermissions);

        // Still refused and no rationale due is the refused-for-good case, so the explaining
        // AlertDialog is expected instead of another request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, false);
        dashboard.findViewById(R.id.btnMyAlbum).performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the button's click finish before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data is a "package:" URI carrying the application id, which is the form
        // Uri.fromParts builds.
        assertEquals("package:com.mivotia.fortnite", settings.getDataString());
    }

    @Test
    public void backOpensTheExitScreen() {
        Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
        // Back must both open ExitMoreApp and finish the dashboard, so the dashboard leaves the
        // back stack.
        dashboard.onBackPressed();
        assertEquals(ExitMoreApp.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
    }
}
