/*
 * Runs the health tab: it builds four fixed device cards in a swipeable card stack, shows one
 * tappable notice item, and asks the server for a scrolling announcement. initAction and
 * showGONGGAO use the views that initView looks up, so initView has to run before them. initData
 * fills mList and then posts message 0 to handler, which builds the card stack from that same
 * list. Results come back through onEvent: a CardEvent opens the device screen for the swiped or
 * tapped card, and a NoticeEvent is handled according to its return code.
 */
package com.org.android.yzbp.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.org.android.yzbp.Inetinterface.OkHttpService;
import com.org.android.yzbp.Inetinterface.ServiceCode;
import com.org.android.yzbp.R;
import com.org.android.yzbp.activity.DeviceActivity;
import com.org.android.yzbp.activity.LandingActivity;
import com.org.android.yzbp.activity.WebViewActivity;
import com.org.android.yzbp.adapter.CardAdapter;
import com.org.android.yzbp.constant.Constants;
import com.org.android.yzbp.entity.CardVo;
import com.org.android.yzbp.event.CardEvent;
import com.org.android.yzbp.event.NoticeEvent;
import com.org.android.yzbp.main.MainActivity;
import com.org.android.yzbp.manage.SwipeCardLayoutManager;
import com.org.android.yzbp.view.CardItemTouchCallBack;
import com.org.android.yzbp.view.MarqueeTextView;
import com.org.handsets.dialog.AlertDialog;
import com.org.lyq.basic.fragment.ZJBaseFragment;
import com.org.lyq.basic.utils.AndroidUtils;
import com.org.lyq.basic.utils.ToastTools;

import java.util.ArrayList;
import java.util.List;

public class S_Fragment extends ZJBaseFragment implements View.OnClickListener {
    private  static String  TAG= S_Fragment.class.getSimpleName();
    // 横向的的RecyclerView
    private RecyclerView mRecyclerView;
    private TextView tv_ONE, tv_TWO;
    /**
     * ll_TWXX is the container that showGONGGAO refills with notice items, and the other
     * LinearLayouts are the four device rows plus ll_GG.
     */
    private LinearLayout ll_ZNSH,ll_AISZ,ll_XNJC,ll_SMZT,ll_GG,ll_TWXX;
    private MarqueeTextView tv_GongGao;

    // 数据
    private List<CardVo> mList = new ArrayList<>();
    private CardAdapter adapter;

