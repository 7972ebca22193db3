/*
 * Shows a saved image and lets the user share it. The image location arrives as the URI extra of
 * the launching intent and is kept in struri. bindview loads that location into the preview with
 * Glide and makes this activity the click listener for every share, back and home view. onClick
 * then builds an ACTION_SEND intent around the same location. Native ads are requested after the
 * views are bound, and they are added to the native_ad container only once loading succeeds.
 */
package com.mivotia.fortnite.Ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mivotia.fortnite.R;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;

public class SavedActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * This is the image location as a string. Glide loads it as-is, while each share intent parses
     * it into a Uri.
     */
    private String struri;
    LinearLayout llWhatsapp, llFacbook, llInstagram, llGooglePlus, llMore;
    private Activity activity;
    private ImageView imgBack, finalimg, imgHome, iv_whatsapp, iv_facebook, iv_instagram, iv_GooglePlus, iv_Share_More;
    private NativeAdsManager manager;
    private NativeAdScrollView nativeAdScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);

        activity = SavedActivity.this;
        // The extras are read without a null check, so this activity expects a launching intent
        // that carries URI. It is read before bindview because bindview loads it into the preview.
        struri = getIntent().getExtras().getString("URI");
        bindview();
        nativeAds();
    }

    private void nativeAds() {
        // Requests up to three native ads for the placement id held in resources.
        manager = new NativeAdsManager(this, getResources().getString(R.string.Fb_Native), 3);

        manager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // The scroll view is created only after the ads load, so on an ad error nothing is
                // added and the container stays empty.
                nativeAdScrollView = new NativeAdScrollView(SavedActivity.this, manager, NativeAdView.Type.HEIGHT_120);

                LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad);
                nativeAdContainer.addView(nativeAdScrollView);

            }

            @Override
            public void onAdError(AdError adError) {
            }
        });

        // Starts the asynchronous load; the outcome arrives through the listener registered above.
        manager.loadAds(NativeAd.MediaCacheFlag.ALL);
    }

    private void bindview() {
        llWhatsapp = (LinearLayout) findViewById(R.id.llWhatsapp);
        llFacbook = (LinearLayout) findViewById(R.id.llFacbook);
        llInstagram = (LinearLayout) findViewById(R.id.llInstagram);
        llGooglePlus = (LinearLayout) findViewById(R.id.llGooglePlus);
        llMore = (LinearLayout) findViewById(R.id.llMore);

        llWhatsapp.setOnClickListener(this);
        llFacbook.setOnClickListener(this);
        llInstagram.setOnClickListener(this);
        llGooglePlus.setOnClickListener(this);
        llMore.setOnClickListener(this);

        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(this);
        finalimg = (ImageView) findViewById(R.id.shareimageview);
        // Glide loads the image asynchronously, so the preview can appear after onCreate has
        // returned.
        Glide.with(this).load(struri).into(finalimg);

        imgHome = (ImageView) findViewById(R.id.imgHome);
        imgHome.setOnClickListener(this);

        iv_whatsapp = (ImageView) findViewById(R.id.iv_whatsapp);
        iv_whatsapp.setOnClickListener(this);

        iv_instagram = (ImageView) findViewById(R.id.iv_instagram);
        iv_instagram.setOnClickListener(this);

        iv_GooglePlus = (ImageView) findViewById(R.id.iv_GooglePlus);
        iv_GooglePlus.setOnClickListener(this);

        iv_facebook = (ImageView) findViewById(R.id.iv_facebook);
        iv_facebook.setOnClickListener(this);

        iv_Share_More = (ImageView) findViewById(R.id.iv_Share_More);
        iv_Share_More.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base intent is built on every click, even for back and home. The per-app cases reuse
        // it and only add a target package.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Created By : https://play.google.com/store/apps/details?id=" + getPackageName());

        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(struri));
        // Each layout row and its icon share a case, so tapping either one triggers the same
        // action.
        switch (v.getId()) {
            case R.id.llWhatsapp:
            case R.id.iv_whatsapp:
                try {
                    // Setting the package limits the intent to that single app. If the app is not
                    // installed, startActivity throws, the catch below shows a toast, and nothing
                    // else happens.
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.llFacbook:
            case R.id.iv_facebook:
                try {
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.llInstagram:
            case R.id.iv_instagram:

                try {
                    share.setPackage("com.instagram.android");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.llGooglePlus:
            case R.id.iv_GooglePlus:
                try {
                    share.setPackage("com.google.android.apps.plus");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Google Plus doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llMore:
            case R.id.iv_Share_More:
                Intent sharingIntent = new Intent(
                        android.content.Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent
                        .putExtra(
                                android.content.Intent.EXTRA_TEXT,
                                getResources().getString(R.string.app_name)
                                        + " Create By : https://play.google.com/store/apps/details?id="
                                        + getPackageName());


                sharingIntent.putExtra(
                        Intent.EXTRA_STREAM,
                        Uri.parse(struri));

                startActivity(Intent
                        .createChooser(sharingIntent, "Share Image using"));
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgHome:
                Intent intent = new Intent(this, Dashboard.class);
                // NEW_TASK combined with CLEAR_TASK removes every activity in the current task
                // before Dashboard starts, so back does not return here. ToHome is set to true as
                // an extra.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("ToHome", true);
                startActivity(intent);
                finish();
                break;
        }
    }

}
