/*
 * Hosts a pull-to-refresh WebView that loads the URL passed in the fragment arguments under
 * NAME_URL, and exposes two JavaScript bridges to the page. initView builds a chain of objects:
 * the refresh plugin supplies the WebView, and the native plugin and the manager then wrap that
 * same view. When a page asks for a file, the chrome client stores the page's callback
 * (uploadMessage for the array form, mUploadMessage for the single form) and calls takePhoto,
 * which launches a camera/gallery chooser. onActivityResult then routes the result to chooseBelow
 * or chooseAbove, which hand back a Uri, or null on cancel, and clear the stored callback.
 */
package com.org.android.yzbp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.org.android.yzbp.R;
import com.org.android.yzbp.manage.ZJWebViewManager;
import com.org.android.yzbp.plugin.NativePlugin;
import com.org.android.yzbp.plugin.PullToRefreshPlugin;
import com.org.android.yzbp.utils.UrlReqInterceptor;
import com.org.lyq.basic.fragment.ZJBaseFragment;

import java.io.File;
import java.util.UUID;

public class WebViewFragment extends ZJBaseFragment {

	public static final String NAME_URL = "URL";
	private String loadUrl;
	/**
	 * A random UUID per instance, returned by getFragmentTag, so two instances of this fragment
	 * never share a tag.
	 */
	protected String fragmentTag = UUID.randomUUID().toString();

	private PullToRefreshWebView pullRefreshWebView;
	private WebView webView;
	private ZJWebViewManager webViewManage;
	private NativePlugin nativePlugin;
	private PullToRefreshPlugin pullToRefreshPlugin;

