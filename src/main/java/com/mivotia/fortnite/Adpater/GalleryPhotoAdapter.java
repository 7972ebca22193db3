/*
 * Feeds a RecyclerView grid from a list of file paths. onCreateViewHolder inflates a cell whose
 * height is fixed to a third of the display width, and onBindViewHolder has the shared ImageLoader
 * load that position's path into it. Each holder forwards taps to whatever listener
 * setClickListener stored. The list is kept by reference, so the caller must notify the adapter
 * after changing it.
 */
package com.mivotia.fortnite.Adpater;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivotia.fortnite.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Square cells, a third of the screen wide, each showing one saved image by its path.
 */
public class GalleryPhotoAdapter extends RecyclerView.Adapter<GalleryPhotoAdapter.ViewHolder> {
    private final Activity activity;
    private final ArrayList<String> filelist;
    private final int cellSize;
    private GalleryPhotoItemClickListener clickListener;

    public interface GalleryPhotoItemClickListener {
        void onItemClick(View view, int position);
    }

    public GalleryPhotoAdapter(Activity activity, ArrayList<String> filelist) {
        this.activity = activity;
        this.filelist = filelist;
        // Integer division: a display 1080 pixels wide gives 360, and one 1081 wide also gives
        // 360.
        cellSize = activity.getResources().getDisplayMetrics().widthPixels / 3;
    }

    public void setClickListener(GalleryPhotoItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the view layout params of the
        // parent's type, so the next line can set their height.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_gallery_photo, parent, false);
        view.getLayoutParams().height = cellSize;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageLoader.getInstance().displayImage("file://" + filelist.get(position), (ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return filelist.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is read at tap time, so it can be set after the adapter is attached.
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update is pending,
            // and it is passed on as is.
            if (clickListener != null)
                clickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
