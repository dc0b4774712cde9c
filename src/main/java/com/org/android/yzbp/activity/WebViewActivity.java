/*
 * Opens a web page, given by the intent's "url" extra, inside a WebViewFragment under a fixed
 * title. The URL reaches the fragment through its arguments under the key "URL". The same fragment
 * instance is kept in a field, so the back key can ask it for page history.
 */
package com.org.android.yzbp.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.org.android.yzbp.R;
import com.org.android.yzbp.fragment.WebViewFragment;
import com.org.lyq.basic.activity.ZJFragmentActivity;

public class WebViewActivity extends ZJFragmentActivity{

    private String url = "";
    private TextView titleName;
    /**
     * Created with the activity so initData and onKeyDown work on the same fragment.
     */
    private WebViewFragment webViewFragment = new WebViewFragment();

    @Override
    protected int getContentLayout() {
        return R.layout.webview;
    }

    @Override
    protected void initData() {
        getIntent().getStringExtra("titleName");
        titleName.setText("新闻资讯");
        setAndroidNativeLightStatusBar(this,true);
        url = getIntent().getStringExtra("url");
        Bundle bundle = new Bundle();
        // Passed exactly as received; a missing "url" extra stores null under the key.
        bundle.putString("URL", url);// 键值对
        webViewFragment.setArguments(bundle);// 放到frg中
        // The fragment only gets its URL because setArguments runs before this call.
        changeFragment(webViewFragment,true);
    }

    @Override
    protected void initView() {
        titleName = (TextView)findViewById(R.id.titleName);
    }

    public void onBack(View view) {
        finish();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes back in the page's history while it has one, else it closes the screen.
        // Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webViewFragment.canGoBack()) {
                webViewFragment.back();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
