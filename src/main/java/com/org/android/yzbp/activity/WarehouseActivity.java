/*
 * Shows a list of items fetched from the server for one of two categories, picked with two radio
 * buttons that set type to "1" or "2". Each pick sends a request with that type and shows the
 * progress dialog. The reply comes back as a WarehouseEvent through onEvent, which stores the list
 * and posts message 0 to the handler. The handler then toggles the empty-data hint and builds a
 * new adapter for the current type. Back, as a key or through onBack, closes the screen.
 */
package com.org.android.yzbp.activity;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.org.android.yzbp.Inetinterface.OkHttpService;
import com.org.android.yzbp.Inetinterface.ServiceCode;
import com.org.android.yzbp.R;
import com.org.android.yzbp.adapter.WarehouseListAdapter;
import com.org.android.yzbp.entity.WarehouseVo;
import com.org.android.yzbp.event.WarehouseEvent;
import com.org.lyq.basic.activity.ZJBaseActivity;
import com.org.lyq.basic.utils.AndroidUtils;
import com.org.lyq.basic.utils.ToastTools;

import java.util.List;

public class WarehouseActivity extends ZJBaseActivity implements View.OnClickListener{

    private RadioButton rbZZZ,rbYKW;
    private ListView mRSList;
    private WarehouseListAdapter adapter;
    private List<WarehouseVo.Data.mList> list;
    private TextView unDataHint;
    /**
     * Current category; it starts as "1", and each button click sets it before the request goes
     * out.
     */
    private String type = "1";

    /**
     * Created as a field, so it is bound to the thread that builds the activity, and list updates
     * queued from onEvent run there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    if (list!=null){
                        // An empty list shows the hint, for example a size of 0 gives VISIBLE; the
                        // list view still gets an empty adapter.
                        unDataHint.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                        showList(list,type);
                    }
                    break;
            }
        }
    };

    private void ActivityFinish(){
        finish();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_warehouse;
    }

    @Override
    protected void initAction() {
        rbZZZ.setOnClickListener(this);
        rbYKW.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // performClick checks the first button and runs onClick, which requests category "1"; the
        // next line then sends a second request for the same type.
        rbZZZ.performClick();
        initInterface(type);
    }

    private void initInterface(String type){
        // With no network only a toast is shown, the dialog is not opened, and the current list
        // stays as it was.
        if (AndroidUtils.isNetworkAvailable(this)){
            OkHttpService.activity = WarehouseActivity.this;
            dialog.show();
            OkHttpService.getInstance().postRequestWarehouseList(
                    ServiceCode.USER_Warehouse,
                    "0",
                    "0",
                    type);
        }else {
            ToastTools.showToast(this,getString(R.string.no_network));
        }
    }

    @Override
    protected void initView() {
        rbZZZ = (RadioButton) findViewById(R.id.rbZZZ);
        rbYKW = (RadioButton) findViewById(R.id.rbYKW);
        mRSList = (ListView) findViewById(R.id.mRSList);
        unDataHint = (TextView) findViewById(R.id.unDataHint);
    }

    private void showList(List<WarehouseVo.Data.mList> list,String type){
        adapter = new WarehouseListAdapter(this,list,type);
        mRSList.setAdapter(adapter);
    }

    public void onBack(View view) {
        ActivityFinish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rbZZZ:
                type = "1";
                initInterface(type);
                break;
            case R.id.rbYKW:
                type = "2";
                initInterface(type);
                break;
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // The dialog is dismissed for every event, even one of another type or a reply that
        // failed.
        if (dialog!=null)dialog.dismiss();
        if (event instanceof WarehouseEvent){
            WarehouseEvent warehouseEvent = (WarehouseEvent) event;
            if (warehouseEvent!=null){
                // Only a ret of 200 replaces the list; any other value keeps the previous list on
                // screen.
                if (warehouseEvent.wv.getRet()==200){
                    list = warehouseEvent.wv.getData().getList();
                    handler.sendEmptyMessage(0);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            ActivityFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
