/*
 * Drives the Album screen under Robolectric with two images and a text file in the save folder.
 * The grid should list only the images, and a tap should open a pager dialog at that image whose
 * share, set-as and delete buttons act on the page shown. The helpers start the screen, tap a grid
 * cell and press a dialog button. Each idles the main looper so posted work has run before the
 * asserts.
 */
package com.mivotia.fortnite.Ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mivotia.fortnite.R;
import com.mivotia.fortnite.StaticDataUtils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    private File folder;

    @Before
    public void saveImages() throws IOException {
        folder = new File(Environment.getExternalStorageDirectory(), Utils.SAVE_FOLDER);
        // mkdirs because the folder need not exist yet. ImageIO writes PNG bytes under every name,
        // so only the file names decide which files count as images.
        folder.mkdirs();
        for (String name : new String[]{"a.jpg", "b.png", "notes.txt"})
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(folder, name));
        // Both storage permissions are granted by default; a test that needs one refused revokes
        // it itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    private Album start() {
        Album album = Robolectric.setupActivity(Album.class);
        // Runs the work the screen posted to the main thread while starting, before anything is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return album;
    }

    private RecyclerView grid(Album album) {
        return (RecyclerView) album.findViewById(R.id.recyclerViewAlbum);
    }

    private Dialog tap(Album album, int position) {
        // The cell must already be laid out, or findViewHolderForAdapterPosition returns null. The
        // latest dialog is the one this tap opened.
        grid(album).findViewHolderForAdapterPosition(position).itemView.performClick();
        return ShadowDialog.getLatestDialog();
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridListsTheSavedImages() {
        Album album = start();
        // Two, not three: notes.txt is dropped by its extension, as the .jpg/.jpeg/.png filter in
        // Utils.getFromSdcard would drop it.
        assertEquals(2, grid(album).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, grid(album).getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.tvNodataFound).getVisibility());
        // The ad container is expected to hold exactly one child view.
        assertEquals(1, ((ViewGroup) album.findViewById(R.id.native_ad)).getChildCount());
    }

    @Test
    public void noDataTextWithoutImagesOrPermission() {
        // With write permission refused, the no-data text must show even though the folder holds
        // images.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(WRITE_EXTERNAL_STORAGE);
        assertEquals(View.VISIBLE, start().findViewById(R.id.tvNodataFound).getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Emptying the folder is the second way to reach the same text, and here the grid must
        // also be hidden.
        for (File file : folder.listFiles())
            file.delete();
        Album album = start();
        assertEquals(View.VISIBLE, album.findViewById(R.id.tvNodataFound).getVisibility());
        assertEquals(View.GONE, grid(album).getVisibility());
    }

    @Test
    public void tapOpensThePagerThereAndShareSendsTheCurrentImage() {
        Album album = start();
        // Position 1 is b.png, because a.jpg sorts before it by name.
        Dialog pager = tap(album, 1);
        ViewPager viewPager = (ViewPager) pager.findViewById(R.id.viewPager);
        assertEquals(1, viewPager.getCurrentItem());
        assertEquals(2, viewPager.getAdapter().getCount());

        // Paging back to 0 checks that share follows the page shown, not the cell tapped. The
        // chooser's inner SEND intent must carry a.jpg's file Uri.
        viewPager.setCurrentItem(0);
        click(pager, R.id.imgShare);
        Intent chooser = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(new File(folder, "a.jpg")), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setAsHandsTheImageToTheWallpaperManager() {
        Album album = start();
        click(tap(album, 0), R.id.imgSetAs);
        // The WallpaperManager shadow records the bitmap set as the system wallpaper, so non-null
        // means set-as reached it.
        assertNotNull(shadowOf(WallpaperManager.getInstance(album)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesTheImageOnlyOnYes() {
        Album album = start();
        Dialog pager = tap(album, 1);
        ((ViewPager) pager.findViewById(R.id.viewPager)).setCurrentItem(0);
        // First answer No: the file and the grid count must both stay.
        click(pager, R.id.imgDelete);
        click(ShadowDialog.getLatestDialog(), R.id.delete_no);
        assertTrue(new File(folder, "a.jpg").exists());
        assertEquals(2, grid(album).getAdapter().getItemCount());

        // The pager dialog is still open, so its delete button is pressed again. Yes must remove
        // only a.jpg, shrink the grid to one cell and end with a media scanner broadcast.
        click(pager, R.id.imgDelete);
        click(ShadowDialog.getLatestDialog(), R.id.delete_yes);
        assertFalse(new File(folder, "a.jpg").exists());
        assertTrue(new File(folder, "b.png").exists());
        assertEquals(1, grid(album).getAdapter().getItemCount());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(broadcasts.size() - 1).getAction());

        // Position 0 now holds b.png. Deleting the last image empties the grid and must show the
        // no-image toast.
        pager = tap(album, 0);
        click(pager, R.id.imgDelete);
        click(ShadowDialog.getLatestDialog(), R.id.delete_yes);
        assertEquals(0, grid(album).getAdapter().getItemCount());
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }
}
