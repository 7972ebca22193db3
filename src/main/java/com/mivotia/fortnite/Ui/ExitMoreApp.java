/*
 * Exit-confirmation screen: Yes finishes it, No starts Dashboard, and the back key does nothing.
 * While it is open, and only if the network check passes, it fetches a list of other apps over
 * Volley, parses it into BeanMoreApp items for a three-column grid, and opens a tapped app's store
 * page. A strip of native ads loads independently of the list. The response callback fills
 * moreAppList and onItemClick reads it, so taps can only arrive after setMoreAppAdapter has
 * attached the adapter.
 */
package com.mivotia.fortnite.Ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mivotia.fortnite.Adpater.MoreAppAdapter;
import com.mivotia.fortnite.Bean.BeanMoreApp;
import com.mivotia.fortnite.R;
import com.mivotia.fortnite.StaticDataUtils.DividerItemImagesDecoration;
import com.mivotia.fortnite.StaticDataUtils.NetworkStatus;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExitMoreApp extends AppCompatActivity implements View.OnClickListener, MoreAppAdapter.MoreAppItemClickListener {
    public MoreAppAdapter adapter;
    TextView tvYes,tvNo;
    /**
     * Replaced with a new empty list at the start of each load and filled in response order; grid
     * positions index it directly.
     */
    private ArrayList<BeanMoreApp> moreAppList;
    ProgressBar progressBar;
    private Activity activity;
    private RecyclerView recyclerView;
    /**
     * Kept so that onDestroy can stop it; it stays null when no load was started.
     */
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.actvity_exitmoreapps);
        activity = this;
        tvYes = (TextView) findViewById(R.id.tvYes);
        tvYes.setOnClickListener(this);
        tvNo = (TextView) findViewById(R.id.tvNo);
        tvNo.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemImagesDecoration( getResources().getDimensionPixelSize(R.dimen.inline_padding)));
        // Adds half the item spacing on the left and right, so an inline_padding of 16 px gives 8
        // px of side padding on each side.
        recyclerView.setPadding(getResources().getDimensionPixelSize(R.dimen.inline_padding)/2,0, getResources().getDimensionPixelSize(R.dimen.inline_padding)/2,0);
        // When offline, no request is made, so the grid never gets an adapter and only a toast is
        // shown.
        if (NetworkStatus.getConnectivityStatus(activity)) {
            loadMoreApps();
        }
        else {
            Toast.makeText(activity,"Please cheked your internet connection!!",Toast.LENGTH_SHORT).show();
        }
        nativeAds();
    }


    private NativeAdsManager manager;
    private NativeAdScrollView nativeAdScrollView;
    private void nativeAds() {
        // Requests up to 3 native ads; on success a scroll view of 120-high ads is added to
        // native_ad, and on error the container stays empty.
        manager = new NativeAdsManager(this, getResources().getString(R.string.Fb_Native), 3);
        manager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                nativeAdScrollView = new NativeAdScrollView(ExitMoreApp.this, manager, NativeAdView.Type.HEIGHT_120);
                LinearLayout hscrollContainer = (LinearLayout) findViewById(R.id.native_ad);
                hscrollContainer.addView(nativeAdScrollView);
            }

            @Override
            public void onAdError(AdError adError) {

            }
        });
        manager.loadAds(NativeAd.MediaCacheFlag.ALL);
    }


    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stops the queue's dispatcher threads so that queued work is not processed after the
            // activity is gone.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Left empty so the back key neither finishes the screen nor navigates; the user must pick Yes
     * or No.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvYes:
                finish();
                break;
            case R.id.tvNo:
                // No opens Dashboard without finishing this activity.
                Intent i1 = new Intent(getApplicationContext(), Dashboard.class);
                startActivity(i1);
                break;
        }
    }
    private void loadMoreApps() {
        moreAppList = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "https://apps-catalog.example/moreapps/list.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println("response -->  " + response);
                            JSONObject jobj = new JSONObject(response);
                            // optJSONArray returns null when the key is missing; length() then
                            // throws, the exception is printed, and no adapter is set.
                            JSONArray jsonArray = jobj.optJSONArray("WildPhotoEditor");
                            System.out.println("jsonArray -->  " + jsonArray);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // optString gives an empty string for any missing field, so an
                                // item is still created for a partial entry.
                                BeanMoreApp moreApp = new BeanMoreApp(jsonObject.optString("name"),jsonObject.optString("logo"),jsonObject.optString("package"),jsonObject.optString("image"));
                                moreAppList.add(moreApp);
                            }
                            setMoreAppAdapter();
                        } catch (Exception e) {
                            System.out.println("response --> " + e.getMessage());
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server failure is only printed, so the grid stays without an
                // adapter.
                System.out.println("response --> " + error.getMessage());
            }
        }) {
        };
        // Allows 60000 ms for the first attempt, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is created for each load, and this reference is what onDestroy stops.
        requestQueue = Volley.newRequestQueue(activity);
        requestQueue.add(stringRequest);
    }
    /**
     * Builds the adapter from the parsed list and registers this activity for item taps, which
     * makes onItemClick reachable.
     */
    private void setMoreAppAdapter() {
        adapter = new MoreAppAdapter(activity,moreAppList);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position maps directly to moreAppList, and the app's store page is opened through an https
        // link.
        String strPackageName = moreAppList.get(position).getApp_Package();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+strPackageName));
        startActivity(intent);
    }
}
