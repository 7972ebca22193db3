/*
 * Checks the exit screen. With a connection the catalog fills a grid, and a tap on an entry opens
 * its store page. Without one, a toast shows and the grid never gets an adapter. Back alone does
 * nothing, while the No and Yes views go to the dashboard or finish.
 */
package com.mivotia.fortnite.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mivotia.fortnite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The catalog tests need the stand-in up: stubs/catalog/run.sh starts it. */
@RunWith(RobolectricTestRunner.class)
public class ExitMoreAppTest {
    @Test
    public void catalogAppsFillTheGridAndOpenTheirStorePages() throws InterruptedException {
        ExitMoreApp exit = Robolectric.setupActivity(ExitMoreApp.class);
        RecyclerView grid = (RecyclerView) exit.findViewById(R.id.recyclerView);
        // The catalog arrives asynchronously, so this polls up to 300 times at 50 ms, 15 seconds
        // in all, idling the looper each time to deliver the result.
        for (int i = 0; i < 300 && grid.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(1, ((ViewGroup) exit.findViewById(R.id.native_ad)).getChildCount());

        // One more idle lets the grid lay out its cells, so the holder lookup below finds position
        // 1.
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent store = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The second entry's package must come back as a store details URL, opened with
        // ACTION_VIEW.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.collagemaker", store.getDataString());
    }

    @Test
    public void noConnectionShowsTheToastAndNoGrid() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // NetworkStatus.getConnectivityStatus treats a null active network as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        ExitMoreApp exit = Robolectric.setupActivity(ExitMoreApp.class);
        assertEquals("Please cheked your internet connection!!", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) exit.findViewById(R.id.recyclerView)).getAdapter());
    }

    @Test
    public void backStaysNoOpensDashboardYesFinishes() {
        ExitMoreApp exit = Robolectric.setupActivity(ExitMoreApp.class);
        // Back alone must not finish; of the calls below, only the Yes view does.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.tvNo).performClick();
        assertEquals(Dashboard.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.tvYes).performClick();
        assertTrue(exit.isFinishing());
    }
}
