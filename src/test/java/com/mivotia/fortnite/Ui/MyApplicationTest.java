/*
 * Checks two effects of the application class. Starting an activity stores a user agent preference
 * and initializes the shared ImageLoader. Both gallery refresh methods pass their file's path to
 * the media scanner.
 */
package com.mivotia.fortnite.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void startStoresTheUserAgentAndSetsUpTheImageLoader() {
        // Starting any activity first creates the application, and that is where the preference
        // and the loader are expected to be set up.
        Robolectric.setupActivity(Dashboard.class);
        String agent = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("USER_AGENT", "");
        // Only the ending is checked; on failure the message shows the value that was stored.
        assertTrue(agent, agent.endsWith("(1;1.0)"));
        assertTrue(ImageLoader.getInstance().isInited());
    }

    @Test
    public void galleryRefreshesScanTheFile() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.refreshGallery(new File("/sdcard/a.png"));
        app.refreshdeleteGallery(new File("/sdcard/b.png"));
        // The paths are compared as a set, so the order of the two scans does not matter.
        assertEquals(new HashSet<>(Arrays.asList("/sdcard/a.png", "/sdcard/b.png")), ShadowMediaScannerConnection.getSavedPaths());
    }
}