    /**
     * The no-argument Handler is bound to the looper of the thread that creates the fragment.
     * Message 0 builds the card stack, and any other value is ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 0:
                    showCardList();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getContentLayout() {
        return R.layout.fragment_healthy;
    }

    @Override
    protected void initAction() {
        super.initAction();
        Constants.initConfig(getActivity());
        tv_ONE.setOnClickListener(this);
        tv_TWO.setOnClickListener(this);


        ll_ZNSH.setOnClickListener(this);
        ll_AISZ.setOnClickListener(this);
        ll_XNJC.setOnClickListener(this);
        ll_SMZT.setOnClickListener(this);
        ll_GG.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // mList is created when it is declared, so this check always passes. Clearing it first
        // keeps a repeated initData from adding the four cards a second time.
        if (mList != null) {
            mList.clear();
            // The last argument is the card id, which JumpDeviceActivity later sends as "state".
            // The ids 1 to 4 here match the four cases in onClick.
            mList.add(new CardVo(R.mipmap.znsh_icon,"智能手环" ,"多功能蓝牙心率血压检测", 1));
            mList.add(new CardVo(R.mipmap.aisz_icon, "AI舌诊","人工智能AI面诊舌诊" ,2));
            mList.add(new CardVo(R.mipmap.xnjc_icon, "心脑检测","一键智能检测心率和血氧" ,3));
            mList.add(new CardVo(R.mipmap.smzt_icon, "睡眠枕头","智能专助睡眠枕头" ,4));
        }

        // Sending a message instead of calling showCardList directly moves the RecyclerView setup
        // to a later pass of the message loop.
        handler.sendEmptyMessage(0);
        showGONGGAO();

        if (AndroidUtils.isNetworkAvailable(getActivity())) {
            // OkHttpService.activity is a static field that is set to the current activity just
            // before each request.
            OkHttpService.activity = getActivity();
            OkHttpService.getInstance().postRequestNotice(ServiceCode.NOTICE);
        } else {
            ToastTools.showToast(getActivity(), getString(R.string.no_network));
        }

    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void initView() {
        super.initView();
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        tv_ONE = (TextView) findViewById(R.id.tv_ONE);
        tv_TWO = (TextView) findViewById(R.id.tv_TWO);

        ll_ZNSH = (LinearLayout) findViewById(R.id.ll_ZNSH);
        ll_AISZ = (LinearLayout) findViewById(R.id.ll_AISZ);
        ll_XNJC = (LinearLayout) findViewById(R.id.ll_XNJC);
        ll_SMZT = (LinearLayout) findViewById(R.id.ll_SMZT);
        tv_GongGao = (MarqueeTextView) findViewById(R.id.tv_GongGao);
        ll_TWXX = (LinearLayout) findViewById(R.id.ll_TWXX);
        ll_GG = (LinearLayout) findViewById(R.id.ll_GG);

    }

    /**
     * The two text links open fixed web pages in WebViewActivity with an empty title. The four
     * device rows open DeviceActivity with states 1 to 4, the same ids the cards carry.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ONE:
                startActivity(new Intent(getContext(), WebViewActivity.class)
                .putExtra("url", "http://m.sinovision.net/newpneumonia.php").putExtra("titleName", ""));
                break;
            case R.id.tv_TWO:
                startActivity(new Intent(getContext(), WebViewActivity.class)
                .putExtra("url", "https://voice.baidu.com/act/newpneumonia/newpneumonia/?from=osari_aladin_banner&city=%E5%A4%A9%E6%B4%A5-%E5%A4%A9%E6%B4%A5").putExtra("titleName", ""));
                break;

            case R.id.ll_ZNSH:
                JumpDeviceActivity(1);
                break;

            case R.id.ll_AISZ:
                JumpDeviceActivity(2);
                break;

            case R.id.ll_XNJC:
                JumpDeviceActivity(3);
                break;

            case R.id.ll_SMZT:
                JumpDeviceActivity(4);
                break;

            default:
                break;
        }

    }
    /**
     * state tells DeviceActivity which device to show. The fade transition is applied through the
     * base class's activity field right after startActivity, so the new screen opens with it.
     */
    private void JumpDeviceActivity(int state){
        startActivity(new Intent(getContext(), DeviceActivity.class).putExtra("state", state));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Every item passed in opens the same fixed web page when tapped, whatever index it has.
     */
    private void setGGLayoutView(View view, int i) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("url", "http://tag.120ask.com/jibing/feiyan/1396757.html").putExtra("titleName", ""));
            }
        });
    }

    /**
     * Each call makes a new layout manager, adapter and ItemTouchHelper. The callback gets the
     * same RecyclerView, adapter and list, so any change it makes to mList is what the adapter
     * then shows.
     */
    private void showCardList() {
        mRecyclerView.setLayoutManager(new SwipeCardLayoutManager());
        adapter = new CardAdapter(getActivity(), mList);
        mRecyclerView.setAdapter(adapter);
        CardItemTouchCallBack cardItemTouchCallBack = new CardItemTouchCallBack(mRecyclerView, adapter, mList);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(cardItemTouchCallBack);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);//用来将recyclerView的手势交给itemTouchHelper处理
    }

    /**
     * The old notice views are removed first, so calling this again does not stack up duplicates.
     */
    private void showGONGGAO() {
        if (ll_TWXX != null) {
            ll_TWXX.removeAllViews();
        }

        // The bound of 1 means exactly one item is inflated and added at index 0.
        for (int i = 0; i < 1; i++) {
            // Inflating with a null parent makes the item's root ignore its own layout_
            // attributes, so addView gives it the container's default layout parameters.
            View cvChild = LayoutInflater.from(getContext()).inflate(R.layout.gg_item_layout, null);
            setGGLayoutView(cvChild, i);
            ll_TWXX.addView(cvChild, i);
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof CardEvent) {
            CardEvent ce = (CardEvent) event;
            if (ce != null) {
                // ce.position indexes mList directly, so a position outside 0 to size-1 throws
                // IndexOutOfBoundsException.
                JumpDeviceActivity(mList.get(ce.position).getId());
            }
        }

        if (event instanceof NoticeEvent) {
            NoticeEvent ne = (NoticeEvent) event;
            if (ne != null) {
                // 200 shows the content in the marquee, 400 and 404 show long toasts, 405 blocks
                // the screen with a dialog, and any other code shows the server's msg.
                switch (ne.notice.getRet()) {
                    case 200:
                        // Concatenating with an empty string turns a null content into the text
                        // "null" instead of throwing.
                        tv_GongGao.setText("" + ne.notice.getData().getContent());
                        tv_GongGao.setMarqueeEnable(true);
                        break;

                    case 400:
                        ToastTools.showLong(getActivity(), "出现错误，请退出后重新进入");
                        break;

                    case 404:
                        ToastTools.showLong(getActivity(), "系统繁忙");
                        break;

                    case 405:
                        // The dialog cannot be cancelled, so its only way out is the confirm
                        // button. That button opens LandingActivity and closes MainActivity
                        // through its static activity reference.
                        new AlertDialog(getActivity()).builder().setTitle(
                                getString(R.string.tips))
                                .setCancelable(false)
                                .setMsg("系统升级中，请稍后")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        startActivity(new Intent(getActivity(), LandingActivity.class));
                                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                        MainActivity.activity.finish();
                                    }
                                }).show();
                        break;

                    default:
                        ToastTools.showToast(getActivity(), "" + ne.notice.getMsg());
                        break;
                }
            }
        }
    }
}
