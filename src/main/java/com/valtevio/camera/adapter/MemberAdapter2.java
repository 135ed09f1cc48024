/*
 * Lists member beans in a RecyclerView, showing each nickname and a round avatar on the left of a
 * SuperTextView row. Avatars load through Glide from the bean's head path, with a default drawable
 * shown while loading or on error. Tapping the right image hands the row index to the listener
 * supplied at construction, which resolves it against the list it owns.
 */
package com.valtevio.camera.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.valtevio.camera.R;
import com.valtevio.camera.bean.MemberBean2;

import java.util.ArrayList;

public class MemberAdapter2 extends RecyclerView.Adapter<MemberAdapter2.MemberViewHolder> {
    private ArrayList<MemberBean2> members;
    private OnItemRightClickListener listener;

    public MemberAdapter2(ArrayList<MemberBean2> members, OnItemRightClickListener listener) {
        this.members = members;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, final int position) {
        MemberBean2 member = members.get(position);
        holder.superTextView.getLeftTextView().setText(member.getNickName());
        ImageView iconIV = holder.superTextView.getLeftIconIV();
        // Circle crop with both the memory cache and the disk cache bypassed, so every bind
        // fetches and decodes the avatar again instead of reusing a cached copy.
        RequestOptions options = RequestOptions.circleCropTransform().skipMemoryCache(true);
        Glide.with(holder.superTextView.getContext())
                .applyDefaultRequestOptions(options)
                .load(member.getHeadPath())
                .placeholder(R.drawable.icon_avatar)
                .error(R.drawable.icon_avatar)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(300, 300)
                .into(iconIV);
        // The cast needs the icon to carry RelativeLayout parameters inside the SuperTextView; any
        // other type throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconIV.getLayoutParams();
        layoutParams.width = 150;
        layoutParams.height = 150;
        holder.superTextView.getLeftIconIV().setLayoutParams(layoutParams);
        holder.superTextView.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClick(ImageView imageView) {
                listener.onRightClick(position);
            }
        });
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_member_item, parent, false);
        MemberViewHolder viewHolder = new MemberViewHolder(view);
        return viewHolder;
    }

    /**
     * Swaps the list reference only; the caller must notify the adapter for rows to refresh.
     */
    public void setMembers(ArrayList<MemberBean2> members) {
        this.members = members;
    }

    static class MemberViewHolder extends RecyclerView.ViewHolder {

        SuperTextView superTextView;

        public MemberViewHolder(View view) {
            super(view);
            superTextView = (SuperTextView) view.findViewById(R.id.stv);
        }
    }

    public interface OnItemRightClickListener {
        void onRightClick(int position);
    }
}
