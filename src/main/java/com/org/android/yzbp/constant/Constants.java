/*
 * Holds SharedPreferences key names and the layout numbers for a stack of cards. initConfig must
 * run with a Context before TRANS_Y_GAP and TRANS_Z_GAP are read, because they stay 0 until then.
 */
package com.org.android.yzbp.constant;

import android.content.Context;
import android.util.TypedValue;

public class Constants {

    /********** SP 键 **********/
    public static final String TOKEN = "TOKEN";
    public static final String ServerAddress = "ServerAddress";
    public static final String PROVINCE = "PROVINCE";
    public static final String CITY = "CITY";
    public static final String DISTRICT = "DISTRICT";
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";

    /********** 卡片堆叠 **********/
    //最多显示的卡片数
    public static int MAX_SHOW_COUNT = 4;
    //每层卡片缩小的比例
    public static float SCALE_GAP = 0.05f;
    //每层卡片下移的距离(px)
    public static float TRANS_Y_GAP;
    //每层卡片的Z轴高度差(px)
    public static float TRANS_Z_GAP;

    /**
     * 按屏幕密度计算卡片的位移
     */
    public static void initConfig(Context context) {
        // Converts dp to pixels: at density 3, 15dp gives 45px per layer and 1dp gives 3px.
        TRANS_Y_GAP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        TRANS_Z_GAP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
    }
}
