/*
 * Shows a list of location beans in a RecyclerView, one inflated row per bean, with the short
 * location on the top left line and the full location on the bottom left line of each row's
 * SuperTextView. Tapping a row's right image passes the row index to the listener given at
 * construction, which resolves it against the list it owns.
 */
package com.valtevio.camera.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.valtevio.camera.R;
import com.valtevio.camera.bean.ClockLocationBean2;

import java.util.ArrayList;

public class ClockLocationAdapter extends RecyclerView.Adapter<ClockLocationAdapter.LocationViewHolder> {
    /**
     * Held by reference, not copied, so changes the owner makes to this list appear only after the
     * owner notifies the adapter.
     */
    private ArrayList<ClockLocationBean2> locations;
    private OnItemRightClickListener listener;

    public ClockLocationAdapter(ArrayList<ClockLocationBean2> locations, OnItemRightClickListener listener) {
        this.locations = locations;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, final int position) {
        ClockLocationBean2 location = locations.get(position);
        holder.superTextView.getLeftTopTextView().setText(location.getLocationShort());
        holder.superTextView.getLeftBottomTextView().setText(location.getLocation());
        // The click listener is replaced on every bind, so a recycled holder reports the position
        // it was last bound to.
        holder.superTextView.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClick(ImageView imageView) {
                listener.onRightClick(position);
            }
        });
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_clock_item, parent, false);
        LocationViewHolder viewHolder = new LocationViewHolder(view);
        return viewHolder;
    }

    /**
     * Only swaps the reference; nothing redraws until the caller notifies the adapter.
     */
    public void setLocations(ArrayList<ClockLocationBean2> locations) {
        this.locations = locations;
    }

    static class LocationViewHolder extends RecyclerView.ViewHolder {

        SuperTextView superTextView;

        public LocationViewHolder(View view) {
            super(view);
            superTextView = (SuperTextView) view.findViewById(R.id.stv);
        }
    }

    public interface OnItemRightClickListener {
        void onRightClick(int position);
    }
}
