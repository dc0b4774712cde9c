/*
 * Renders WarehouseVo items into warehouse_item rows and reuses recycled rows through a ViewHolder
 * kept in each row's tag. The constructor's type chooses the label on the death-time line. Each
 * row formats dates, the flower count and money values with the Chinese locale.
 */
package com.org.android.yzbp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.org.android.yzbp.R;
import com.org.android.yzbp.entity.WarehouseVo;
import com.org.lyq.basic.adapter.ZJBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 仓库列表：type "1" 种植中，"2" 已枯萎
 */
public class WarehouseListAdapter extends ZJBaseAdapter {

    private Context ctx;
    /**
     * May be null; getCount treats that as an empty list.
     */
    private List<WarehouseVo.Data.mList> list;
    /**
     * Compared with "2".equals, so a null type is allowed and takes the non-withered label.
     */
    private String type;

    public WarehouseListAdapter(Context ctx, List<WarehouseVo.Data.mList> list, String type) {
        this.ctx = ctx;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates with attachToRoot false so the list view attaches the row itself; the holder
        // caches the six view lookups for later reuse of this row.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.warehouse_item, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvWName);
            holder.tvStart = (TextView) convertView.findViewById(R.id.tvWStart);
            holder.tvDeath = (TextView) convertView.findViewById(R.id.tvWDeath);
            holder.tvFlower = (TextView) convertView.findViewById(R.id.tvWFlower);
            holder.tvProfit = (TextView) convertView.findViewById(R.id.tvWProfit);
            holder.tvValue = (TextView) convertView.findViewById(R.id.tvWValue);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WarehouseVo.Data.mList item = list.get(position);
        // Concatenating with "" shows a null name as the text null instead of throwing.
        holder.tvName.setText("" + item.getName());
        holder.tvStart.setText("种植时间：" + item.getStart_time());
        holder.tvDeath.setText(("2".equals(type) ? "枯萎时间：" : "到期时间：") + item.getDeath_time());
        // The expiry value is in seconds and is multiplied by 1000L into Date's milliseconds, so
        // 1700000000 becomes 1700000000000. When it is null, the suffix is empty.
        String expire = item.getFlower_expire_at() == null ? "" : "（" + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(new Date(item.getFlower_expire_at() * 1000L)) + "到期）";
        holder.tvFlower.setText("人参花：" + item.getFlower() + expire);
        // %.2f rounds to two decimals; for example, 3.456 shows as 3.46.
        holder.tvProfit.setText(String.format(Locale.CHINA, "剩余收益：%.2f", item.getSurplus_profit()));
        holder.tvValue.setText(String.format(Locale.CHINA, "总价值：%.2f", item.getTotal_value()));
        return convertView;
    }

    private static class ViewHolder {
        TextView tvName, tvStart, tvDeath, tvFlower, tvProfit, tvValue;
    }
}
