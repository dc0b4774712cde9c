// Stand-in for the NetEase captcha SDK's Captcha: no check is shown; validate() passes at once,
// calling onReady, onValidate("true", a non-empty token, "") and onClose(VERIFY_SUCCESS_CLOSE).
package com.netease.nis.captcha;

import java.util.UUID;

public class Captcha {

    public enum CloseType {
        VERIFY_SUCCESS_CLOSE
    }

    private static final Captcha instance = new Captcha();
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return instance;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        CaptchaListener listener = configuration.listener;
        listener.onReady();
        listener.onValidate("true", "validate_" + configuration.captchaId + "_" + UUID.randomUUID(), "");
        listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
    }
}
