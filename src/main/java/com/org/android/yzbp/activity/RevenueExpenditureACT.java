/*
 * Shows one day's income or expenditure records, picked by a date and a mode, and keeps the
 * totals, category buttons and list in step with the latest server reply. The field state selects
 * the mode (0 income, 1 expenditure), and dateData holds the day in yyyyMMdd form. The first load,
 * a date pick and a mode switch all build a Message with what set to state and obj set to
 * dateData, then call handler.handleMessage directly to send the matching request. The reply comes
 * back as an SYEvent or ZCEvent in onEvent, which stores it and posts message 2 or 3. Those
 * messages fill in the totals, build one radio button per income category or hide that strip, and
 * swap in a new list adapter.
 */
package com.org.android.yzbp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.org.android.yzbp.Inetinterface.OkHttpService;
import com.org.android.yzbp.Inetinterface.ServiceCode;
import com.org.android.yzbp.R;
import com.org.android.yzbp.adapter.REListAdapter;
import com.org.android.yzbp.entity.SYVo;
import com.org.android.yzbp.entity.ZCVo;
import com.org.android.yzbp.event.SYEvent;
import com.org.android.yzbp.event.ZCEvent;
import com.org.lyq.basic.activity.ZJBaseActivity;
import com.org.lyq.basic.utils.AndroidUtils;
import com.org.lyq.basic.utils.ToastTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 当日收益支出
 */
