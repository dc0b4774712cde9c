/*
 * Shows a stack of swipeable share cards built from a Base64 image that the server sends, and
 * shares a snapshot of one card to WeChat as an image. initData starts the share-info request, and
 * a ShareEvent with ret 200 stores the response data and posts message 0 to the handler. The
 * handler decodes the QR field into FX_BITMAP, fills bitmapList with one entry per icon, and binds
 * the RecyclerView. Each share button snapshots a card into FX_BITMAP, sets the target scene and
 * calls sendWX, which reads that shared bitmap. A guide overlay stays visible until img_2 is
 * tapped, and that choice is persisted under "guide_s".
 */
package com.org.android.yzbp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.org.android.yzbp.Inetinterface.OkHttpService;
import com.org.android.yzbp.Inetinterface.ServiceCode;
import com.org.android.yzbp.R;
import com.org.android.yzbp.adapter.ShareCardAdapter;
import com.org.android.yzbp.constant.Constants;
import com.org.android.yzbp.entity.ShareVo;
import com.org.android.yzbp.event.NoResponseServerEvent;
import com.org.android.yzbp.event.ShareEvent;
import com.org.android.yzbp.main.MainActivity;
import com.org.android.yzbp.manage.SwipeCardLayoutManager;
import com.org.android.yzbp.view.CardTouchCallBack;
import com.org.handsets.dialog.AlertDialog;
import com.org.lyq.basic.activity.ZJBaseActivity;
import com.org.lyq.basic.utils.AndroidUtils;
import com.org.lyq.basic.utils.SPUtils;
import com.org.lyq.basic.utils.ToastTools;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends ZJBaseActivity implements View.OnClickListener {
    private TextView titleName;
    private IWXAPI api;
    private Button btn_HY, btn_PYQ;
    // 默认分享微信聊天界面
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
    /**
     * Holds the decoded QR image first and is later replaced by each card snapshot; sendWX shares
     * whatever it references, and onDestroy recycles it.
     */
    private Bitmap FX_BITMAP = null;

    /**
     * Edge length in pixels of the square thumbnail; a 600x900 snapshot is squashed to 150x150,
     * because the aspect ratio is not kept.
     */
    private static final int THUMB_SIZE = 150;
    private RecyclerView mRecyclerView;
    private ShareCardAdapter adapter;
    /**
     * Filled by the handler with the same bitmap once per iconList entry, so both lists passed to
     * the adapter have equal length.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Three drawable ids in the order third, two, one; the adapter and CardTouchCallBack share
     * this same list instance.
     */
    private List<Integer> iconList = new ArrayList<>();
    private RelativeLayout rlHint;
    /**
     * Set from every ShareEvent before the ret switch; the handler reads data.qr only after a 200
     * response.
     */
    private ShareVo.Data data;
    private Integer height;
    private Button img_2;

    @Override
    protected int getContentLayout() {
        return R.layout.acticity_share;
    }

    @Override
    protected void initView() {
        titleName = findViewById(R.id.titleName);
        btn_HY = findViewById(R.id.btn_HY);
        btn_PYQ = findViewById(R.id.btn_PYQ);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        rlHint = findViewById(R.id.rlHint);
        img_2 = findViewById(R.id.img_2);
    }

    @Override
    protected void initData() {
        // The overlay is shown while the stored "guide_s" flag reads true; tapping img_2 stores
        // false so it stays hidden on later visits.
        if (SPUtils.getInfoFromSP("guide_s", true)) {
            rlHint.setVisibility(View.VISIBLE);
        } else {
            rlHint.setVisibility(View.GONE);
        }

        checkPermission();
        if (iconList != null) {
            // Clearing before adding keeps the list at exactly three icons if initData runs again.
            iconList.clear();
            iconList.add(R.mipmap.hb_icon_third);
            iconList.add(R.mipmap.hb_icon_two);
            iconList.add(R.mipmap.hb_icon_one);
        }
        // The API object must exist before any share button is pressed, since sendWX calls
        // api.sendReq without a null check.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        if (AndroidUtils.isNetworkAvailable(this)) {
            // The activity is assigned to the service's static field before the share-info request
            // is posted.
            OkHttpService.activity = this;
            OkHttpService.getInstance().postRequestShare(ServiceCode.SHARE_INFO);
        } else {
            ToastTools.showToast(this, getString(R.string.no_network));
        }
        Constants.initConfig(this);
    }

    @Override
    protected void initAction() {
        titleName.setText("邀请好友");
        btn_HY.setOnClickListener(this);
        btn_PYQ.setOnClickListener(this);
        img_2.setOnClickListener(this);
        /******************* AndroidNative 设置 *******************/
        this.setAndroidNativeLightStatusBar(this, true);
    }


    public void onBack(View v) {
        // Uses the same close path as the back key, so the fade transition is applied either way.
        ActivityFinish();
    }

    private void ActivityFinish() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so the activity closes through ActivityFinish with its
        // fade animation instead of the default transition.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_HY:
                // Captures the attached child at index 2; if fewer than three children exist,
                // getChildAt returns null, ViewSnapshot returns early, and the previous FX_BITMAP
                // is shared instead.
                ViewSnapshot(mRecyclerView.getChildAt(2));
                // The scene is set after the snapshot and before sendWX, which copies mTargetScene
                // into the request.
                mTargetScene = SendMessageToWX.Req.WXSceneSession;
                sendWX();
                break;
            case R.id.btn_PYQ:
                ViewSnapshot(mRecyclerView.getChildAt(2));
                mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
                sendWX();
                break;
            case R.id.img_2:
                rlHint.setVisibility(View.GONE);
                SPUtils.setInfoToSP("guide_s", false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != FX_BITMAP) {
            // Frees the pixels of whichever bitmap FX_BITMAP last referenced, either the decoded
            // QR or the latest snapshot.
            FX_BITMAP.recycle();
        }
    }


    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        /****************** 服务器无响应 事件 **************************/
        if (event instanceof NoResponseServerEvent) {
            // Dismisses the inherited dialog on any server-failure event; only CODE 500 also shows
            // a toast.
            dialog.dismiss();
            NoResponseServerEvent mEvent = (NoResponseServerEvent) event;
            if (mEvent.CODE == 500) {
                ToastTools.showToast(this, "服务器异常请稍后");
            }
        }
        /*****************分享 事件 **********************/
        if (event instanceof ShareEvent) {
            ShareEvent mEvent = (ShareEvent) event;
            if (mEvent != null) {
                data = mEvent.SV.getData();
                int ret = mEvent.SV.getRet();
                switch (ret) {
                    case 200:
                        // Decoding and building the cards happen in handleMessage(0), not inline
                        // in the event callback.
                        handler.sendEmptyMessage(0);
                        break;
                    case 400:
                        ToastTools.showLong(this, "出现错误，请退出后重新进入");
                        break;
                    case 404:
                        ToastTools.showLong(this, "系统繁忙");
                        break;
                    // 系统升级
                    case 405:
                        // A 405 shows a non-cancelable dialog; confirming opens LandingActivity
                        // and finishes both this activity and the static MainActivity.activity.
                        new AlertDialog(this).builder().setTitle(getString(R.string.tips)).setCancelable(false).setMsg("系统升级中，请稍后").setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareActivity.this.startActivity(new Intent(ShareActivity.this, LandingActivity.class));
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                ShareActivity.this.finish();
                                MainActivity.activity.finish();
                            }
                        }).show();
                        break;
                    default:
                        // Concatenating with "" turns a null message into the text "null" instead
                        // of passing null to the toast.
                        ToastTools.showToast(this, mEvent.SV.getMsg() + "");
                        break;
                }
            }
        }

    }

    /**********************
     * 网络回调
     *****************************************/
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String qr = data.qr;
                    // If the decoded bytes are not an image, decodeByteArray returns null, and
                    // sendWX does nothing until a snapshot sets FX_BITMAP.
                    byte[] bytes = Base64.decode(qr, Base64.DEFAULT);
                    FX_BITMAP = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmapList != null) {
                        bitmapList.clear();
                        // Three iconList entries give three references to the same bitmap.
                        for (int i = 0; i < iconList.size(); i++) {
                            bitmapList.add(FX_BITMAP);
                        }
                    }
                    showCardList();
                    break;
            }
        }
    };


    private void checkPermission() {
        int checkWriteStoragePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (checkWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the value matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1
            );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // A granted permission needs no action; a denial, or an empty result from a
                // cancelled request, only shows a toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    ToastTools.showToast(this, "Please give me storage permission!");
                }
                break;
        }
    }

    // 调起微信分享截图
    private void sendWX() {
        if (FX_BITMAP != null) {
            WXImageObject imgObj = new WXImageObject(FX_BITMAP);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            // createScaledBitmap stretches the image to 150x150; bmpToByteArray is told to recycle
            // this thumbnail once it is encoded.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(FX_BITMAP, THUMB_SIZE, THUMB_SIZE, true);
            msg.thumbData = bmpToByteArray(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Produces "img" followed by the current millisecond count, so each request gets a
            // distinct transaction string.
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = mTargetScene; // 依分享目标设定
            api.sendReq(req);
        }
    }

    //展示卡片
    private void showCardList() {

        DisplayMetrics dm2 = getResources().getDisplayMetrics();

        mRecyclerView.setLayoutManager(new SwipeCardLayoutManager());
        // The screen height in pixels is passed so the adapter can size the cards relative to the
        // display.
        adapter = new ShareCardAdapter(this, iconList, bitmapList, dm2.heightPixels);
        mRecyclerView.setAdapter(adapter);

        // The callback receives the same adapter and iconList, so swipe handling works on the
        // lists the adapter displays.
        CardTouchCallBack cardTouchCallback = new CardTouchCallBack(mRecyclerView, adapter, iconList);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(cardTouchCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * RecyclerView 截屏
     */
    private void ViewSnapshot(View view) {
        if (view == null) {
            return;
        }
        // The cache is enabled only long enough to copy it, because disabling the cache destroys
        // the cache bitmap and the copy must outlive it.
        view.setDrawingCacheEnabled(true);
        Bitmap mBitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        if (mBitmap != null) {
            FX_BITMAP = mBitmap;
        }
    }

    private String buildTransaction(final String type) {
        // A null type yields only the millisecond count, for example "1234" instead of "img1234".
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //Bitmap转byte[]
    public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling here is safe because the pixels were already written into the stream.
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
