/*
 * Runs the shop tab: it asks the server for the shop list and lays the items out in two equal
 * columns, each image given a randomly chosen height. initData sends the request through
 * initInterface. When a ShopListEvent arrives with code 200, the list is stored and message 0 is
 * posted, and showShopList then adds the items to the two columns in turn. initAction uses the
 * views found in initView to set both column widths and the image options, which addImgToCasecade
 * needs. The pull-to-refresh callbacks only end the refresh animation after a short delay, and
 * setUserVisibleHint asks for the list again when the tab becomes visible and isCreate is true.
 */
package com.org.android.yzbp.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.org.android.yzbp.Inetinterface.OkHttpService;
import com.org.android.yzbp.Inetinterface.ServiceCode;
import com.org.android.yzbp.R;
import com.org.android.yzbp.activity.LandingActivity;
import com.org.android.yzbp.entity.ShopListVo;
import com.org.android.yzbp.event.NoResponseServerEvent;
import com.org.android.yzbp.event.ShopListEvent;
import com.org.android.yzbp.main.MainActivity;
import com.org.handsets.dialog.AlertDialog;
import com.org.lyq.basic.fragment.ZJBaseFragment;
import com.org.lyq.basic.imageloader.core.DisplayImageOptions;
import com.org.lyq.basic.imageloader.core.ImageLoader;
import com.org.lyq.basic.imageloader.core.assist.ImageScaleType;
import com.org.lyq.basic.utils.AndroidUtils;
import com.org.lyq.basic.utils.ToastTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class T_Fragment extends ZJBaseFragment {
    private  static String  TAG= T_Fragment.class.getSimpleName();
    private Display display;
    /**
     * Despite its name, this holds the width of one column: half the display width minus 42
     * pixels. For example, a 1080-pixel display gives 498.
     */
    private int screenWidth;
    private PullToRefreshScrollView mRefreshView;
    private LinearLayout llFirst, llSecond;
    private DisplayImageOptions options;
    /**
     * Holds one image height in pixels for each shopList entry, at the same index. showShopList
     * rebuilds it before adding any views.
     */
    private int[] mRandomHeight;
    private List<ShopListVo.Data> shopList = new ArrayList<ShopListVo.Data>();
    /**
     * Starts false, and setUserVisibleHint asks for the list again only while it is true.
     */
    protected boolean isCreate = false;

    /**
     * Message 0 draws the columns from the current shopList.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 0:
                    showShopList();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Neither direction reloads any data: each one posts a runnable that ends the refresh
     * animation after 1000 ms. initAction sets the mode to DISABLED, so these callbacks fire only
     * if the mode is changed later.
     */
    private PullToRefreshBase.OnRefreshListenerUPDOWN<ScrollView> mListener = new PullToRefreshBase.OnRefreshListenerUPDOWN<ScrollView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            //下拉刷新
            handLer.postDelayed(runnable_T, 1000);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            //上拉刷新
            handLer.postDelayed(runnable_B, 1000);
        }
    };
    /**
     * Any exception from onRefreshComplete is printed and swallowed, so a failure here never
     * reaches the message loop.
     */
    Runnable runnable_B = new Runnable() {
        @Override
        public void run() {
            try {
                //上拉刷新完成
                mRefreshView.onRefreshComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    Runnable runnable_T = new Runnable() {
        @Override
        public void run() {
            try {
                //下拉刷新完成
                mRefreshView.onRefreshComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * handleMessage does nothing, so this handler serves only as a timer for the two refresh
     * runnables, which run on its looper.
     */
    private Handler handLer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    public int getContentLayout() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initAction() {
        super.initAction();
        mRefreshView.requestFocus();
        mRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        mRefreshView.setOnRefreshListener(mListener);

        // A placeholder icon is shown while loading, for an empty URI and on failure. Images are
        // cached on disk but not in memory, and RGB_565 uses 2 bytes per pixel instead of 4.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.banner_default_icon)
                .showImageForEmptyUri(R.mipmap.banner_default_icon)
                .showImageOnFail(R.mipmap.banner_default_icon)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        display = getActivity().getWindowManager().getDefaultDisplay();
        // Display.getWidth returns pixels, so this width and the 42 subtracted from it are both in
        // pixels.
        screenWidth = display.getWidth() / 2 - 42;

        // Both columns get the same width, which keeps the two columns of the layout even.
        ViewGroup.LayoutParams lp = llFirst.getLayoutParams();
        lp.width = screenWidth;
        llFirst.setLayoutParams(lp);
        ViewGroup.LayoutParams lp_2 = llSecond.getLayoutParams();
        lp_2.width = screenWidth;
        llSecond.setLayoutParams(lp_2);
    }

    @Override
    protected void initData() {
        super.initData();
        initInterface();
    }

    @Override
    protected void initView() {
        super.initView();
        mRefreshView = (PullToRefreshScrollView) findViewById(R.id.mRefreshView);
        llFirst = (LinearLayout) findViewById(R.id.llFirst);
        llSecond = (LinearLayout) findViewById(R.id.llSecond);
    }

    private void initInterface() {
        if (AndroidUtils.isNetworkAvailable(getActivity())) {
            OkHttpService.activity = getActivity();
            OkHttpService.getInstance().postRequestShopList(ServiceCode.SHOP_LIST);
        } else
            ToastTools.showToast(getActivity(), getString(R.string.no_network));
    }

    /**
     * clo chooses the column: 0 goes to llFirst and 1 goes to llSecond. For any other value the
     * view is inflated but never attached. i must be a valid index into mRandomHeight, so that
     * array has to be filled before this is called.
     */
    private void addImgToCasecade(String url, String title, String describe,final int clo, int i) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.waterfall_flow_layout, null);
        ImageView imgShow = view.findViewById(R.id.img_view);
        TextView tv_title = view.findViewById(R.id.tv_video_name);
        TextView tv_describe = view.findViewById(R.id.tv_video_des);
        if(clo==0){
            llFirst.addView(view);
        }else if(clo==1){
            llSecond.addView(view);
        }

        tv_title.setText(""+title);
        tv_describe.setText(""+describe);

        // The image loads asynchronously. The fixed height below sets the size of the view before
        // the bitmap arrives, and the width comes from the column.
        ImageLoader.getInstance().displayImage(url, imgShow, options, null);
        ViewGroup.LayoutParams para = imgShow.getLayoutParams();
        para.height = mRandomHeight[i];
        imgShow.setLayoutParams(para);


        imgShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastTools.showToast(getActivity(), "商品正在上架审核中...");
            }
        });
    }

    /**
     * Each of the factors 1.2, 1.4 and 1.6 is picked with equal chance. A new Random is made on
     * every call.
     */
    private Double getRandom() {
        Random random = new Random();
        int mRandomHeightInt = random.nextInt(3);
        double[] HeightInt = {1.2, 1.4, 1.6};
        return HeightInt[mRandomHeightInt];
    }

    /**
     * Items take turns between the columns. With three items, clo runs 0, 1, 0, so items 0 and 2
     * go into llFirst and item 1 into llSecond. The heights come out at about 420, 490 or 560
     * pixels once the int cast truncates them.
     */
    private void showShopList() {
        // shopList is replaced by whatever the server sends, so this check skips drawing when that
        // data is null.
        if (shopList != null) {
            mRandomHeight = new int[shopList.size()];//每张图片随机高度数组
            int clo=0;
            for (int i = 0; i < shopList.size(); i++) {
                mRandomHeight[i] = (int) (getRandom() * 350);
                addImgToCasecade(shopList.get(i).good_image, shopList.get(i).name,shopList.get(i).good_desc,clo,i);
                clo++;
                if (clo>=2){
                    clo=0;
                }
            }

        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);

        if (event instanceof NoResponseServerEvent) {
            // dialog comes from the base class and is dismissed on any NoResponseServerEvent, but
            // only code 500 also shows a toast.
            dialog.dismiss();
            NoResponseServerEvent noResponse = (NoResponseServerEvent) event;
            if (noResponse.CODE == 500) {
                ToastTools.showToast(getActivity(), "服务器异常请稍后");
            }
        }

        if (event instanceof ShopListEvent) {
            ShopListEvent de = (ShopListEvent) event;
            if (de != null) {
                // The handling of each code matches the notice flow in S_Fragment, except that 200
                // stores the list and schedules the drawing.
                switch (de.SLV.getRet()) {
                    case 200:
                        // The server's list replaces the old one, and drawing is posted to handler
                        // rather than done inside the event callback.
                        shopList = de.SLV.getData();
                        handler.sendEmptyMessage(0);
                        break;

                    case 400:
                        ToastTools.showLong(getActivity(), "出现错误，请退出后重新进入");
                        break;

                    case 404:
                        ToastTools.showLong(getActivity(), "系统繁忙");
                        break;

                    case 405:
                        // The dialog cannot be cancelled. Its confirm button opens LandingActivity
                        // and finishes MainActivity through its static reference.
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
                        ToastTools.showToast(getActivity(), "" + de.SLV.getMsg());
                        break;
                }
            }
        }

    }

    /**
     * Asks for the shop list again each time the tab becomes visible, but only after isCreate is
     * true. It uses the same network check and static activity setup as initInterface.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreate) {
            if (AndroidUtils.isNetworkAvailable(getActivity())) {
                OkHttpService.activity = getActivity();
                OkHttpService.getInstance().postRequestShopList(ServiceCode.SHOP_LIST);
            } else
                ToastTools.showToast(getActivity(), getString(R.string.no_network));
        }
    }
}
