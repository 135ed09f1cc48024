/*
 * Shows member beans as selectable rows, each with the name on the left, the group on the right, a
 * round avatar and a checkbox. The checkbox is read from and written back to each bean's select
 * flag, so the list passed in is also the selection record the owner reads afterwards. There is no
 * click callback; selection is the only output.
 */
package com.valtevio.camera.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.valtevio.camera.R;
import com.valtevio.camera.bean.MemberBean;

import java.util.ArrayList;

public class MemberAdapter3 extends RecyclerView.Adapter<MemberAdapter3.MemberSelectViewHolder> {
    private ArrayList<MemberBean> members;

    public MemberAdapter3(ArrayList<MemberBean> members) {
        this.members = members;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public void onBindViewHolder(MemberSelectViewHolder holder, final int position) {
        MemberBean member = members.get(position);
        // TextUtils.isEmpty is true for null, so a missing name or group shows as blank rather
        // than the text "null".
        String name = TextUtils.isEmpty(member.getName()) ? "" : member.getName();
        String group = TextUtils.isEmpty(member.getGroup()) ? "" : member.getGroup();
        holder.superTextView.getLeftTextView().setText(name + "");
        holder.superTextView.getRightTextView().setText(group + "");
        ImageView iconIV = holder.superTextView.getLeftIconIV();
        // Both Glide caches are bypassed, and the image is requested at 300 by 300 pixels for a
        // view set to 150 by 150 pixels.
        RequestOptions options = RequestOptions.circleCropTransform().skipMemoryCache(true);
        Glide.with(holder.superTextView.getContext())
                .applyDefaultRequestOptions(options)
                .load(member.getAvatar())
                .placeholder(R.drawable.icon_avatar)
                .error(R.drawable.icon_avatar)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(300, 300)
                .into(iconIV);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconIV.getLayoutParams();
        layoutParams.width = 150;
        layoutParams.height = 150;
        holder.superTextView.getLeftIconIV().setLayoutParams(layoutParams);
        // Clearing the listener first matters on recycled rows: otherwise setting the checked
        // state would fire the previous binding's listener and overwrite the select flag of the
        // member shown there before.
        holder.superTextView.setCheckBoxCheckedChangeListener(null);
        holder.superTextView.setCheckBoxChecked(member.isSelect());
        holder.superTextView.setCheckBoxCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
                // Writes by the bound position, so the list must not change order between bind and
                // tap without a notify.
                members.get(position).setSelect(isCheck);
            }
        });
    }

    @Override
    public MemberSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_member_item_select, parent, false);
        MemberSelectViewHolder viewHolder = new MemberSelectViewHolder(view);
        return viewHolder;
    }

    /**
     * Replaces the list reference without a redraw; the caller must notify.
     */
    public void setMembers(ArrayList<MemberBean> members) {
        this.members = members;
    }

    static class MemberSelectViewHolder extends RecyclerView.ViewHolder {

        SuperTextView superTextView;

        public MemberSelectViewHolder(View view) {
            super(view);
            superTextView = (SuperTextView) view.findViewById(R.id.stv);
        }
    }

}
