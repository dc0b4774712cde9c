/*
 * Opens the news screen through the 资讯 tab as a signed-in user and checks the page through
 * Robolectric's ShadowWebView. The checks cover the URL it loaded, that JavaScript is on, and the
 * two plugins registered as SysClientJs and PullToRefreshJs. Pulling the page down must reload it
 * exactly once. The back-key test gives the page a two-entry history, then expects the first back
 * press to step back in the page and the second to finish the screen.
 */
package com.org.android.yzbp;

import android.view.KeyEvent;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.org.android.yzbp.activity.WebViewActivity;
import com.org.android.yzbp.main.MainActivity;
import com.org.android.yzbp.plugin.NativePlugin;
import com.org.android.yzbp.plugin.PullToRefreshPlugin;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's middle tab opens the news in the web screen. */
public class WebViewTest extends AppTestBase {

    private WebViewActivity openNews() throws Exception {
        signIn();
        MainActivity main = launch(MainActivity.class);
        findText(main.getWindow().getDecorView(), "资讯").performClick();
        return next(WebViewActivity.class);
    }

    @Test
    public void newsPageLoadsWithItsPluginsAndPullingReloadsIt() throws Exception {
        WebViewActivity web = openNews();
        assertNotNull(findText(web.getWindow().getDecorView(), "新闻资讯"));
        PullToRefreshWebView pull = web.findViewById(R.id.pull_refresh_webview);
        WebView page = pull.getRefreshableView();
        ShadowWebView shadow = shadowOf(page);
        assertEquals("https://new.qq.com/ch/health/", shadow.getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertTrue(shadow.getJavascriptInterface("SysClientJs") instanceof NativePlugin);
        assertTrue(shadow.getJavascriptInterface("PullToRefreshJs") instanceof PullToRefreshPlugin);

        pullDown(pull);
        assertEquals(1, shadow.getReloadInvocations());
    }

    @Test
    public void backKeyGoesBackThenLeavesTheScreen() throws Exception {
        WebViewActivity web = openNews();
        WebView page = ((PullToRefreshWebView) web.findViewById(R.id.pull_refresh_webview)).getRefreshableView();
        // The reader has followed a link from the news page.
        shadowOf(page).pushEntryToHistory("https://new.qq.com/ch/health/");
        shadowOf(page).pushEntryToHistory("https://new.qq.com/rain/a/1.html");
        // A key other than back must leave the screen open.
        web.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(web.isFinishing());
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertEquals("https://new.qq.com/ch/health/", page.getOriginalUrl());
        assertFalse(web.isFinishing());
        // The history is now at its first entry, so this press does not go back again (the count
        // stays 1) and finishes the screen instead.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertTrue(web.isFinishing());
    }
}
