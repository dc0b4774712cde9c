/*
 * Feeds a list of HotVideoVo.Data records into list rows, one row per record, each showing a cover
 * image loaded through ImageLoader plus a title and a description. getView inflates cnxh_item only
 * when no recycled row is passed in. It caches that row's three child views in a ViewHolder stored
 * as the row's tag, then rebinds the holder to the record at the given position. The
 * DisplayImageOptions built once in the constructor are shared by every cover request.
 */
package com.org.android.yzbp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.org.android.yzbp.R;
import com.org.android.yzbp.entity.HotVideoVo;
import com.org.lyq.basic.adapter.ZJBaseAdapter;
import com.org.lyq.basic.imageloader.core.DisplayImageOptions;
import com.org.lyq.basic.imageloader.core.ImageLoader;
import com.org.lyq.basic.imageloader.core.assist.ImageScaleType;

import java.util.List;

public class CNXHListAdapter extends ZJBaseAdapter {

      private Context ctx;
      /**
       * 图片加载相关
       */
      private DisplayImageOptions options;
      /**
       * Held by reference, not copied; getCount and getItem call it without a null check, so it
       * must be non-null.
       */
      private List<HotVideoVo.Data> list;

      public CNXHListAdapter(Context ctx, List<HotVideoVo.Data> list) {
            super();
            this.ctx = ctx;
            this.list = list;
            // 显示图片的配置
            options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.mipmap.banner_default_icon)
                        .showImageForEmptyUri(R.mipmap.banner_default_icon)
                        .showImageOnFail(R.mipmap.banner_default_icon)
                        .cacheInMemory(false) // 设置下载的图片是否缓存在内存中
                        .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                        .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                        .imageScaleType(ImageScaleType.EXACTLY)// 设置图片以如何的编码方式显示
                        .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
                        .build();// 构建完成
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
            // The position doubles as the id, so an id stays tied to a record only while the list
            // order does not change.
            return position;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A null convertView means no row is available for reuse; otherwise the holder saved
            // in the row's tag spares repeated findViewById lookups.
            if (convertView == null) {
                  holder = new ViewHolder();
                  convertView = LayoutInflater.from(ctx).inflate(
                              R.layout.cnxh_item, null);
                  holder.img_view = (ImageView) convertView
                              .findViewById(R.id.img_view);
                  holder.tv_video_name = (TextView) convertView
                              .findViewById(R.id.tv_video_name);
                  holder.tv_video_des = (TextView) convertView
                              .findViewById(R.id.tv_video_des);
                  convertView.setTag(holder);
            } else {
                  holder = (ViewHolder) convertView.getTag();
            }

            if (list != null) {
                  // The same placeholder is shown while loading, for an empty URI and after a
                  // failed load, so a reused row shows it until this record's cover arrives; the
                  // null listener means no load callbacks are handled here.
                  String imgPath = this.list.get(position).getCover_map();
                  ImageLoader.getInstance().displayImage(imgPath, holder.img_view,
                              options, null);
                  // Prefixing "" turns a null title or description into the text "null" instead of
                  // handing null to setText.
                  holder.tv_video_name.setText("" + this.list.get(position).getTitle());
                  holder.tv_video_des.setText("" + this.list.get(position).getMedia_desc());
            }

            return convertView;
      }

      /**
       * Caches the three child views of one inflated row; one instance is kept in each row's tag.
       */
      public class ViewHolder {
            ImageView img_view;
            TextView tv_video_name;
            TextView tv_video_des;
      }

}
