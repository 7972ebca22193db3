/*
 * Gives a ViewPager one ImageView per file path, inflated when the pager asks for that page. Each
 * view is loaded as a file URI through the shared ImageLoader and added to the container. The view
 * doubles as the page's key, so isViewFromObject compares identity and destroyItem removes that
 * same view.
 */
package com.mivotia.fortnite.Adpater;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivotia.fortnite.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * One full-size image a page, by its path.
 */
public class PagerDataAdapter extends PagerAdapter {
    private final Activity activity;
    private final ArrayList<String> filelist;

    public PagerDataAdapter(Activity activity, ArrayList<String> filelist) {
        this.activity = activity;
        this.filelist = filelist;
    }

    @Override
    public int getCount() {
        return filelist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false and the view is added by hand below, because instantiateItem must
        // both add the page and return its key.
        ImageView imageView = (ImageView) LayoutInflater.from(activity).inflate(R.layout.item_pager, container, false);
        ImageLoader.getInstance().displayImage("file://" + filelist.get(position), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
