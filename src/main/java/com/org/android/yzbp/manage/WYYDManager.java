/*
 * Singleton that starts a captcha check and turns a successful validation into an EventBus event
 * chosen by a caller-supplied letter. setCaptchaConfiguration records the letter, picks a captcha
 * id by type, builds a configuration around the shared listener and calls validate at once. The
 * listener later reads validateType to choose the event class. Because validateType is one shared
 * field, a second call made before the first check finishes changes which event the first result
 * posts.
 */
package com.org.android.yzbp.manage;

import android.content.Context;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.org.android.yzbp.event.DValidateEvent;
import com.org.android.yzbp.event.FValidateEvent;
import com.org.android.yzbp.event.LValidateEvent;
import com.org.android.yzbp.event.RValidateEvent;
import com.org.android.yzbp.event.SValidateEvent;
import com.org.lyq.basic.logs.Logs;

import de.greenrobot.event.EventBus;

/**
 * 网易云盾验证
 */
public class WYYDManager {

    public static final String TAG = "WYYDManager";
    /**
     * volatile plus the double null check in getInstance ensures that at most one instance is
     * created across threads.
     */
    private static volatile WYYDManager instance;
    /**
     * A type outside 0 to 4 leaves this unchanged, so the id from the previous call, or the
     * initial empty string, is reused.
     */
    private String mCaptchaId = "";

    public static WYYDManager getInstance() {
        if (instance == null) {
            synchronized (WYYDManager.class) {
                if (instance == null) {
                    instance = new WYYDManager();
                }
            }
        }
        return instance;
    }

    private String validateType = "";
    /**
     * The language is fixed at Chinese; nothing shown changes it.
     */
    private CaptchaConfiguration.LangType langType = CaptchaConfiguration.LangType.LANG_ZH_CN;

    public void setCaptchaConfiguration(int type, Context context, String validateType) {
        this.validateType = validateType;
        switch (type) {
            case 0:
                mCaptchaId = "YOUR_CAPTCHA_ID_0";
                break;
            case 1:
                mCaptchaId = "YOUR_CAPTCHA_ID_1";
                break;
            case 2:
                mCaptchaId = "YOUR_CAPTCHA_ID_2";
                break;
            case 3:
                mCaptchaId = "YOUR_CAPTCHA_ID_3";
                break;
            case 4:
                mCaptchaId = "YOUR_CAPTCHA_ID_4";
                break;
        }

        CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                .captchaId(mCaptchaId) //验证id
                .listener(captchaListener) //回调
                .languageType(langType) //语言
                .debug(true)  //Debug Log
                .position(-1, -1, 0, 0)
                .backgroundDimAmount(0.8f)
                .build(context);
        // The configuration is rebuilt on every call and validation starts immediately, so each
        // call opens a new check.
        Captcha.getInstance().init(configuration).validate();
    }


    CaptchaListener captchaListener = new CaptchaListener() {
        @Override
        public void onValidate(String result, String validate, String message) {
            // Only the letters L, R, F, S and D post an event, and each carries the validate
            // string; any other letter posts nothing, and result and message are ignored.
            if ("L".equals(validateType)) {
                EventBus.getDefault().post(new LValidateEvent(validate));
            }
            if ("R".equals(validateType)) {
                EventBus.getDefault().post(new RValidateEvent(validate));
            }
            if ("F".equals(validateType)) {
                EventBus.getDefault().post(new FValidateEvent(validate));
            }
            if ("S".equals(validateType)) {
                EventBus.getDefault().post(new SValidateEvent(validate));
            }
            if ("D".equals(validateType)) {
                EventBus.getDefault().post(new DValidateEvent(validate));
            }
        }

        @Override
        public void onError(int errorCode, String message) {
            //验证遇到错误，将走到这里。
            Logs.e("CaptchaListener", "验证出错==>>" + message);
        }

        @Override
        public void onClose(Captcha.CloseType closeType) {
            //验证被关闭的时候走这里
            Logs.d("CaptchaListener", "onClose==>>" + closeType);
        }

        @Override
        public void onReady() {
        }
    };

}
