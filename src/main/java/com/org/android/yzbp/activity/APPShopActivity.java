/*
 * Runs the ginseng shop screen: it loads the shop list and the wallet, shows the goods in a grid
 * and the fruit total, and carries a purchase through a captcha step. Server replies arrive as
 * events in onEvent, which stores each reply in a field and sends a handler message so the views
 * are updated from the handler. A purchase goes GinsengBuyEvent (keep details, start captcha),
 * then DValidateEvent (send the buy request with the validate string), then GBEvent (report the
 * result and reload shop and wallet).
 */
package com.org.android.yzbp.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.org.android.yzbp.Inetinterface.OkHttpService;
import com.org.android.yzbp.Inetinterface.ServiceCode;
import com.org.android.yzbp.R;
import com.org.android.yzbp.adapter.GinsengGridViewAdapter;
import com.org.android.yzbp.entity.GinsengBuyVo;
import com.org.android.yzbp.entity.GinsengVo;
import com.org.android.yzbp.entity.WalletVo;
import com.org.android.yzbp.event.DValidateEvent;
import com.org.android.yzbp.event.GBEvent;
import com.org.android.yzbp.event.GinsengBuyEvent;
import com.org.android.yzbp.event.GinsengEvent;
import com.org.android.yzbp.event.WalletEvent;
import com.org.android.yzbp.manage.WYYDManager;
import com.org.lyq.basic.activity.ZJBaseActivity;
import com.org.lyq.basic.utils.AndroidUtils;
import com.org.lyq.basic.utils.ToastTools;

public class APPShopActivity extends ZJBaseActivity {

    private GridView mGridView;
    private GinsengGridViewAdapter adapter;
    /**
     * Latest shop reply whose ret was 200; read by handler case 0.
     */
    private GinsengVo GV;
    /**
     * Purchase details from the last GinsengBuyEvent; handler case 1 reads its password, ginseng
     * id and number, so it must be set before a DValidateEvent arrives.
     */
    private GinsengBuyVo gbv;
    private TextView tvFruit;
    /**
     * Latest wallet reply whose ret was 200; null until one arrives, which case 3 checks.
     */
    private WalletVo mWV;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_app_shop;
    }

    @Override
    protected void initView() {
        mGridView= (GridView) findViewById(R.id.mGridView);
        tvFruit= (TextView) findViewById(R.id.tvFruit);
    }

    @Override
    protected void initAction() {
        setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    protected void initData() {
        // Case 2 is the full load: it requests both the shop list and the wallet, and is reused
        // after a successful purchase.
        handler.sendEmptyMessage(2);
    }

    /**
     * Message codes: 0 fills the grid, 1 sends the purchase, 2 reloads shop and wallet, 3 shows
     * the fruit total; other codes do nothing.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // A new adapter is built from GV's data each time, replacing the previous grid
                    // contents.
                    adapter=new GinsengGridViewAdapter(activity,GV.getData());
                    mGridView.setAdapter(adapter);
                    break;
                case 1:
                    String validate= (String) msg.obj;
                    if (AndroidUtils.isNetworkAvailable(APPShopActivity.this)) {
                        // The static field is overwritten before every request, so it holds
                        // whichever screen asked last.
                        OkHttpService.activity=APPShopActivity.this;
                        // Stored in the inherited dialog field so onEvent dismisses it when the
                        // next event arrives.
                        dialog=ProgressDialog.show(APPShopActivity.this,"提示","人参购买中...");
                        OkHttpService.getInstance().postRequestGinsengBuy(ServiceCode.GINSENG_BUY,validate,gbv.getPassword(),gbv.getGinsengId(),gbv.getNumber());
                    }else {
                        ToastTools.showToast(APPShopActivity.this,getString(R.string.no_network));
                    }
                    break;
                case 2:
                    // The network is checked separately for each of the two requests, so when
                    // offline the no-network toast appears twice.
                    if (AndroidUtils.isNetworkAvailable(APPShopActivity.this)) {
                        OkHttpService.activity=APPShopActivity.this;
                        OkHttpService.getInstance().postRequestGinsengShop(ServiceCode.GINSENG_SHOP);
                    }else {
                        ToastTools.showToast(APPShopActivity.this,getString(R.string.no_network));
                    }
                    if (AndroidUtils.isNetworkAvailable(APPShopActivity.this)) {
                        OkHttpService.activity=APPShopActivity.this;
                        OkHttpService.getInstance().postRequestWallet(ServiceCode.WALLET);
                    }else {
                        ToastTools.showToast(APPShopActivity.this,getString(R.string.no_network));
                    }
                    break;
                case 3:
                    if (mWV!=null){
                        tvFruit.setText("人参果总数："+mWV.getData().getGinseng_fruit());
                    }
                    break;
            }
        }
    };

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Any incoming event, not only the buy reply, closes the open dialog.
        if (dialog!=null){
            dialog.dismiss();
        }
        if (event instanceof GinsengEvent){
            GinsengEvent GE= (GinsengEvent) event;
            if (GE!=null){
                // A non-200 ret shows the server message and leaves GV and the grid unchanged.
                if (GE.GV.ret!=200){
                    ToastTools.showToast(this,GE.GV.getMsg()+"");
                    return;
                }else {
                    GV=GE.GV;
                    handler.sendEmptyMessage(0);
                }
            }
        }
        if (event instanceof GinsengBuyEvent){
            GinsengBuyEvent GBE= (GinsengBuyEvent) event;
            if (GBE!=null){
                gbv=GBE.GBV;
                // Only keeps the purchase details and opens the captcha; the buy request is sent
                // later, when the DValidateEvent carrying the validate string arrives.
                WYYDManager.getInstance().setCaptchaConfiguration(4,this,"D");
            }
        }
        if (event instanceof DValidateEvent){
            DValidateEvent DE= (DValidateEvent) event;
            if (DE!=null){
                Message msg=new Message();
                msg.obj=DE.validate;
                msg.what=1;
                // handleMessage is called directly, so the purchase request is sent synchronously
                // on the thread delivering the event instead of being queued.
                handler.handleMessage(msg);
            }
        }
        if (event instanceof GBEvent){
            GBEvent GE= (GBEvent) event;
            if (GE!=null){
                if (GE.gv.getRet()!=200){
                    ToastTools.showToast(this,GE.gv.getMsg()+"");
                    return;
                }else {
                    ToastTools.showToast(this,"人参购买成功");
                    // After a successful buy, message 2 reloads both the shop list and the wallet
                    // so the grid and the fruit total reflect the purchase.
                    handler.sendEmptyMessage(2);
                }
            }
        }
        if (event instanceof WalletEvent){
            WalletEvent WE= (WalletEvent) event;
            if (WE!=null){
                // A failed wallet reply is ignored without a message, and the previous total stays
                // on screen.
                if (WE.wv.getRet()!=200){
                    return;
                }else {
                    mWV=WE.wv;
                    handler.sendEmptyMessage(3);
                }
            }
        }
    }

    public void onBack(View view) {
        ActivityFinish();
    }

    private void ActivityFinish(){
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true after finishing consumes the back key, so the base class never handles
        // it.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            ActivityFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
