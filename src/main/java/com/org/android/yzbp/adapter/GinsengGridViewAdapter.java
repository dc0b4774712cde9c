/*
 * Fills a grid with purchase tiles for GinsengVo.Data records, pairing each position with a fixed
 * background picture and a fixed info picture taken from two parallel eight-entry resource arrays.
 * getView reuses rows through a tagged ViewHolder and sets both pictures by position. It then
 * attaches a purchase handler that opens a non-cancelable GinsengDialog built with that position's
 * info picture and record.
 */
package com.org.android.yzbp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.org.android.yzbp.R;
import com.org.android.yzbp.entity.GinsengVo;
import com.org.android.yzbp.view.GinsengDialog;
import com.org.lyq.basic.adapter.ZJBaseAdapter;

import java.util.List;

public class GinsengGridViewAdapter extends ZJBaseAdapter {

      private Context ctx;
      private List<GinsengVo.Data> list;
      /**
       * Indexed by list position, so position 0 gets app_ginseng1_icon and position 7 gets
       * app_ginseng100_icon; the list may hold at most eight records, the length of this array and
       * of imgSHOP_RS, or getView throws ArrayIndexOutOfBoundsException.
       */
      private int[] imgSHOP_BG = {R.mipmap.app_ginseng1_icon,
                  R.mipmap.app_ginseng5_icon, R.mipmap.app_ginseng10_icon,
                  R.mipmap.app_ginseng20_icon, R.mipmap.app_ginseng30_icon,
                  R.mipmap.app_ginseng40_icon, R.mipmap.app_ginseng50_icon,
                  R.mipmap.app_ginseng100_icon};
      /**
       * Kept in the same order as imgSHOP_BG; the entry at a position is shown both on the tile
       * and in that tile's dialog.
       */
      private int[] imgSHOP_RS = {R.mipmap.nian_1, R.mipmap.nian_5,
                  R.mipmap.nian_10, R.mipmap.nian_20, R.mipmap.nian_30,
                  R.mipmap.nian_40, R.mipmap.nian_50, R.mipmap.nian_100};

      public GinsengGridViewAdapter(Context ctx, List<GinsengVo.Data> list) {
            super();
            this.ctx = ctx;
            this.list = list;
      }

      @Override
      public int getCount() {
            return list.size();
      }

      @Override
      public Object getItem(int position) {
            return list.get(position);
      }

      @Override
      public long getItemId(int position) {
            return position;
      }

      @Override
      public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                  holder = new ViewHolder();
                  convertView = LayoutInflater.from(ctx).inflate(
                              R.layout.app_gridview_item, null);
                  holder.rlBG = convertView.findViewById(R.id.rlBG);
                  holder.btnPurchase = convertView.findViewById(R.id.btnPurchase);
                  holder.imgInfo = convertView.findViewById(R.id.imgInfo);
                  convertView.setTag(holder);
            } else {
                  holder = (ViewHolder) convertView.getTag();
            }

            if (list != null) {
                  holder.rlBG.setBackgroundResource(imgSHOP_BG[position]);
                  holder.imgInfo.setImageResource(imgSHOP_RS[position]);
                  // The listener is replaced on every bind and captures the final position, so a
                  // recycled tile opens the dialog for the record it currently shows.
                  holder.btnPurchase.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                              new GinsengDialog(ctx).builder()
                                          .setImg(imgSHOP_RS[position])
                                          .setData(list.get(position))
                                          .setCancelable(false)
                                          .show();
                        }
                  });
            }

            return convertView;
      }

      public class ViewHolder {
            RelativeLayout rlBG;
            ImageView imgInfo;
            ImageView btnPurchase;
      }

}