public class RevenueExpenditureACT extends ZJBaseActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    private LinearLayout llRQ, llSZ;
    private TextView tvRQ, tvSZ;
    /**
     * Only seeds the picker's initial year, month and day. onDateSet never updates it, so the
     * dialog reopens on the date this activity was created rather than on the last picked day.
     */
    private Calendar calendar = Calendar.getInstance(Locale.CHINA);
    /**
     * Display form of the day, written in dateT's dashed pattern.
     */
    private String dateText = "";
    /**
     * Request form of the day. A mode switch reuses it, so switching keeps the picked day instead
     * of returning to today.
     */
    private String dateData = "";
    /**
     * Doubles as msg.what for the request cases in handler, and onEvent uses it to drop replies
     * for the other mode.
     */
    private int state = -1; //   0为收益，1为支出
    /**
     * Income categories. The next field holds expenditure rows.
     */
    private List<SYVo.Data.Item> itemList = new ArrayList<>();
    /**
     * Each successful expenditure reply replaces the whole list. Handler case 3 checks it for null
     * before counting rows.
     */
    private List<ZCVo.Data.Item> zcItemList = new ArrayList<>();
    /**
     * Replaced by a new adapter on every showList call.
     */
    private REListAdapter adapter;    //ListView的适配器
    private TextView unDataHint; //  无数据提示
    private RadioGroup mRadioGroup;
    private HorizontalScrollView hsView; //  可滑动的按钮列表
    /**
     * Latest income reply with ret 200. Handler case 2 reads its summary for the totals.
     */
    private SYVo mSYV;

    /**
     * Latest expenditure reply with ret 200, read by handler case 3.
     */
    private ZCVo mZCVo;
    private ListView mSZList;
    /**
     * Pattern for the day sent to the server. onDateSet builds the same eight-digit shape by hand.
     */
    private String dateD = "yyyyMMdd";
    private String dateT = "yyyy-MM-dd";  //  返回到页面显示日期的时间格式
    private TextView tvSZHINT, tvSZZ, tvGinsengFlower;
    private LinearLayout llContent1;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_r_e;
    }

    @Override
    protected void initView() {
        llRQ = (LinearLayout) findViewById(R.id.llRQ);
        llSZ = (LinearLayout) findViewById(R.id.llSZ);
        tvRQ = (TextView) findViewById(R.id.tvRQ);
        tvSZ = (TextView) findViewById(R.id.tvSZ);
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        unDataHint = (TextView) findViewById(R.id.unDataHint);
        hsView = (HorizontalScrollView) findViewById(R.id.hsView);
        mSZList = (ListView) findViewById(R.id.mSZList);
        tvSZHINT = (TextView) findViewById(R.id.tvSZHINT);
        tvSZZ = (TextView) findViewById(R.id.tvSZZ);
        tvGinsengFlower = (TextView) findViewById(R.id.tvGinsengFlower);
    }

    @Override
    protected void initData() {
        tvSZ.setText("收益");
        tvSZHINT.setText("今日总收益");

        dateText = "" + new SimpleDateFormat(dateT)
                .format(new Date());
        dateData = "" + new SimpleDateFormat(dateD).format(new Date());

        tvRQ.setText("" + dateText);

        // Set before the message is built, so the first load requests income, matching the label
        // text set above.
        state = 0;
        //第一次进入页面加载数据
        Message msg = new Message();
        msg.obj = dateData;
        msg.what = state;
        // Calling handleMessage directly runs the request step right away on this thread instead
        // of queueing it.
        handler.handleMessage(msg);
    }

    @Override
    protected void initAction() {
        llSZ.setOnClickListener(this);
        llRQ.setOnClickListener(this);
    }

    /**
     * 返回动作
     * @param v
     */
    public void onBack(View v) {
        ActivityFinish();
    }

    /**
     * 退出当前界面动作
     */
    private void ActivityFinish() {
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llRQ:
                // Passes tvRQ in, so the picker's listener writes the chosen day into it.
                showDatePickerDialog(RevenueExpenditureACT.this, 4, tvRQ, calendar);
                break;
            case R.id.llSZ:
                // Anchored on the tapped row. Item taps are routed to onMenuItemClick.
                PopupMenu popup = new PopupMenu(this, v);   //用于给控件弹出菜单
                popup.getMenuInflater().inflate(R.menu.app_sz_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(this);
                popup.show();
                break;
        }

    }

    /////////////////////////////////  此处为弹出日期控件  /////////////////////////////////////////
    public void showDatePickerDialog(Activity activity, int themeResId, final TextView tv, Calendar calendar) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                themeResId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1. Month and day are zero-padded to two
                // digits, so monthOfYear 2 with dayOfMonth 5 gives "03" and "05", and dateData
                // becomes the year followed by "0305".
                String month = "" + (monthOfYear + 1);
                if ((monthOfYear + 1) < 10)
                    month = "0" + (monthOfYear + 1);

                String day = dayOfMonth + "";
                if (dayOfMonth < 10)
                    day = "0" + dayOfMonth;
                dateData = year + month + day;

                tv.setText(year + "-" + month + "-" + day);

                //改变日期的同时加载数据
                Message msg = new Message();
                msg.obj = dateData;
                // Uses the current mode, so a date change reloads whichever of income or
                // expenditure is showing.
                msg.what = state;
                handler.handleMessage(msg);
            }
        }, calendar.get(Calendar.YEAR), // 传入年份
                calendar.get(Calendar.MONTH), // 传入月份
                calendar.get(Calendar.DAY_OF_MONTH)// 传入天数
        );

        datePickerDialog.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.expend://支出
                tvSZ.setText("支出");
                tvSZHINT.setText("今日总支出");
                // Changed before the request, so from now on onEvent accepts only expenditure
                // replies and drops late income ones.
                state = 1;
                //更改状态后加载数据
                Message msg = new Message();
                msg.obj = dateData;
                msg.what = state;
                handler.handleMessage(msg);
                // Every branch returns false, so the tap is reported as not consumed.
                return false;
            case R.id.profit://收益
                tvSZ.setText("收益");
                tvSZHINT.setText("今日总收益");
                state = 0;
                //更改状态后加载数据
                msg = new Message();
                msg.obj = dateData;
                msg.what = state;
                handler.handleMessage(msg);
                return false;
            default:
                return false;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //返回键退出当前界面
            ActivityFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //刷新页面的操作
    private final Handler handler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            // Cases 0 and 1 send a request for the date in msg.obj. Cases 2 and 3 render a reply
            // already stored by onEvent and ignore msg.obj.
            switch (msg.what) {
                case 0://初始化的收益
                    String dateString = (String) msg.obj;
                    if (AndroidUtils.isNetworkAvailable(RevenueExpenditureACT.this)) {
                        // Assigns the service's static activity field to this screen before each
                        // request.
                        OkHttpService.activity = RevenueExpenditureACT.this;
                        OkHttpService.getInstance().postRequestUserProfit(ServiceCode.USER_ProfitLog, dateString);
                    } else {
                        ToastTools.showToast(RevenueExpenditureACT.this, getString(R.string.no_network));
                    }
                    break;
                case 1://初始化的支出
                    String dateS = (String) msg.obj;
                    if (AndroidUtils.isNetworkAvailable(RevenueExpenditureACT.this)) {
                        OkHttpService.activity = RevenueExpenditureACT.this;
                        OkHttpService.getInstance().postRequestUserExpend(ServiceCode.USER_ProfitLog, dateS);
                    } else {
                        ToastTools.showToast(RevenueExpenditureACT.this, getString(R.string.no_network));
                    }
                    break;
                case 2://加载收益列表
                    // mSYV is set before message 2 is posted, so the summary read here belongs to
                    // the reply that triggered it.
                    tvSZZ.setText("" + mSYV.getData().getSummary().getGinseng_fruit());
                    tvGinsengFlower.setText("人参花："+mSYV.getData().getSummary().getGinseng_basic_flower());

                    // The empty-data hint is shown when the reply carries no categories or a null
                    // list.
                    if (itemList != null && itemList.size() > 0) {
                        unDataHint.setVisibility(View.GONE);
                    } else {
                        unDataHint.setVisibility(View.VISIBLE);
                    }

                    showSideslipVideo();
                    break;
                case 3://加载免费支出
                    tvSZZ.setText("" + mZCVo.getData().getSummary().getGinseng_fruit());
                    tvGinsengFlower.setText("");

                    if (zcItemList != null && zcItemList.size() > 0) {
                        unDataHint.setVisibility(View.GONE);
                    } else {
                        unDataHint.setVisibility(View.VISIBLE);
                    }

                    // Expenditure has no categories, so the strip is hidden and the income buttons
                    // are removed. This stops a tap on a leftover button from swapping in the
                    // income list.
                    hsView.setVisibility(View.GONE);
                    if (mRadioGroup != null) {
                        mRadioGroup.removeAllViews();
                    }
                    // The income list is passed as null. The "zc" tag selects the flat expenditure
                    // rows in the adapter.
                    showList(null, zcItemList, "zc");
                    break;
            }

        }
    };

    @Override
    public void onEvent(Object mEvent) {
        super.onEvent(mEvent);
        if (mEvent instanceof SYEvent) {
            SYEvent event = (SYEvent) mEvent;
            // A late income reply after a switch to expenditure is dropped.
            if (event != null && state == 0) {
                // Any ret other than 200 shows the server's message.
                if (event.syv.getRet() == 200) {
                    // A reply is stored only when ret is 200, so a failed reply keeps the previous
                    // data on screen.
                    mSYV = event.syv;
                    if (mSYV != null) {
                        itemList = mSYV.getData().getItem();
                    }
                    // Posting instead of calling directly means the rendering runs later on the
                    // handler's thread, after onEvent returns.
                    handler.sendEmptyMessage(2);  // 加载收益
                } else {
                    ToastTools.showToast(this, "" + event.syv.getMsg());
                }
            }
        }

        if (mEvent instanceof ZCEvent) {
            ZCEvent event = (ZCEvent) mEvent;
            // Same mode filter as income: an expenditure reply arriving after a switch back to
            // income is ignored.
            if (event != null && state == 1) {
                if (event.zcv.getRet() == 200) {
                    mZCVo = event.zcv;
                    if (mZCVo != null) {
                        zcItemList = mZCVo.getData().getItem();
                    }
                    handler.sendEmptyMessage(3);//加载免费支出
                } else {
                    ToastTools.showToast(this, "" + event.zcv.getMsg());
                }
            }
        }
    }


    //  此处为创建显示Button的布局
    private void showSideslipVideo() {
        // Clears the buttons from the previous load first, so reloads do not stack duplicate
        // categories.
        hsView.setVisibility(View.VISIBLE);
        if (mRadioGroup != null) {
            mRadioGroup.removeAllViews();
        }
        List<SYVo.Data.Item.MList> dataList = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        if (itemList.size() > 0) {
            for (int i = 0; i < itemList.size(); i++) {
                //加载sy_item_layout中的单选按钮
                RadioButton mRadioButton = (RadioButton) inflater.inflate(R.layout.sy_item_layout, null);
                setSLayoutView(mRadioButton, i);
                //给按钮添加一个Id用于与RadioGroup中按钮一一对应
                mRadioButton.setId(i);
                mRadioGroup.addView(mRadioButton);
            }
            // The list starts on the first category. For example, with three categories the
            // buttons get ids 0, 1 and 2, and the list shows item 0's entries. With no categories,
            // an empty list is shown.
            dataList = itemList.get(0).list;
        }

        showList(dataList, null, "sy");
    }

    /**
     * 动态添加RadioButton
     */
    private void setSLayoutView(RadioButton mRadioButton, final int index) {
        if (index == 0) {
            mRadioButton.performClick();
        }
        mRadioButton.setText("" + itemList.get(index).name);
        mRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //得到ListView显示的数据
                showList(itemList.get(index).list, null, "sy");
            }
        });
    }

    //  显示收益数据
    private void showList(List<SYVo.Data.Item.MList> data, List<ZCVo.Data.Item> zcList, String state) {
        // The parameter state shadows the mode field. Its "sy" or "zc" tag tells the adapter which
        // of the two lists to use.
        adapter = new REListAdapter(this, data, zcList, state);
        mSZList.setAdapter(adapter);
    }

}
