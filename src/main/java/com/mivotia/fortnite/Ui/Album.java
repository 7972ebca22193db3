/*
 * Shows image files read from storage in a three-column grid, and tapping one opens a full-screen
 * pager dialog that can share it, set it as wallpaper or delete it. The filelist field is the
 * shared state: GetImagesFromSdcard fills it, setGalleryAdpater builds the grid from it, and the
 * pager dialog and its actions index it by the current page. A strip of native ads loads next to
 * the grid, and AdMob interstitials are requested on several user actions. onCreate must find the
 * views before loading starts, because the load and its error path both toggle the grid and the
 * no-data text.
 */
package com.mivotia.fortnite.Ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivotia.fortnite.Adpater.GalleryPhotoAdapter;
import com.mivotia.fortnite.Adpater.PagerDataAdapter;
import com.mivotia.fortnite.R;
import com.mivotia.fortnite.StaticDataUtils.DebugMode;
import com.mivotia.fortnite.StaticDataUtils.Utils;
import com.mivotia.fortnite.android.dialog.AlertDialogManager;
import com.mivotia.fortnite.android.progressview.MaterialProgressDialog;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Album extends BaseActivity {
    /**
     * Simple class name, passed as the log tag whenever setProgress reports an exception through
     * DebugMode.
     */
    private String TAG = this.getClass().getSimpleName();
    private Activity activity;
    private RecyclerView recyclerViewAlbum;
    private GalleryPhotoAdapter mGalleryPhotoAdapter;
    MaterialProgressDialog materialProgressDialog;
    private TextView tvNodataFound;
    private AlertDialogManager alert = new AlertDialogManager();
    private InterstitialAd AdmobInterstitialAd;
    /**
     * Image paths shown by the grid and by the full-screen pager; it is cleared and refilled on
     * each load, and a confirmed delete removes the entry at the pager's index, so list positions
     * must match the positions the adapters report.
     */
    ArrayList<String> filelist = new ArrayList<>();
    //facebook native ads
    private NativeAdsManager manager;
    private NativeAdScrollView nativeAdScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        activity = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        tvTitle.setText("My Album");
        toolbar.setNavigationIcon(R.drawable.ic_back1);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Album.this.onBackPressed();
            }
        });
        tvNodataFound = (TextView) findViewById(R.id.tvNodataFound);
        recyclerViewAlbum = (RecyclerView) findViewById(R.id.recyclerViewAlbum);
        // Three columns per row; the grid stays empty until setGalleryAdpater attaches an adapter
        // after the posted load runs.
        RecyclerView.LayoutManager mLayoutManager1 = new GridLayoutManager(activity, 3);
        recyclerViewAlbum.setLayoutManager(mLayoutManager1);
        recyclerViewAlbum.setItemAnimator(new DefaultItemAnimator());
        // Loading starts only after the views above are found, because the posted task and the
        // catch block in GetImagesFromSdcard both touch recyclerViewAlbum and tvNodataFound.
        GetImagesFromSdcard();
        nativeAds();
    }

    private void nativeAds() {
        // Requests up to 5 ads for the placement id in R.string.Fb_Native; the scroll view is
        // built only once they arrive.
        manager = new NativeAdsManager(this, getResources().getString(R.string.Fb_Native), 5);
        manager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // Each successful load adds a new scroll view of 120-high ad views to the
                // native_ad container.
                nativeAdScrollView = new NativeAdScrollView(Album.this, manager, NativeAdView.Type.HEIGHT_120);
                LinearLayout hscrollContainer = (LinearLayout) findViewById(R.id.native_ad);
                hscrollContainer.addView(nativeAdScrollView);
            }

            // Load failures are ignored, so the ad container stays empty.
            @Override
            public void onAdError(AdError adError) {

            }
        });
        manager.loadAds(NativeAd.MediaCacheFlag.ALL);
    }
    /**
     * The handler comes from BaseActivity and is created on the main thread, so the posted task
     * runs on the UI thread after onCreate returns, which lets the progress dialog appear first.
     * Without storage permission the list is left empty and the no-data text is shown; this method
     * does not ask for the permission itself.
     */
    public void GetImagesFromSdcard() {
        try {
            setProgress(true);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    filelist.clear();
                    if (canReadWritePermission())
                        filelist.addAll(Utils.getFromSdcard());
                    setProgress(false);
                    setGalleryAdpater();

                }
            });
        } catch (Exception e) {
            // Only failures in showing the progress dialog or posting the task land here; an
            // exception thrown later inside run() is not caught by this block.
            recyclerViewAlbum.setVisibility(View.GONE);
            tvNodataFound.setVisibility(View.VISIBLE);
            System.out.println("" + e.toString());
        }
    }
    private void setGalleryAdpater(){
        // An empty list swaps the grid for the no-data text; the adapter is still created and
        // attached in both cases.
        if (filelist.size() == 0) {
            recyclerViewAlbum.setVisibility(View.GONE);
            tvNodataFound.setVisibility(View.VISIBLE);
        } else {
            recyclerViewAlbum.setVisibility(View.VISIBLE);
            tvNodataFound.setVisibility(View.GONE);
        }
        // A new adapter and click listener are built on every call, replacing any earlier ones.
        mGalleryPhotoAdapter = new GalleryPhotoAdapter(activity,filelist);
        recyclerViewAlbum.setAdapter(mGalleryPhotoAdapter);
        mGalleryPhotoAdapter.setClickListener(new GalleryPhotoAdapter.GalleryPhotoItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The pager opens at the tapped index, and an interstitial request starts at the
                // same time; the ad appears over the dialog only if and when it finishes loading.
                ViewPagerImage(position);
                setAdMobInterstitial();

            }
        });
    }

    /**
     * Builds a new dialog for each tap around a pager over filelist. Every action reads
     * viewPager.getCurrentItem() when it is pressed, so it acts on the page being viewed, not on
     * the position originally tapped.
     */
    private void ViewPagerImage( int position) {
        final Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.item_album_fullscreen);
                dialog.setCanceledOnTouchOutside(true);
                final ViewPager viewPager;
                viewPager = (ViewPager) dialog.findViewById(R.id.viewPager);
                final PagerAdapter adapter = new PagerDataAdapter(activity, filelist);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(position);
                ImageView imgDelete = (ImageView) dialog.findViewById(R.id.imgDelete);
                ImageView imgShare = (ImageView) dialog.findViewById(R.id.imgShare);
                ImageView imgSetAs = (ImageView) dialog.findViewById(R.id.imgSetAs);
                ImageView imgDisplay = (ImageView) dialog.findViewById(R.id.imgDisplay);
                // imgDisplay gets the tapped file as a plain path parsed into a Uri; it is not
                // updated when the user swipes the pager.
                imgDisplay.setImageURI(Uri.parse(filelist.get(position)));
                imgShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pagerPosition = viewPager.getCurrentItem();
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        String shareBodyText = activity.getResources().getString(R.string.app_name) +
                                " Create By : https://play.google.com/store/apps/details?id="
                                + activity.getPackageName();
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                        // The image is attached as a file Uri built from the current page's path,
                        // with the app name and its store link as the accompanying text.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filelist.get(pagerPosition))));
                        activity.startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                        dialog.dismiss();
                    }
                });
                imgSetAs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setAdMobInterstitial();
                        int pagerPosition = viewPager.getCurrentItem();
                        // The bitmap is decoded and set on the calling thread before the dialog
                        // closes.
                        setWallpaper(filelist.get(pagerPosition));
                        dialog.dismiss();
                    }
                });

                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The index is captured when the delete icon is tapped, so the
                        // confirmation acts on that page.
                        final int pagerPosition = viewPager.getCurrentItem();
                        final Dialog dial = new Dialog(activity);
                        dial.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dial.setContentView(R.layout.item_album_delete_confirmation);
                        dial.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dial.setCanceledOnTouchOutside(true);
                        TextView Yes = (TextView) dial.findViewById(R.id.delete_yes);
                        TextView No = (TextView) dial.findViewById(R.id.delete_no);
                        Yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The list entry is removed whether or not the file existed, so a
                                // path already gone from disk is still dropped from the grid.
                                File fD = new File(filelist.get(pagerPosition));
                                if (fD.exists()) {
                                    fD.delete();
                                }
                                filelist.remove(pagerPosition);

                                // The scan broadcast for the now-missing path lets the system
                                // media index drop the image.
                                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fD)));
                                // Only the grid adapter is notified; the pager dialog is closed
                                // right after, so its adapter is not refreshed.
                                mGalleryPhotoAdapter.notifyDataSetChanged();
                                if (filelist.size() == 0) {
                                    Toast.makeText(activity, "No Image Found..", Toast.LENGTH_SHORT).show();
                                }
                                dial.dismiss();
                                dialog.dismiss();
                            }
                        });
                        No.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // Declining also starts an interstitial request, then closes only
                                // the confirmation and leaves the pager dialog open.
                                setAdMobInterstitial();
                                dial.dismiss();
                            }
                        });
                        dial.show();
                    }
                });
                dialog.show();
    }
    /**
     * Each call builds a fresh InterstitialAd for the unit id in R.string.admob_Interstitial and
     * shows it as soon as it loads, replacing the instance held in AdmobInterstitialAd. It is
     * called from a grid tap, from set-as-wallpaper and from declining a delete.
     */
    public void setAdMobInterstitial() {
        AdmobInterstitialAd = new InterstitialAd(this);
        AdmobInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_Interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        AdmobInterstitialAd.loadAd(adRequest);
        AdmobInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AdmobInterstitialAd.show();
            }
        });
    }
    /**
     * Decodes the whole file at 32 bits per pixel (ARGB_8888) and hands it to WallpaperManager.
     * The suggested size is half the screen in each direction, so a 1080x1920 display gives
     * 540x960. Only IOException is caught, and it shows the failure toast instead of the success
     * one.
     */
    private void setWallpaper(String path){
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            wallpaperManager.setBitmap(bitmap);
            wallpaperManager.suggestDesiredDimensions(width / 2, height / 2);
            Toast.makeText(activity, "Wallpaper Set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Wallpaper not set", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Shows or hides one MaterialProgressDialog that is created on the first show and reused
     * afterwards; the loader colour is applied again on each show. Hiding before any show does
     * nothing because the field is still null. Every failure is logged through DebugMode with TAG
     * and is never rethrown.
     */
    private void setProgress(boolean show) {
        try {
            if (show) {
                try {
                    if (materialProgressDialog == null) {
                        materialProgressDialog = new MaterialProgressDialog(getActivity());
                    }
                    @ColorInt int color = Color.parseColor("#D32F2F");
                    //To change color of progress dialog
                    materialProgressDialog.setLoaderColor(color);
                    materialProgressDialog.run();
                } catch (Exception e) {
                    DebugMode.printStackTrace(getActivity(), TAG, e);
                }
            } else {
                try {
                    if (materialProgressDialog != null) {
                        materialProgressDialog.ClosePD();
                    }
                } catch (Exception e) {
                    DebugMode.printStackTrace(getActivity(), TAG, e);
                }
            }
        } catch (Exception e) {
            DebugMode.printStackTrace(getActivity(), TAG, e);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
     }
}
