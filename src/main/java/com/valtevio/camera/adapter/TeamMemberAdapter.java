/*
 * Lists team members with avatar, nickname and role, in a display mode chosen at construction.
 * Mode 0 marks the current user's own row with the myself label. Mode 1 shows a selection radio
 * button on every row, and any other mode shows neither. Avatars are loaded with Glide from a
 * resized server URL built from the member's head path, with the default avatar as placeholder and
 * on error.
 */
package com.valtevio.camera.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valtevio.camera.R;
import com.valtevio.camera.bean.TeamMember;
import com.valtevio.camera.network.ServerUrls;
import com.bumptech.glide.Glide;
import com.valtevio.camera.utils.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TeamMemberAdapter extends BaseAdapter {
    private Activity activity;

    /**
     * Must be non-null; getCount reads its size without a check.
     */
    private List<TeamMember> memberList;

    private int mode  = 0;

    public TeamMemberAdapter(Activity activity, List<TeamMember> memberList,int mode) {
        this.activity = activity;
        this.memberList = memberList;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return memberList.size();
    }

    @Override
    public TeamMember getItem(int position) {
        return memberList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new MemberViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.item_member, null);
            holder.nameView = (TextView) view.findViewById(R.id.tv_sitename);
            holder.headView = (CircleImageView) view.findViewById(R.id.iv_file);
            holder.typeView = (TextView) view.findViewById(R.id.tv_type);
            holder.selectRadio = (RadioButton) view.findViewById(R.id.rb_select);
            holder.myselfView = (TextView) view.findViewById(R.id.myself);
            view.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
            view = convertView;
        }

        boolean isSwitch = mode == 1;
        // Visibility is set on every bind so a recycled row matches this adapter's mode.
        holder.selectRadio.setVisibility(isSwitch?View.VISIBLE:View.GONE);

        TeamMember member = memberList.get(position);

        // Every branch sets the label's visibility, so a recycled row that showed it is cleared.
        if (mode == 0){
            if (member.isMyself()) {
                holder.myselfView.setVisibility(View.VISIBLE);
            }else {
                holder.myselfView.setVisibility(View.GONE);
            }
        }else {
            holder.myselfView.setVisibility(View.GONE);
        }

        holder.nameView.setText(member.getNickName());
        holder.typeView.setText(member.getTeamRoleName());

        // The URL comes from getResizedImageUrl with the head path and imageSize150; the same call
        // is repeated below only for logging.
        Glide.with(activity).load(ServerUrls.getResizedImageUrl(member.getHeadPath(), ServerUrls.imageSize150)).placeholder(R.drawable.icon_avatar).error(R.drawable.icon_avatar).into(holder.headView);

        Logger.info("HeadPath"+member.getHeadPath());
        Logger.info("HeadPath"+ServerUrls.getResizedImageUrl(member.getHeadPath(), ServerUrls.imageSize150));

        return view;
    }

    public class MemberViewHolder {
        private TextView typeView;
        private TextView nameView;
        private CircleImageView headView;
        private RadioButton selectRadio;
        private TextView myselfView;
    }
}
