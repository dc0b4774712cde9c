/*
 * Shows team member rows from one of two lists, Rlist of TeamVo.Data.RealList or Ulist of
 * TeamVo.Data.UnRealList. Each row gets a phone number, a star picture, an eff status picture and
 * four counters. As in the count and item lookups, when both lists are non-null Ulist is read last
 * and wins. After the data is bound, the hint string, "real" or "un_real", picks the row
 * background and the imgXX picture, whichever list supplied the data. Rows are recycled through a
 * ViewHolder kept in each row's tag.
 */
package com.org.android.yzbp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.org.android.yzbp.R;
import com.org.android.yzbp.entity.TeamVo;
import com.org.lyq.basic.adapter.ZJBaseAdapter;

import java.util.List;

public class TeamListAdapter extends ZJBaseAdapter {

      /**
       * Indexed by star_level: a level of 3 shows app_stars_3, and levels outside 0 to 4 throw
       * ArrayIndexOutOfBoundsException in getView.
       */
      private int[] imgList = {R.mipmap.app_stars_0,
                  R.mipmap.app_stars_1, R.mipmap.app_stars_2,
                  R.mipmap.app_stars_3, R.mipmap.app_stars_4};
      /**
       * Indexed by eff_status, which must be 0 or 1; 0 picks app_team_wu_icom and 1 picks
       * app_team_you_icon.
       */
      private int[] effStatus = {R.mipmap.app_team_wu_icom, R.mipmap.app_team_you_icon};

      private Context ctx;
      private List<TeamVo.Data.RealList> Rlist;
      private List<TeamVo.Data.UnRealList> Ulist;
      private String hint;

      public TeamListAdapter(Context ctx, List<TeamVo.Data.RealList> Rlist, List<TeamVo.Data.UnRealList> Ulist, String hint) {
            super();
            this.ctx = ctx;
            this.Rlist = Rlist;
            this.Ulist = Ulist;
            this.hint = hint;
      }

      @Override
      public int getCount() {
            // Example: Rlist of 5 and Ulist null gives 5, and both lists null gives 0.
            int count = 0;
            if (Rlist != null) {
                  count = Rlist.size();
            }
            if (Ulist != null) {
                  count = Ulist.size();
            }
            return count;
      }

      @Override
      public Object getItem(int position) {
            Object object = null;
            if (Rlist != null) {
                  object = Rlist.get(position);
            }
            if (Ulist != null) {
                  object = Ulist.get(position);
            }
            return object;
      }

      @Override
      public long getItemId(int position) {
            // Position doubles as the id.
            return position;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A new row is inflated and its views looked up only when no recycled row is given;
            // later calls read the holder back from the tag.
            if (convertView == null) {
                  holder = new ViewHolder();
                  convertView = LayoutInflater.from(ctx).inflate(
                              R.layout.team_item, null);
                  holder.head = (ImageView) convertView
                              .findViewById(R.id.head);
                  holder.imgStars = (ImageView) convertView
                              .findViewById(R.id.imgStars);
                  holder.imgHint = (ImageView) convertView
                              .findViewById(R.id.imgHint);
                  holder.imgXX = (ImageView) convertView
                              .findViewById(R.id.imgXX);
                  holder.tvNumber = (TextView) convertView
                              .findViewById(R.id.tvNumber);
                  holder.tvTDZRS = (TextView) convertView
                              .findViewById(R.id.tvTDZRS);
                  holder.tvZTRS = (TextView) convertView
                              .findViewById(R.id.tvZTRS);
                  holder.tvTDRSH = (TextView) convertView
                              .findViewById(R.id.tvTDRSH);
                  holder.tvWDRSH = (TextView) convertView
                              .findViewById(R.id.tvWDRSH);
                  holder.rlSHBG = convertView
                              .findViewById(R.id.rlSHBG);
                  convertView.setTag(holder);
            } else {
                  holder = (ViewHolder) convertView.getTag();
            }

            // Both branches fill the same views from getters of the same names, so the two record
            // types are displayed identically and only the source list differs.
            if (Rlist != null) {

                  // Every text view gets a value on each bind, overwriting what a recycled row
                  // showed; the "" prefix prints numbers in default form and a null as "null".
                  holder.tvNumber.setText("" + Rlist.get(position).getPhone());
                  holder.imgStars.setImageDrawable(ctx.getResources().getDrawable(imgList[Rlist.get(position).getStar_level()]));
                  holder.imgHint.setImageDrawable(ctx.getResources().getDrawable(effStatus[Rlist.get(position).getEff_status()]));
                  holder.tvTDZRS.setText("" + Rlist.get(position).getTeam_people_num());
                  holder.tvZTRS.setText("" + Rlist.get(position).getRecommends_num());
                  holder.tvTDRSH.setText("" + Rlist.get(position).getTeam_flower());
                  holder.tvWDRSH.setText("" + Rlist.get(position).getSelf_flower());
            }

            if (Ulist != null) {
                  holder.tvNumber.setText("" + Ulist.get(position).getPhone());
                  holder.imgStars.setImageDrawable(ctx.getResources().getDrawable(imgList[Ulist.get(position).getStar_level()]));
                  holder.imgHint.setImageDrawable(ctx.getResources().getDrawable(effStatus[Ulist.get(position).getEff_status()]));
                  holder.tvTDZRS.setText("" + Ulist.get(position).getTeam_people_num());
                  holder.tvZTRS.setText("" + Ulist.get(position).getRecommends_num());
                  holder.tvTDRSH.setText("" + Ulist.get(position).getTeam_flower());
                  holder.tvWDRSH.setText("" + Ulist.get(position).getSelf_flower());

            }

            // A null or unknown hint leaves rlSHBG and imgXX as the layout or the recycled row
            // left them.
            if ("real".equals(hint)) {
                  holder.rlSHBG.setBackground(ctx.getResources().getDrawable(R.drawable.app_team_yishiming_bg));
                  holder.imgXX.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.app_ysm_xx));
            } else if ("un_real".equals(hint)) {
                  holder.rlSHBG.setBackground(ctx.getResources().getDrawable(R.drawable.app_team_weishiming_bg));
                  holder.imgXX.setImageDrawable(ctx.getResources().getDrawable(R.mipmap.app_wsm_xx));
            }
            return convertView;
      }

      /**
       * Holds the ten child views found once per inflated team_item row.
       */
      public class ViewHolder {
            ImageView head;
            ImageView imgStars;
            ImageView imgHint;
            ImageView imgXX;
            RelativeLayout rlSHBG;
            TextView tvNumber;
            TextView tvTDZRS;
            TextView tvZTRS;
            TextView tvTDRSH;
            TextView tvWDRSH;
      }

}
