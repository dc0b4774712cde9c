/*
 * Builds a video home screen with three sections: a banner carousel, a row of hot videos and a set
 * of template grids. initData sends three network requests through OkHttpService, and the results
 * come back later as event objects in onEvent. On return code 200 each result is stored in a field
 * and a message is posted to handler, whose handleMessage rebuilds the matching section. Tapping
 * any banner, hot item or grid cell opens VideoPlayerActivity with that video's path, title and
 * cover. Pulling down hides the top bar and repeats the requests after two seconds, and the next
 * event ends the refresh and shows the bar again.
 */
package com.org.android.yzbp.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.org.android.yzbp.Inetinterface.OkHttpService;
import com.org.android.yzbp.Inetinterface.ServiceCode;
import com.org.android.yzbp.R;
import com.org.android.yzbp.activity.LandingActivity;
import com.org.android.yzbp.activity.VideoPlayerActivity;
import com.org.android.yzbp.adapter.TemplateGridViewAdapter;
import com.org.android.yzbp.entity.BannerVideoVo;
import com.org.android.yzbp.entity.HotVideoVo;
import com.org.android.yzbp.entity.TemplateVo;
import com.org.android.yzbp.event.BannerVideoEvent;
import com.org.android.yzbp.event.HotVideoEvent;
import com.org.android.yzbp.event.NoResponseServerEvent;
import com.org.android.yzbp.event.TemplateVideoEvent;
import com.org.android.yzbp.main.MainActivity;
import com.org.android.yzbp.view.GlideImageLoader;
import com.org.handsets.dialog.AlertDialog;
import com.org.lyq.basic.fragment.ZJBaseFragment;
import com.org.lyq.basic.imageloader.core.DisplayImageOptions;
import com.org.lyq.basic.imageloader.core.ImageLoader;
import com.org.lyq.basic.imageloader.core.assist.ImageScaleType;
import com.org.lyq.basic.utils.AndroidUtils;
import com.org.lyq.basic.utils.ToastTools;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class F_Fragment extends ZJBaseFragment implements View.OnClickListener {

    //TAG声明
    private static String TAG = F_Fragment.class.getSimpleName();
    //轮播图宣传片数据
    private List<String> bannerIMG = new ArrayList<String>();
    /**
     * Kept in step with bannerIMG and BannerList: entry n of each list describes the same banner
     * slot.
     */
    private List<String> bannerTITLE = new ArrayList<String>();

    //Fragment
    private PullToRefreshScrollView mRefreshView;
    private Banner mBanner;
    /**
     * Top bar; its background changes with scroll position, and it is hidden during a pull-down
     * refresh.
     */
    private RelativeLayout rl_bg;

    //热门视频
    private LinearLayout ll_hotVideo;
    //热门数据
    public static List<HotVideoVo.Data> HotList = new ArrayList<>();

    //模板化视频
    private LinearLayout ll_TemplateVideo;
    //模板
    private TemplateVo TV;

    //加载图片Options
    private DisplayImageOptions options;

    //设置滑动变色的Y位置
    public int YPosition = 200;
    //轮播图数据
    private List<BannerVideoVo.Data> BannerList = new ArrayList<>();
    /**
     * Its click only shows a placeholder toast in onClick.
     */
    private TextView tv_GN;
    //模板化视频适配器
    private TemplateGridViewAdapter adapter;

    //初始化接口
    private void initInterface() {
        // Each of the three requests checks the network on its own, so with no network the
        // no-network toast is shown three times in a row.
        if (AndroidUtils.isNetworkAvailable(getActivity())) {
            // Sets the shared OkHttpService's activity to this fragment's host before each
            // request.
            OkHttpService.activity = getActivity();
            // Nothing is returned here; the response arrives later as a BannerVideoEvent in
            // onEvent.
            OkHttpService.getInstance().postRequestBannerVideo(ServiceCode.BANNER_VIDEO);
        } else {
            ToastTools.showToast(getActivity(), getString(R.string.no_network));
        }
        //热门视频
        if (AndroidUtils.isNetworkAvailable(getActivity())) {
            OkHttpService.activity = getActivity();
            OkHttpService.getInstance().postRequestHotVideo(ServiceCode.HOT_VIDEO);
        } else {
            ToastTools.showToast(getActivity(), getString(R.string.no_network));
        }
        //模板化视频
        if (AndroidUtils.isNetworkAvailable(getActivity())) {
            OkHttpService.activity = getActivity();
            OkHttpService.getInstance().postRequestTemplateVideo(ServiceCode.TEMPLATE_VIDEO);
        } else {
            ToastTools.showToast(getActivity(), getString(R.string.no_network));
        }
    }

    //播放视频
    private void JumpVideoPlayer(String url, String title, String cover_map) {
        // The extra keys url, title and thumb are what VideoPlayerActivity receives; the cover
        // image address is sent under thumb.
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("thumb", cover_map);
        startActivity(intent);
    }


    //热门数据横滑
    private void setSLayoutView(View view, int index) {
        // Binds one inflated hot_item_layout view to the HotList entry at index.
        ImageView img_v = (ImageView) view.findViewById(R.id.img_view);
        TextView tv_video_name = (TextView) view.findViewById(R.id.tv_video_name);
        TextView tv_video_des = (TextView) view.findViewById(R.id.tv_video_des);
        if (HotList != null) {
            String LinkImg = HotList.get(index).getCover_map();
            // Uses the options built in initAction, so initAction must have run before any hot
            // item is bound.
            ImageLoader.getInstance().displayImage(LinkImg, img_v, options, null);
            tv_video_name.setText("" + HotList.get(index).getTitle());
            tv_video_des.setText("" + HotList.get(index).getMedia_desc());
        }
        // The listener reads HotList when clicked, not when bound, so a click plays whatever entry
        // sits at index in the list current at that moment.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HotList != null) {
                    //播放热门视频
                    if (HotList.size() > 0) {
                        JumpVideoPlayer(HotList.get(index).getPath(), HotList.get(index).getTitle(),HotList.get(index).getCover_map());
                    } else {
                        ToastTools.showToast(getActivity(), "暂无可播放资源");
                    }
                }
            }
        });
    }

    //模板数据
    private void setTLayoutView(View view, final int index) {
        // Binds one template section: its name as a header and its video_list in a grid.
        TextView titleName = (TextView) view.findViewById(R.id.title_name);
        GridView gridView = (GridView) view.findViewById(R.id.gv_view);
        if (TV != null) {
            titleName.setText("" + TV.getData().get(index).getName());
            // Each section gets its own adapter; the adapter field keeps only the one created
            // last.
            adapter = new TemplateGridViewAdapter(activity, TV.getData().get(index).getVideo_list());
            gridView.setAdapter(adapter);
        }
        // Grid cell i maps to entry i of the video_list of section index, which stays fixed
        // through the final parameter.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //模板视频
                if (TV != null) {
                    if (TV.getData().size() > 0) {
                            JumpVideoPlayer(TV.getData().get(index).getVideo_list().get(i).getPath(),
                                    TV.getData().get(index).getVideo_list().get(i).getTitle(),TV.getData().get(index).getVideo_list().get(i).getCover_map());
                    } else {
                        ToastTools.showToast(getActivity(), "暂无可播放资源");
                    }
                }
            }
        });
    }

    //获取轮播图
    private void showBannerVideo() {
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置标题集合（当banner样式有显示title时）
        mBanner.setBannerTitles(bannerTITLE);
        //设置图片集合
        mBanner.setImages(bannerIMG);
        //设置banner样式
        mBanner.setBannerStyle(5);
        //设置轮播时间
        mBanner.setDelayTime(3000);

        //设置点击事件
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (BannerList != null) {
                    if (BannerList.size() > 0) {
                        // position is the carousel slot and indexes BannerList directly, the same
                        // list that supplied the image at that slot.
                        JumpVideoPlayer(BannerList.get(position).getPath(), BannerList.get(position).getTitle(),BannerList.get(position).getCover_map());
                    } else {
                        ToastTools.showToast(getActivity(), "暂无可播放资源");
                    }
                }
            }
        });
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    //热门横滑数据
    private void showSideslipVideo(){
        //清空数据
        if(ll_hotVideo!=null){
            // Clears the rows from the previous load so a refresh does not append a second copy of
            // every hot video.
            ll_hotVideo.removeAllViews();
        }
        //添加数据
        if(HotList!=null){
            for (int i = 0; i < HotList.size(); i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.hot_item_layout, null);
                setSLayoutView(view, i);
                // Inserting at i keeps child order equal to HotList order, which setSLayoutView
                // relies on for its index.
                ll_hotVideo.addView(view,i);
            }
        }
    }

    //模板化视频数据
    private void showTemplateVideo(){
        //清空数据
        if(ll_TemplateVideo!=null){
            // Clears the sections from the previous load before rebuilding them.
            ll_TemplateVideo.removeAllViews();
        }
        if(TV!=null){
            // One template_layout_one section is added for each entry in TV.getData().
            for (int i = 0; i < TV.getData().size(); i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.template_layout_one, null);
                setTLayoutView(view, i);
                ll_TemplateVideo.addView(view,i);
            }
        }
    }

    @Override
    public int getContentLayout() {
        // Layout that holds every view looked up in initView.
        return R.layout.fragment_video;
    }

    /**
     * 初始化所有的动作设置的
     */
    @Override
    protected void initAction() {
        super.initAction();
        // Dereferences views assigned in initView, so initView must run before initAction.
        mRefreshView.requestFocus();
        // Only pulling from the top starts a refresh in this mode.
        mRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mRefreshView.setOnRefreshListener(mListener);
        tv_GN.setOnClickListener(this);

        // Shared by every hot item image: a default icon while loading, for an empty address and
        // on failure, disk cache but no memory cache, and RGB_565 decoding at 2 bytes per pixel
        // instead of 4 for ARGB_8888.
        options = new DisplayImageOptions.Builder()//
                .showImageOnLoading(R.mipmap.banner_default_icon)//
                .showImageForEmptyUri(R.mipmap.banner_default_icon)//
                .showImageOnFail(R.mipmap.banner_default_icon)//
                .cacheInMemory(false)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)//
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型//
                .build();// 构建完成
        // The bar's background switches at YPosition: with the default 200, y = 150 leaves it
        // transparent, and y = 250 gives it the top_sezhi color; the two conditions never both
        // hold.
        mRefreshView.setOnScrollListener(new PullToRefreshScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(float y) {
                //透明
                if (y <= YPosition) {
                    rl_bg.setBackgroundColor(getResources().getColor(R.color.transparent_background));
                }
                //不透明
                if (y > YPosition) {
                    rl_bg.setBackgroundColor(getResources().getColor(R.color.top_sezhi));
                }
            }
        });
    }

    /**
     * 初始化所有的数据
     */
    @Override
    protected void initData() {
        super.initData();
        // Starts the three requests; the screen is filled only when their events arrive.
        initInterface();

    }

    /**
     * 初始化所有的view
     */
    @Override
    protected void initView() {
        super.initView();
        // Each view found here is used later by initAction, onEvent or the show methods.
        mRefreshView = (PullToRefreshScrollView) findViewById(R.id.mRefreshView);
        mBanner = (Banner) findViewById(R.id.mBanner);
        rl_bg = (RelativeLayout) findViewById(R.id.rl_bg);
        ll_hotVideo = (LinearLayout) findViewById(R.id.ll_hotVideo);
        ll_TemplateVideo = (LinearLayout) findViewById(R.id.ll_TemplateVideo);
        tv_GN = (TextView) findViewById(R.id.tv_GN);
    }

    @Override
    public void onClick(View view) {
        // tv_GN is the only view registered with this listener.
        switch (view.getId()) {
            case R.id.tv_GN:
                ToastTools.showToast(getActivity(), "敬请期待");
                break;

        }
    }

    @Override
    public void onEvent(Object event) {
        // Runs the base class handling first, which may act on the same event.
        super.onEvent(event);
        // Any event, whether it succeeded or failed, ends a running pull refresh and restores the
        // top bar that onPullDownToRefresh hid.
        if (mRefreshView != null) {
            mRefreshView.onRefreshComplete();
            if (rl_bg.getVisibility() == View.GONE) {
                rl_bg.setVisibility(View.VISIBLE);
            }
        }
        if (event instanceof NoResponseServerEvent) {
            // dialog comes from the base fragment; a no-response event dismisses it whatever the
            // code, and only code 500 adds a toast.
            dialog.dismiss();
            if (((NoResponseServerEvent) event).CODE == 500) {
                ToastTools.showToast(getActivity(), "服务器异常请稍后");
            }
        }
        //轮播图宣传片
        if (event instanceof BannerVideoEvent) {
            BannerVideoEvent bve = (BannerVideoEvent) event;
            if (bve != null) {
                // The return codes are handled in the same way for all three requests: 200 stores
                // the data, 400 and 404 show long toasts, 405 forces a dialog, and any other code
                // shows the server's own msg.
                switch (bve.bvv.getRet()) {
                    case 200:
                        // A fresh list is used rather than clearing the old one; the banner click
                        // listener reads the field at click time, so it sees the new list.
                        BannerList = new ArrayList<>();
                        if (bannerIMG.size() > 0) {
                            this.bannerIMG.clear();
                        }
                        if (bannerTITLE.size() > 0) {
                            this.bannerTITLE.clear();
                        }
                        // An entry without a cover is left out of all three lists, and one without
                        // a title gets an empty title, so a banner position indexes them alike.
                        for (BannerVideoVo.Data data : bve.bvv.getData()) {
                            if (!TextUtils.isEmpty(data.getCover_map())) {
                                BannerList.add(data);
                                this.bannerIMG.add(data.getCover_map());
                                this.bannerTITLE.add(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
                            }
                        }
                        // Message 0 makes handler rebuild the carousel from the three refilled
                        // lists.
                        handler.sendEmptyMessage(0);
                        break;
                    case 400:
                        ToastTools.showLong(getActivity(), "出现错误，请退出后重新进入");
                        break;
                    case 404:
                        ToastTools.showLong(getActivity(), "系统繁忙");
                        break;
                    case 405:
                        // Not cancelable, so the only way out is the confirm button, which opens
                        // LandingActivity and finishes MainActivity.activity.
                        new AlertDialog(getActivity()).builder().setTitle(getString(R.string.tips))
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
                        ToastTools.showToast(getActivity(), "" + bve.bvv.getMsg());
                }
            }
        }

        //热门宣传片
        if (event instanceof HotVideoEvent) {
            HotVideoEvent hve = (HotVideoEvent) event;
            if (hve != null) {
                switch (hve.hvv.getRet()) {
                    case 200:
                        // HotList is static, so the replacement list is shared by every instance
                        // of this fragment.
                        HotList = hve.hvv.getData();
                        // Message 1 makes handler rebuild the hot video row from HotList.
                        handler.sendEmptyMessage(1);
                        break;
                    case 400:
                        ToastTools.showLong(getActivity(), "出现错误，请退出后重新进入");
                        break;
                    case 404:
                        ToastTools.showLong(getActivity(), "系统繁忙");
                        break;
                    case 405:
                        new AlertDialog(getActivity()).builder().setTitle(getString(R.string.tips))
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
                        ToastTools.showToast(getActivity(), "" + hve.hvv.getMsg());
                }
            }
        }

        //模板化视频
        if (event instanceof TemplateVideoEvent) {
            TemplateVideoEvent tve = (TemplateVideoEvent) event;
            if (tve != null) {
                switch (tve.TV.getRet()) {
                    case 200:
                        // The whole response object is kept, because setTLayoutView and its grid
                        // listener read sections from TV.getData() by index.
                        TV = tve.TV;
                        // Message 2 makes handler rebuild the template sections from TV.
                        handler.sendEmptyMessage(2);
                        break;
                    case 400:
                        ToastTools.showLong(getActivity(), "出现错误，请退出后重新进入");
                        break;
                    case 404:
                        ToastTools.showLong(getActivity(), "系统繁忙");
                        break;
                    case 405:
                        new AlertDialog(getActivity()).builder().setTitle(getString(R.string.tips))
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
                        ToastTools.showToast(getActivity(), "" + tve.TV.getMsg());
                }
            }
        }
    }

    /**
     * Created without a Looper, so it runs on the thread that built the fragment; what values 0, 1
     * and 2 pick the banner, hot and template rebuild. Other values do nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //轮播图视频
                case 0:
                    showBannerVideo();
                    break;
                //热门横滑视频
                case 1:
                    showSideslipVideo();
                    break;
                //模板化视频
                case 2:
                    showTemplateVideo();
                    break;
            }
        }
    };

    /**
     * Pull-down hides the top bar and reloads after two seconds; the refresh spinner is stopped by
     * onEvent when a response arrives, not here.
     */
    private PullToRefreshBase.OnRefreshListenerUPDOWN<ScrollView> mListener = new PullToRefreshBase.OnRefreshListenerUPDOWN<ScrollView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            rl_bg.setVisibility(View.GONE);
            handLer.postDelayed(runnable_T, 2000);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            // Pull-up loads nothing; it only ends the refresh two seconds later through
            // runnable_B.
            handLer.postDelayed(runnable_B, 2000);
        }
    };
    /**
     * Ends the pull-up refresh; exceptions are printed and not rethrown.
     */
    Runnable runnable_B = new Runnable() {
        @Override
        public void run() {
            try {
                mRefreshView.onRefreshComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Sends the three requests again for a pull-down; exceptions are printed and not rethrown.
     */
    Runnable runnable_T = new Runnable() {
        @Override
        public void run() {
            try {
                initInterface();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * A separate, empty handler used only for the delayed runnables, so they never reach handler's
     * switch.
     */
    private Handler handLer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
}
