/*
 * Shows rows for one of two record lists, RList of SYVo.Data.Item.MList or EList of
 * ZCVo.Data.Item, each row giving a name and an earning value. With one list null, the other
 * supplies the count, the item and the row text. If both are non-null, EList decides all three,
 * because its branch runs second and overwrites RList's result. The hint string, "sy" or "zc",
 * separately picks the row background and the earning text colour.
 */
package com.org.android.yzbp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.org.android.yzbp.R;
import com.org.android.yzbp.entity.SYVo;
import com.org.android.yzbp.entity.ZCVo;
import com.org.lyq.basic.adapter.ZJBaseAdapter;

import java.util.List;

public class REListAdapter extends ZJBaseAdapter {

      private Context ctx;
      private List<SYVo.Data.Item.MList> RList;
      private List<ZCVo.Data.Item> EList;
      /**
       * Compared with equals, so a null hint or any value other than "sy" and "zc" leaves the
       * background and colour as the layout or the recycled row left them.
       */
      private String hint;

      public REListAdapter(Context ctx, List<SYVo.Data.Item.MList> RList, List<ZCVo.Data.Item> EList, String hint) {
            super();
            this.ctx = ctx;
            this.RList = RList;
            this.EList = EList;
            this.hint = hint;
      }

      @Override
      public int getCount() {
            // With both lists null the count is 0, so getView is never asked for a row; with RList
            // of 3 and EList null the count is 3.
            int count = 0;
            if (RList != null) {
                  count = RList.size();
            }
            if (EList != null) {
                  count = EList.size();
            }
            return count;
      }

      @Override
      public Object getItem(int position) {
            Object object = null;
            if (RList != null) {
                  object = RList.get(position);
            }
            if (EList != null) {
                  object = EList.get(position);
            }
            return object;
      }

      @Override
      public long getItemId(int position) {
            return position;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                  holder = new ViewHolder();
                  convertView = LayoutInflater.from(ctx).inflate(
                              R.layout.sz_item, null);
                  holder.rlSZBG = convertView.findViewById(R.id.rlSZBG);
                  holder.tvSZname = convertView.findViewById(R.id.tvSZname);
                  holder.tvSZdes = convertView.findViewById(R.id.tvSZdes);
                  convertView.setTag(holder);
            } else {
                  holder = (ViewHolder) convertView.getTag();
            }
            // The "" prefix prints numbers in their default string form and a null as "null".
            if (RList != null) {
                  holder.tvSZname.setText("" + RList.get(position).getName());
                  holder.tvSZdes.setText("" + RList.get(position).getEarning());
            }
            if (EList != null) {
                  holder.tvSZname.setText("" + EList.get(position).getName());
                  holder.tvSZdes.setText("" + EList.get(position).getEarning());
            }

            // Styling is applied after the text on each bind and depends only on hint, not on the
            // record, so every row of one adapter gets the same background and colour.
            if ("sy".equals(hint)) {
                  holder.rlSZBG.setBackground(ctx.getResources().getDrawable(R.drawable.app_team_yishiming_bg));
                  holder.tvSZdes.setTextColor(ctx.getResources().getColor(R.color.SY_color));
            } else if ("zc".equals(hint)) {
                  holder.rlSZBG.setBackground(ctx.getResources().getDrawable(R.drawable.app_team_weishiming_bg));
                  holder.tvSZdes.setTextColor(ctx.getResources().getColor(R.color.ZC_color));
            }
            return convertView;
      }

      public class ViewHolder {
            RelativeLayout rlSZBG;
            TextView tvSZname;
            TextView tvSZdes;
      }

}
