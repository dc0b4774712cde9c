/*
 * Shows share cards in a RecyclerView from two parallel lists: LM gives a background resource id
 * per position, and LB gives a bitmap drawn below the text of that card's TextView. The item count
 * comes from LM alone, so LB needs at least as many entries as LM. On each bind the card is first
 * resized from the height value passed in, then given its background and bitmap.
 */
package com.org.android.yzbp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.org.android.yzbp.R;

import java.util.List;

public class ShareCardAdapter extends RecyclerView.Adapter<ShareCardAdapter.CardViewHolder> {

      private CardViewHolder holder;

      private Context ctx;
      private List<Integer> LM;
      private List<Bitmap> LB;
      private Integer height;

      public ShareCardAdapter(Context ctx, List<Integer> LM, List<Bitmap> LB, Integer h) {
            this.ctx = ctx;
            this.LM = LM;
            this.LB = LB;
            this.height = h;
      }

      private void setBackgroundI(View v, int position) {
            v.setBackgroundResource(this.LM.get(position));
      }

      /**
       * The bounds are set to the drawable's own minimum size because setCompoundDrawables, unlike
       * its WithIntrinsicBounds variant, uses the bounds already on the drawable; the bitmap is
       * placed in the bottom slot, below the text.
       */
      private void setDrawableBitmap(Bitmap bitmap, TextView v) {
            Drawable drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            v.setCompoundDrawables(null, null, null, drawable);
      }

      /**
       * Example: a height of 1920 gives width 680 and height (int)(680 * 1.6) = 1088; a height of
       * 2340 gives 780 by 1248. Both numbers go straight into the card's layout params as pixels.
       */
      private void setView_WH(View v) {
            int picwidth = 0;
            if (height <= 1920) {
                  picwidth = 680;
            } else {
                  picwidth = 780;
            }

            ViewGroup.LayoutParams para = v.getLayoutParams();
            para.width = picwidth;
            para.height = (int) (picwidth * 1.6);
            v.setLayoutParams(para);
      }

      @Override
      public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(ctx)
                        .inflate(R.layout.item_card_share, parent, false);
            holder = new CardViewHolder(v);
            return holder;
      }

      @Override
      public void onBindViewHolder(CardViewHolder holder, final int position) {

            setView_WH(holder.mCardView);
            setBackgroundI(holder.IB_FX_JT_F, position);
            setDrawableBitmap(this.LB.get(position), holder.IB_FX_JT_F);

      }

      public void addDelCount() {
      }

      public void addLoveCount() {
      }

      @Override
      public int getItemCount() {
            return LM.size();
      }

      public class CardViewHolder extends RecyclerView.ViewHolder {
            CardView mCardView;
            TextView IB_FX_JT_F;

            public CardViewHolder(View itemView) {
                  super(itemView);
                  IB_FX_JT_F = itemView.findViewById(R.id.IB_FX_JT_F);
                  mCardView = itemView.findViewById(R.id.mCardView);
            }
      }
}
