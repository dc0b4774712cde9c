/*
 * Binds a list of CardVo items to RecyclerView cards, each showing a name, a description and a
 * centre-cropped photo loaded through Glide. RecyclerView creates holders through
 * onCreateViewHolder, which inflates item_card against the parent without attaching it, and reuses
 * them through onBindViewHolder. Tapping a card's check view posts a CardEvent carrying the bound
 * position to the default EventBus, leaving the reaction to whatever subscriber receives it.
 */
package com.org.android.yzbp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.org.android.yzbp.R;
import com.org.android.yzbp.entity.CardVo;
import com.org.android.yzbp.event.CardEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

      private Context ctx;
      private List<CardVo> list;

      public CardAdapter(Context ctx, List<CardVo> list) {
            this.ctx = ctx;
            this.list = list;
      }

      @Override
      public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(ctx)
                        .inflate(R.layout.item_card, parent, false);
            return new CardViewHolder(v);
      }

      @Override
      public void onBindViewHolder(CardViewHolder holder, final int position) {
            // The name is prefixed with "" so a null prints as "null", while the description goes
            // to setText as it is.
            holder.tv_name.setText("" + list.get(position).getName());
            holder.tv_des.setText(list.get(position).getDes());
            Glide.with(ctx)
                        .load(list.get(position).getmImg())
                        .apply(new RequestOptions().transform(new CenterCrop()))
                        .into(holder.iv_photo);
            // A new listener is set on every bind, replacing the one from the holder's earlier
            // item, and it captures the position at bind time; if items move without a rebind, the
            // event still carries that earlier position.
            holder.tv_Check.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        EventBus.getDefault().post(new CardEvent(position));
                  }
            });
      }

      public void addDelCount() {
      }

      public void addLoveCount() {
      }

      @Override
      public int getItemCount() {
            return list.size();
      }

      public class CardViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_photo;
            TextView tv_name;
            TextView tv_des;
            TextView tv_Check;

            public CardViewHolder(View itemView) {
                  super(itemView);
                  iv_photo = itemView.findViewById(R.id.iv_photo);
                  tv_name = itemView.findViewById(R.id.tv_name);
                  tv_des = itemView.findViewById(R.id.tv_des);
                  tv_Check = itemView.findViewById(R.id.tv_Check);
            }
      }
}
