// Stand-in for the NetEase captcha SDK's CaptchaListener (see Captcha).
package com.netease.nis.captcha;

public interface CaptchaListener {

    void onValidate(String result, String validate, String message);

    void onError(int errorCode, String message);

    void onClose(Captcha.CloseType closeType);

    void onReady();
}