	@Override
	protected void initView() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Without arguments loadUrl stays null, and that null is what gets passed to loadUrl
			// at the end of initView.
			loadUrl = bundle.getString(NAME_URL);
		}

		pullRefreshWebView = (PullToRefreshWebView) findViewById(R.id.pull_refresh_webview);
		pullToRefreshPlugin = new PullToRefreshPlugin(getActivity(), pullRefreshWebView);
		// The WebView is taken from the refresh plugin rather than created here, so refresh
		// gestures and page content share one view.
		webView = pullToRefreshPlugin.getmRefreshableView();

		nativePlugin = new NativePlugin(getActivity(), webView);
		webViewManage = new ZJWebViewManager(getActivity(), webView, nativePlugin);
		webViewManage.setUrlInterceptor(UrlReqInterceptor.getInstance());
		// Pages call native code through these exact names, "SysClientJs" and "PullToRefreshJs",
		// so renaming them breaks page scripts.
		webViewManage.addJavascriptInterface(nativePlugin, "SysClientJs");
		webViewManage.addJavascriptInterface(pullToRefreshPlugin, "PullToRefreshJs");

		WebChromeClient webChromeClient = new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {

			}

			// Single-Uri form of the file request; the two public overloads below ignore
			// acceptType and capture and forward here.
			private void openFileChooser(ValueCallback<Uri> uploadMsg) {
				mUploadMessage = uploadMsg;
				takePhoto();
			}

			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				// Returning true commits to calling filePathCallback later; chooseAbove makes that
				// call once and then clears the field.
				uploadMessage = filePathCallback;
				takePhoto();
				return true;
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
				this.openFileChooser(uploadMsg);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
				this.openFileChooser(uploadMsg);
			}
		};
		webView.setWebChromeClient(webChromeClient);

		// Installing a plain WebViewClient makes the WebView open followed links itself instead of
		// handing them to another app.
		WebViewClient webViewClientNew = new WebViewClient() {};
		webView.setWebViewClient(webViewClientNew);
		webView.loadUrl(loadUrl);
	}

	public void back() {
		webView.goBack();
	}

	public boolean canGoBack() {
		return webView.canGoBack();
	}

	@Override
	public int getContentLayout() {
		return R.layout.fragment_webview;
	}

	@Override
	public String getFragmentTag() {
		return fragmentTag;
	}


	//<editor-fold desc="拍照添加图片">
	public ValueCallback<Uri[]> uploadMessage;
	private ValueCallback<Uri> mUploadMessage;
	private Uri imageUri;
	/**
	 * Tags the chooser launched in takePhoto so that onActivityResult only handles its own result.
	 */
	private int REQUEST_CODE = 168;


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// If both callbacks are set, the single-Uri one is served first and the array callback is
		// left pending.
		if (requestCode == REQUEST_CODE) {
			//Android API小于21版本时，使用mUploadMessage
			if (mUploadMessage != null) {
				chooseBelow(resultCode, data);
				//Android API大于21版本时，使用uploadMessage
			} else if (uploadMessage != null) {
				chooseAbove(resultCode, data);
			} else {
				// Shows a toast when a result arrives but neither callback is waiting.
				Toast.makeText(getContext(), "发生错误", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 选择图片结束后回调方法（android5.0以上）
	 *
	 * @param resultCode
	 * @param data
	 */
	private void chooseAbove(int resultCode, Intent data) {
		if (Activity.RESULT_OK == resultCode) {
			updatePhotos();
			// A camera given EXTRA_OUTPUT returns no data, so the Uri prepared in takePhoto is
			// delivered instead.
			if (data == null) {
				uploadMessage.onReceiveValue(new Uri[]{imageUri});
			} else {
				Uri result = data.getData();
				if (result != null) {
					Uri[] results = new Uri[]{result};
					uploadMessage.onReceiveValue(results);
				} else {
					uploadMessage.onReceiveValue(new Uri[]{imageUri});
				}
			}
		} else {
			// On cancel the page still receives null, which ends its pending request; clearing the
			// field lets the next request store a fresh callback.
			uploadMessage.onReceiveValue(null);
		}
		uploadMessage = null;
	}

	/**
	 * 选择图片结束后回调方法（android5.0以下）
	 *
	 * @param resultCode
	 * @param data
	 */
	private void chooseBelow(int resultCode, Intent data) {
		if (Activity.RESULT_OK == resultCode) {
			updatePhotos();
			if (data == null) {
				// 有些拍照应用不会返回Uri，如果拍照成功则使用拍照前获取的这个imageUri
				mUploadMessage.onReceiveValue(imageUri);
			} else {
				Uri result = data.getData();
				if (result != null) {
					mUploadMessage.onReceiveValue(result);
				} else {
					mUploadMessage.onReceiveValue(imageUri);
				}
			}
		} else {
			mUploadMessage.onReceiveValue(null);
		}
		mUploadMessage = null;
	}

	/**
	 * 打开相机拍摄或者相机胶卷选择
	 */
	private void takePhoto() {
		String fileDir = Environment.getExternalStorageDirectory()
				+ File.separator + Environment.DIRECTORY_PICTURES + File.separator;
		// Every capture targets the same fixed file name, so each new photo overwrites the
		// previous one.
		imageUri = Uri.fromFile(new File(fileDir + "/" + IMAGE_NAME));

		Intent getCameraImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); //激活相机
		getCameraImage.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); //指定图片存放位置，指定后，在onActivityResult里得到的Data将为null

		Intent getPhotoAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI); //激活相册

		// The chooser is built on the gallery intent, and the camera intent is added as an extra
		// initial choice, so both appear in one picker.
		Intent chooserIntent = Intent.createChooser(getPhotoAlbum, "相机/相册"); //设置相册的标题
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{
				getCameraImage});
		startActivityForResult(chooserIntent, REQUEST_CODE);
	}

	/**
	 * 更新图库
	 */
	private void updatePhotos() {
		// 该广播即使多发（即选取照片成功时也发送）也没有关系，只是唤醒系统刷新媒体文件
		Intent intent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		intent.setData(imageUri);
		getActivity().sendBroadcast(intent);
	}

	private static final String IMAGE_NAME = "Authentication.jpg";
//</editor-fold>
}
