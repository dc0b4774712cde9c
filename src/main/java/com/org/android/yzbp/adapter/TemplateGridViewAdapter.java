/*
 * Binds TemplateVo.Data.videoList records to grid cells, one per record, each showing a cover
 * image loaded through ImageLoader, a title and a description. getView inflates gridview_item only
 * when no recycled cell is supplied. It caches that cell's views in a tagged ViewHolder and
 * rebinds them to the record at the position. The image options are built once in the constructor
 * and reused for every cover request.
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
import com.org.android.yzbp.entity.TemplateVo;
import com.org.lyq.basic.adapter.ZJBaseAdapter;
import com.org.lyq.basic.imageloader.core.DisplayImageOptions;
import com.org.lyq.basic.imageloader.core.ImageLoader;
import com.org.lyq.basic.imageloader.core.assist.ImageScaleType;

import java.util.List;

public class TemplateGridViewAdapter extends ZJBaseAdapter {

      private Context ctx;
      /**
       * Held by reference; getCount and getItem call it without a null check, so it must be
       * non-null.
       */
      private List<TemplateVo.Data.videoList> list;
      /**
       * 图片加载相关
       */
      private DisplayImageOptions options;

      /**
       * The placeholder resource stands in while loading, for an empty URI and after a failed
       * load, so a reused cell shows it until the new cover arrives.
       */
      public TemplateGridViewAdapter(Context ctx, List<TemplateVo.Data.videoList> list) {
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
            // Position is the id, so ids shift if records are reordered.
            return position;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                  holder = new ViewHolder();
                  convertView = LayoutInflater.from(ctx).inflate(
                              R.layout.gridview_item, null);
                  // The holder field img_icon is filled from the view whose id is img_view in
                  // gridview_item.
                  holder.img_icon = (ImageView) convertView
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
                  String imgPath = this.list.get(position).getCover_map();
                  ImageLoader.getInstance().displayImage(imgPath, holder.img_icon,
                              options, null);
                  // The "" prefix turns a null title or description into the text "null".
                  holder.tv_video_name.setText("" + this.list.get(position).getTitle());
                  holder.tv_video_des.setText("" + this.list.get(position).getMedia_desc());
            }

            return convertView;
      }

      /**
       * One instance per inflated cell, stored as that cell's tag.
       */
      public class ViewHolder {
            ImageView img_icon;
            TextView tv_video_name;
            TextView tv_video_des;

      }

}
