/*
 * Builds and shows a purchase dialog for one item described by a GinsengVo.Data. builder()
 * inflates the layout and creates the Dialog, setData and setImg supply content, and show() fills
 * the views and wires the click handlers before displaying. The minus and plus buttons change a
 * count and recompute the total cost each time. Confirming posts a GinsengBuyEvent on the default
 * EventBus carrying the id, count and hashed password, then closes the dialog. builder() must run
 * before setCancelable or show, since both use the dialog and views it creates.
 */
package com.org.android.yzbp.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.org.android.yzbp.R;
import com.org.android.yzbp.entity.GinsengBuyVo;
import com.org.android.yzbp.entity.GinsengVo;
import com.org.android.yzbp.event.GinsengBuyEvent;
import com.org.android.yzbp.utils.Md5Utils;
import com.org.lyq.basic.logs.Logs;
import com.org.lyq.basic.utils.ToastTools;

import de.greenrobot.event.EventBus;

public class GinsengDialog {

    private Context context;
    private Display display;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView mConfirm, mCancel;
    private TextView name;
    private ImageView dialogImg;
    private GinsengVo.Data data;
    private TextView tv_SHOUYI, tv_RENSHENHUA, tv_YOUXIAOQI, tv_number_ke, tv_RSG_number;
    private ImageView img_jian_ke, img_jia_ke;
    /**
     * Selected count, starting at 1 and kept between 1 and the item's buy_num by the minus and
     * plus handlers. show() does not reset it, so showing the same instance again starts from the
     * last chosen count.
     */
    private Integer ke = 1;
    private EditText dealPassword;
    /**
     * Drawable resource id for dialogImg; it is unboxed in setLayoutContent, so it must be set
     * before show() whenever data is non-null.
     */
    private Integer img;

    public GinsengDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public GinsengDialog setData(GinsengVo.Data data) {
        this.data = data;
        return this;
    }

    public GinsengDialog setImg(Integer img) {
        this.img = img;
        return this;
    }

    /**
     * 设置内容
     */
    private void setLayoutContent(){
        // Runs on every show(); with null data only the cancel button gets a handler, so confirm
        // and the count buttons do nothing.
        Logs.e("data", "data------>>"+data);
        if (data != null){
            dealPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            tv_SHOUYI.setText("最大收益:"+data.getOutput()+"个");
            tv_RENSHENHUA.setText("人参花:"+data.getAward_flowers());
            tv_YOUXIAOQI.setText("有效期:"+data.getFlower_expire()+"天");
            tv_number_ke.setText(ke + " 棵");
            // Total cost is count times need_exchange: a count of 3 with need_exchange 50 shows
            // 150.
            tv_RSG_number.setText((ke * data.getNeed_exchange()) + " 个");
            dialogImg.setImageResource(img);
            name.setText(""+data.getName());
            mConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Status 0 shows a not-purchasable toast, 1 proceeds with the purchase, and
                    // any other value shows a generic error toast; the dialog stays open in both
                    // toast cases.
                    if (data.getStatus() == 0){
                        ToastTools.showToast(context, "用户当前不可购买"+data.getName());
                    } else if (data.getStatus() == 1){
                        String password = dealPassword.getText().toString().trim();
                        // A blank or whitespace-only password is rejected and the dialog stays
                        // open for another try.
                        if (TextUtils.isEmpty(password)){
                            ToastTools.showToast(context, "交易密码不能为空");
                            return;
                        }
                        String md5Password = Md5Utils.TWO_MD5(password);
                        GinsengBuyVo buyVo = new GinsengBuyVo();
                        buyVo.setGinsengId(data.getId());
                        buyVo.setNumber(ke);
                        buyVo.setPassword(md5Password);
                        // The purchase request is left to subscribers of GinsengBuyEvent, and the
                        // dialog closes right after posting without waiting for a result.
                        EventBus.getDefault().post(new GinsengBuyEvent(buyVo));
                        dialog.dismiss();
                    } else {
                        ToastTools.showToast(context, "出现错误，请稍后重试");
                    }
                }
            });

            img_jian_ke.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // At 1 the count cannot go lower; otherwise it drops by one and both labels
                    // are refreshed.
                    if (ke == 1){
                        ToastTools.showToast(context, "您至少购买一个人参");
                    } else {
                        ke--;
                        tv_number_ke.setText(ke + " 棵");
                        tv_RSG_number.setText((ke * data.getNeed_exchange()) + " 个");

                    }
                }
            });

            img_jia_ke.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The count rises by one until it equals buy_num; with buy_num 5, pressing
                    // plus at 5 only shows the limit toast.
                    if (ke.equals(data.getBuy_num())){
                        ToastTools.showToast(context, "您的人参最大购买数量是"+data.getBuy_num());
                    } else {
                        ke++;
                        tv_number_ke.setText(ke + " 棵");
                        tv_RSG_number.setText((ke * data.getNeed_exchange()) + " 个");
                    }
                }
            });
        }
        // Cancel is wired even when data is null, so the dialog can always be closed from its own
        // button.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public GinsengDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.ginseng_dialog, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        mConfirm = (TextView) view.findViewById(R.id.mConfirm);
        mCancel = (TextView) view.findViewById(R.id.mCancel);
        name = (TextView) view.findViewById(R.id.name);
        dialogImg = (ImageView) view.findViewById(R.id.dialogImg);
        img_jian_ke = (ImageView) view.findViewById(R.id.img_jian_ke);
        tv_number_ke = (TextView) view.findViewById(R.id.tv_number_ke);
        img_jia_ke = (ImageView) view.findViewById(R.id.img_jia_ke);
        tv_SHOUYI = (TextView) view.findViewById(R.id.tv_SHOUYI);
        tv_RENSHENHUA = (TextView) view.findViewById(R.id.tv_RENSHENHUA);
        tv_YOUXIAOQI = (TextView) view.findViewById(R.id.tv_YOUXIAOQI);
        tv_RSG_number = (TextView) view.findViewById(R.id.tv_RSG_number);
        dealPassword = (EditText) view.findViewById(R.id.dealPassword);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The next step sizes the background to 80% of the display width, e.g. 864 px on a 1080 px
        // wide screen, with height wrapping content.
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public GinsengDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Content and listeners are applied just before display, so setData and setImg only need to
     * precede show().
     */
    public void show() {
        setLayoutContent();
        dialog.show();
    }
}
