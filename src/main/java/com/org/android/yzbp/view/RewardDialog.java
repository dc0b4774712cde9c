/*
 * Shows a reward dialog with one row per entry of a UserTaskVo.Data.Ginseng list, each with a
 * name, a type label and a claim button. builder() inflates the layout and creates the Dialog,
 * setData supplies the list, and show() rebuilds the rows before displaying. Claiming sends a
 * reward request through the shared OkHttpService, posts a BackEvent on the EventBus and closes
 * the dialog.
 */
package com.org.android.yzbp.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.org.android.yzbp.Inetinterface.OkHttpService;
import com.org.android.yzbp.Inetinterface.ServiceCode;
import com.org.android.yzbp.R;
import com.org.android.yzbp.entity.UserTaskVo;
import com.org.android.yzbp.event.BackEvent;
import com.org.lyq.basic.utils.AndroidUtils;
import com.org.lyq.basic.utils.ToastTools;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 奖励弹框
 */
public class RewardDialog {

    private Context context;
    private Display display;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private LinearLayout llReward;
    private List<UserTaskVo.Data.Ginseng> list;

    public RewardDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public RewardDialog setData(List<UserTaskVo.Data.Ginseng> list) {
        this.list = list;
        return this;
    }

    /**
     * 设置内容
     */
    private void setLayoutContent(){
        // Clearing first keeps repeated show() calls from stacking duplicate rows; each item then
        // gets a freshly inflated row added at its own index.
        if (llReward != null){
            llReward.removeAllViews();
        }

        if (list != null){
            for (int i = 0; i < list.size(); i++){
                View view = LayoutInflater.from(context).inflate(R.layout.reward_item_layout, null);
                setSLayoutView(view, i);
                llReward.addView(view, i);
            }
        }
    }

    private void setSLayoutView(View layoutView, final int position){
        TextView name = layoutView.findViewById(R.id.name);
        TextView type = layoutView.findViewById(R.id.type);
        Button receiveBtn = layoutView.findViewById(R.id.receiveBtn);

        name.setText(""+list.get(position).getName());
        // Types 1, 2 and 3 map to the exchange, registration and task-goal labels; any other value
        // shows a no-type label.
        switch (list.get(position).getType()){
            case 1:
                type.setText(""+"用户兑换奖励");
                break;
            case 2:
                type.setText(""+"用户注册赠送奖励");
                break;
            case 3:
                type.setText(""+"用户任务达标奖励");
                break;
            default:
                type.setText(""+"暂无奖励类型");
                break;
        }
        receiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline, the button only shows a no-network toast and the dialog stays open.
                if (AndroidUtils.isNetworkAvailable(context)){
                    // The context is cast to Activity and stored in OkHttpService's static field
                    // before the request, so this dialog must be built with an Activity context or
                    // the click throws ClassCastException.
                    OkHttpService.activity = (Activity) context;
                    // id, ginseng_id and type are sent as decimal strings, e.g. id 12 becomes
                    // "12".
                    OkHttpService.getInstance().postRequestRewardTask(ServiceCode.REWARD_TASK,
                            list.get(position).getId()+"",
                            list.get(position).getGinseng_id()+"",
                            list.get(position).getType()+"");
                    // The BackEvent is posted and the dialog dismissed right after the request is
                    // issued, without waiting for its response.
                    EventBus.getDefault().post(new BackEvent("dialog"));
                    dialog.dismiss();
                } else {
                    ToastTools.showToast(context, context.getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Must be called before setCancelable or show, which use the dialog and llReward it creates;
     * the background is set to 85% of the display width, e.g. 918 px on a 1080 px screen.
     */
    public RewardDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.reward_dialog, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        llReward = view.findViewById(R.id.llReward);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),  LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public RewardDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void show() {
        setLayoutContent();
        dialog.show();
    }
}
