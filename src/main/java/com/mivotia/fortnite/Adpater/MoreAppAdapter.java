/*
 * Shows catalog entries as grid cells. Each holder looks up its logo and name views once, and
 * onBindViewHolder fills them from the BeanMoreApp at that position, fetching the logo through the
 * shared ImageLoader. Taps go to the listener from setClickListener with the adapter position,
 * which a caller can use to index the same list.
 */
package com.mivotia.fortnite.Adpater;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivotia.fortnite.Bean.BeanMoreApp;
import com.mivotia.fortnite.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Grid cells of the catalog's apps: the logo and the name.
 */
public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.ViewHolder> {
    private final Activity activity;
    private final ArrayList<BeanMoreApp> appList;
    private MoreAppItemClickListener clickListener;

    public interface MoreAppItemClickListener {
        void onItemClick(View view, int position);
    }

    public MoreAppAdapter(Activity activity, ArrayList<BeanMoreApp> appList) {
        this.activity = activity;
        this.appList = appList;
    }

    public void setClickListener(MoreAppItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the grid itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_more_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BeanMoreApp app = appList.get(position);
        holder.txtName.setText(app.getApp_Name());
        ImageLoader.getInstance().displayImage(app.getApp_Logo(), holder.imgLogo);
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView imgLogo;
        final TextView txtName;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder so that binding a row does not search the view tree again.
            imgLogo = (ImageView) itemView.findViewById(R.id.imgLogo);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A tap before any listener is set does nothing. The position can be
            // RecyclerView.NO_POSITION while the list is changing.
            if (clickListener != null)
                clickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
