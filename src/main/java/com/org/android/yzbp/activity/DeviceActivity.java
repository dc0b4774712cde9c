/*
 * Shows a detail screen for one of four device types chosen by an int extra, and keeps a Bluetooth
 * on/off switch in step with the system adapter. initView binds the widgets, initData styles them
 * for the device type and registers a broadcast receiver, and initAction wires the click and
 * switch listeners. The switch drives the adapter directly, while the receiver pulls adapter state
 * changes back into the switch. Leaving through the back key or onBack finishes with a fade
 * animation, and onDestroy unregisters the receiver.
 */
package com.org.android.yzbp.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.org.android.yzbp.R;
import com.org.lyq.basic.activity.ZJBaseActivity;
import com.org.lyq.basic.utils.ToastTools;

public class DeviceActivity extends ZJBaseActivity implements View.OnClickListener {

    private TextView tv_state;
    private TextView titleName;
    //当前连接的设备类型
    private Integer state = 0;
    private TextView tv_Bluetooth_des;
    private Switch mSwitch;
    private Button mCheck;
    private RelativeLayout rl_Graphical;
    private TextView tv_name;
    private TextView tv_des;
    private TextView tv_Switch;
    private ImageView img_Device;
    //声明蓝牙适配器
    private BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    //自定义蓝牙监听广播接收器
    private BluetoothMonitorReceiver bleListenerReceiver = null;
    //默认设备未连接
    private boolean isConnect = false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_device;
    }

    @Override
    protected void initView() {
        tv_state = (TextView) findViewById(R.id.tv_state);
        titleName = (TextView) findViewById(R.id.titleName);
        tv_Bluetooth_des = (TextView) findViewById(R.id.tv_Bluetooth_des);
        mSwitch = (Switch) findViewById(R.id.mSwitch);
        mCheck = (Button) findViewById(R.id.mCheck);
        rl_Graphical = (RelativeLayout) findViewById(R.id.rl_Graphical);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_des = (TextView) findViewById(R.id.tv_des);
        tv_Switch = (TextView) findViewById(R.id.tv_Switch);
        img_Device = (ImageView) findViewById(R.id.img_Device);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing; 0 or any value outside 1–4 matches no case
        // below, so the views keep whatever the layout defines. This step relies on initView
        // having bound the views first, or the setText calls would hit null.
        state = intent.getIntExtra("state", 0);

        // Each case sets the same set of views (title, background, icon, name and description text
        // and colours, connect-button art) for one device: 1 wristband, 2 AI tongue diagnosis, 3
        // heart-brain detection, 4 sleep pillow.
        switch (state) {
            case 1:
                titleName.setText("智能手环");
                rl_Graphical.setBackgroundResource(R.drawable.sb_znsh_bg);
                img_Device.setImageDrawable(getResources().getDrawable(R.mipmap.znsh_icon));
                tv_name.setText("智能手环");
                tv_name.setTextColor(getResources().getColor(R.color.ZNSH_color));
                tv_des.setText("高精度高精准芯片智能手环血压心电图打鼾监测血氧心率心脏健康手环。");
                tv_des.setTextColor(getResources().getColor(R.color.ZNSH_DES_color));
                tv_Switch.setBackgroundResource(R.mipmap.lj_znsh_icon);
                break;
            case 2:
                titleName.setText("AI舌诊");
                rl_Graphical.setBackgroundResource(R.drawable.sb_aisz_bg);
                img_Device.setImageDrawable(getResources().getDrawable(R.mipmap.aisz_icon));
                tv_name.setText("AI舌诊");
                tv_name.setTextColor(getResources().getColor(R.color.AISZ_color));
                tv_des.setText("精准的神经网络算法，对舌象特征进行精准的检测与识别、多维度的定量化分析。");
                tv_des.setTextColor(getResources().getColor(R.color.AISZ_DES_color));
                tv_Switch.setBackgroundResource(R.mipmap.lj_aisz_icon);
                break;
            case 3:
                titleName.setText("心脑检测");
                rl_Graphical.setBackgroundResource(R.drawable.sb_xmjc_bg);
                img_Device.setImageDrawable(getResources().getDrawable(R.mipmap.xnjc_icon));
                tv_name.setText("心脑检测");
                tv_name.setTextColor(getResources().getColor(R.color.XNJC_color));
                tv_des.setText("采用独创的人体脉搏信息传感技术、先进的人工智能技术对人体循环系统进行智能分析。");
                tv_des.setTextColor(getResources().getColor(R.color.XNJC_DES_color));
                tv_Switch.setBackgroundResource(R.mipmap.lj_xnjc_icon);
                break;
            case 4:
                titleName.setText("睡眠枕头");
                rl_Graphical.setBackgroundResource(R.drawable.sb_smzt_bg);
                img_Device.setImageDrawable(getResources().getDrawable(R.mipmap.smzt_icon));
                tv_name.setText("睡眠枕头");
                tv_name.setTextColor(getResources().getColor(R.color.SMZT_color));
                tv_des.setText("精选乳胶颈椎枕头护颈椎枕修复专用助睡眠高低枕侧睡天然橡胶枕芯。");
                tv_des.setTextColor(getResources().getColor(R.color.SMZT_DES_color));
                tv_Switch.setBackgroundResource(R.mipmap.lj_smzt_icon);
                break;
        }

        // Registered here so that onDestroy can unregister it; the two calls form a pair over the
        // activity's life.
        initRegisterBroadcast();
    }

    @Override
    protected void initAction() {

        tv_state.setText("当前未连接设备");
        tv_state.setTextColor(getResources().getColor(R.color.more_tv));

        mCheck.setOnClickListener(this);
        tv_Switch.setOnClickListener(this);

        // The switch is synced to the adapter before the listener below is attached, so this
        // initial setChecked does not call enable or disable.
        if (mBluetoothAdapter.isEnabled()) {
            mSwitch.setChecked(true);
            tv_Bluetooth_des.setText("蓝牙已开启");
        } else {
            mSwitch.setChecked(false);
            tv_Bluetooth_des.setText("蓝牙未开启");
        }

        // The status text changes at once, though the adapter switches on or off asynchronously;
        // the STATE_CHANGED broadcast handled by the receiver reports the final state.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //开启蓝牙
                    mBluetoothAdapter.enable();
                    tv_Bluetooth_des.setText("蓝牙已开启");
                } else {
                    //关闭蓝牙
                    mBluetoothAdapter.disable();
                    tv_Bluetooth_des.setText("蓝牙未开启");
                }
            }
        });


        // The background is chosen once at setup from isConnect; the click handler reads the same
        // flag to pick its toast.
        if (isConnect) {
            mCheck.setBackgroundResource(R.drawable.btn_cksj);
        } else {
            mCheck.setBackgroundResource(R.drawable.btn_uncksj);
        }

    }

    /**
     * 动态注册广播接收器
     */
    private void initRegisterBroadcast() {

        bleListenerReceiver = new BluetoothMonitorReceiver();
        // 注册广播
        IntentFilter filter = new IntentFilter();
        //蓝牙状态改变
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        //蓝牙断开
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        //蓝牙连接 设备
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);

        // The filter also lists the ACL connect and disconnect actions, but onReceive acts only on
        // adapter state changes.
        registerReceiver(bleListenerReceiver, filter);
    }

    /**
     * 定义蓝牙监听广播
     */
    class BluetoothMonitorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Guards the string switch below, which would throw a NullPointerException on a null
            // action.
            if (null == action) {
                return;
            }
            // Only ACTION_STATE_CHANGED has a case; ACL connected and disconnected broadcasts
            // match nothing and are ignored.
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // The fallback 0 matches neither STATE_ON nor STATE_OFF, and the intermediate
                    // turning-on or turning-off states also fall through, so only final states
                    // move the switch.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_ON:
                            // 蓝牙已经开启
                            if (null != mSwitch && !mSwitch.isChecked()) {
                                mSwitch.setChecked(true);
                                tv_Bluetooth_des.setText("蓝牙已开启");
                            }

                            break;
                        case BluetoothAdapter.STATE_OFF:
                            //蓝牙已经关闭
                            if (null != mSwitch && mSwitch.isChecked()) {
                                mSwitch.setChecked(false);
                                tv_Bluetooth_des.setText("蓝牙未开启");
                            }

                            break;
                    }

                    break;
            }
        }
    }

    /**
     * Gives the same exit as the back key, finishing with the fade transition.
     */
    public void onBack(View view) {
        ActivityFinish();
    }

    @Override
    public void onClick(View view) {

        // mCheck toasts according to isConnect. tv_Switch always shows the same no-device-found
        // message and starts no scan.
        switch (view.getId()) {
            case R.id.mCheck:
                if (isConnect) {
                    ToastTools.showToast(this, "可以查看健康数据");
                } else {
                    ToastTools.showToast(this, "未连接设备不可以查看健康数据");
                }

                break;
            case R.id.tv_Switch:
                ToastTools.showToast(this, "当前范围内未检测蓝牙设备");
                break;

        }

    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in initData so the receiver does not outlive the activity.
        super.onDestroy();
        //销毁蓝牙广播接收器
        unregisterReceiver(bleListenerReceiver);
    }

    private void ActivityFinish() {
        finish();
        // Called right after finish to replace the default exit transition with a fade in and fade
        // out.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the base handler does not also finish the
        // activity without the fade.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
