/*
 * Checks the screen shown after an image is saved, which is started with that image's absolute
 * path in the "URI" extra. The screen should show the image and toast when a share target app is
 * missing. It should send the image when that app is present. More should open a chooser, and Home
 * should restart the dashboard in a new task.
 */
package com.mivotia.fortnite.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.mivotia.fortnite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SavedActivityTest {
    private String path;
    private SavedActivity saved;

    @Before
    public void startWithASavedImage() throws IOException {
        // The image sits in the app's own files folder, so no storage permission is involved.
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "saved.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        path = image.getAbsolutePath();
        saved = Robolectric.buildActivity(SavedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SavedActivity.class).putExtra("URI", path)).setup().get();
        // With checkActivities on, starting an intent that no installed activity handles fails as
        // on a device, which is what the not-installed toasts depend on.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void showsTheImageAndSharesItToWhatsAppWhenInstalled() throws Exception {
        ImageView shown = (ImageView) saved.findViewById(R.id.shareimageview);
        // The image loads asynchronously, so this polls up to 200 times at 50 ms, 10 seconds in
        // all, idling the looper until a drawable is set.
        for (int i = 0; i < 200 && shown.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(shown.getDrawable());

        saved.findViewById(R.id.llWhatsapp).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
        saved.findViewById(R.id.llGooglePlus).performClick();
        assertEquals("Google Plus doesn't installed", ShadowToast.getTextOfLatestToast());

        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        packages.addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        packages.addIntentFilterForActivity(whatsapp, filter);
        saved.findViewById(R.id.iv_whatsapp).performClick();
        Intent share = shadowOf(saved).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The stream is expected as Uri.parse of the plain path, with no file scheme added.
        assertEquals(Uri.parse(path), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void moreOpensTheChooserAndHomeClearsTheTask() {
        // Checking is turned off so the chooser can start even though nothing registered resolves
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        saved.findViewById(R.id.llMore).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(saved).getNextStartedActivity().getAction());

        saved.findViewById(R.id.imgHome).performClick();
        Intent home = shadowOf(saved).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), home.getComponent().getClassName());
        // Exactly these two flags: the dashboard starts in a fresh task with the old activities
        // cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(saved.isFinishing());
    }
}
