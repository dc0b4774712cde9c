/*
 * Sends a user's feedback text as either a problem (type 1) or a proposal (type 2) through
 * OkHttpService.postRequestUserFeedback, and closes the screen when a "UserFeedback" BackEvent
 * arrives. A live counter shows the text length. It also holds a gallery pick and crop flow:
 * modifyHeadFromAlbum starts the gallery, and onActivityResult passes the chosen image to
 * cropPhoto. The cropped JPEG is written to path plus IMAGE_NAME, then read back and passed to
 * setImageView. setImageView branches on img, which clicks on img_01 to img_03 set.
 */
package com.org.android.yzbp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.org.android.yzbp.Inetinterface.OkHttpService;
import com.org.android.yzbp.Inetinterface.ServiceCode;
import com.org.android.yzbp.R;
import com.org.android.yzbp.event.BackEvent;
import com.org.lyq.basic.activity.ZJBaseActivity;
import com.org.lyq.basic.imageloader.core.DisplayImageOptions;
import com.org.lyq.basic.imageloader.core.assist.ImageScaleType;
import com.org.lyq.basic.utils.AndroidUtils;
import com.org.lyq.basic.utils.ToastTools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ProblemFActivity extends ZJBaseActivity implements View.OnClickListener {
	private EditText et_Feedback;
	private TextView titleName, tv_et_number;
	private RelativeLayout rl_Submit;
	private RadioButton rbProblem, rbProposal;
	/**
	 * Permission request codes; checkReadPermission passes only PERMISSION_READ.
	 */
	private final int PERMISSION_READ_AND_CAMERA = 0;
	private final int PERMISSION_READ = 1;
	/**
	 * These codes tell onActivityResult whether a result came from the gallery pick or from the
	 * crop.
	 */
	private static final int CODE_GALLERY_REQUEST = 160;
	private static final int CODE_RESULT_REQUEST = 162;
	private static final String IMAGE_NAME = "problem.jpg";
	/**
	 * Both cropPhoto and onActivityResult build the file as path + "/" + IMAGE_NAME, giving
	 * "/sdcard/ykView//problem.jpg", so the crop's writer and reader point to the same file.
	 */
	private static String path = "/sdcard/ykView/";
	/**
	 * "0" means no image slot was picked; onClick sets "1", "2" or "3".
	 */
	private String img = "0";
	private DisplayImageOptions options;
	/**
	 * Holds -1 until a submit with a ticked button sets 1 or 2.
	 */
	private Integer type = -1;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_problem;
	}

	@Override
	protected void initView() {
		titleName = (TextView) findViewById(R.id.titleName);
		tv_et_number = (TextView) findViewById(R.id.tv_et_number);
		rbProblem = (RadioButton) findViewById(R.id.rbProblem);
		rbProposal = (RadioButton) findViewById(R.id.rbProposal);
		et_Feedback = (EditText) findViewById(R.id.et_Feedback);
		rl_Submit = (RelativeLayout) findViewById(R.id.rl_Submit);
	}

	@Override
	protected void initData()
	{
	}

	@Override
	protected void initAction() {
		titleName.setText("问题反馈");
		rl_Submit.setOnClickListener(this);
		setAndroidNativeLightStatusBar(this, true);
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.headportrait)
				.showImageForEmptyUri(R.mipmap.headportrait)
				.showImageOnFail(R.mipmap.headportrait)
				.cacheInMemory(false)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		et_Feedback.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Shows the count only; for example, 37 characters displays "37/100".
				int length=s.toString().length();
				tv_et_number.setText(length+"/"+"100");
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * 申请读取存储权限
	 */
	private void checkReadPermission() {
		// When storage read access is already granted, it skips the request and opens the gallery
		// at once.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_READ);
		} else {
			modifyHeadFromAlbum();//调起系统相册
		}
	}

	//调用系统图库
	private void modifyHeadFromAlbum() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, CODE_GALLERY_REQUEST);//CODE_GALLERY_REQUEST请求相册
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancel from either request returns here, before the switch and before
		// super.onActivityResult.
		if (resultCode == Activity.RESULT_CANCELED) {
			ToastTools.showToast(this, "取消");
			return;
		}
		switch (requestCode) {
			case CODE_GALLERY_REQUEST:
				if (resultCode == Activity.RESULT_OK) {
					//注意，这里是Data的data，而不是DATA的data,就是localUri
					if (data != null) {
						cropPhoto(data.getData());
					}
				}
				break;
			case CODE_RESULT_REQUEST:
				// The image is read from the crop output file, not from data; data only has to be
				// non-null.
				if (data != null) {
					File file = new File(path + "/" + IMAGE_NAME);
					Bitmap b = null;
					// try-with-resources closes the stream. An IOException, or a file that does
					// not decode, leaves b null, so setImageView is skipped.
					try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(file))) {
						b = BitmapFactory.decodeStream(in);
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (b != null) {
						setImageView(b);
					}
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void setImageView(Bitmap bitmap) {
		if ("1".equals(img)) {

		} else if ("2".equals(img)) {

		} else if ("3".equals(img)) {

		}
	}

	//启动系统裁剪
	public void cropPhoto(Uri uri) {
		// Asks for a 1:1 crop scaled to 166 by 166 pixels, saved as JPEG to the file that
		// CODE_RESULT_REQUEST reads back.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		//crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 166);
		intent.putExtra("outputY", 166);
		intent.putExtra("output", Uri.fromFile(new File(path + "/" + IMAGE_NAME)));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, CODE_RESULT_REQUEST);
	}

	public void onBack(View view) {
		ActivityFinish();
	}

	private void ActivityFinish() {
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_01:
				img = "1";
				break;
			case R.id.img_02:
				img = "2";
				break;
			case R.id.img_03:
				img = "3";
				break;
			case R.id.rl_Submit:
				String feedback = et_Feedback.getText().toString();
				// Checks run in order: a type is ticked, the text is non-empty (not trimmed, so
				// spaces pass), then a network is present. If both buttons report checked, the
				// later assignment leaves type at 2.
				if (rbProblem.isChecked() || rbProposal.isChecked()) {
					if (!TextUtils.isEmpty(feedback)) {
						if (rbProblem.isChecked()) {
							type = 1;
						}
						if (rbProposal.isChecked()) {
							type = 2;
						}
						if (AndroidUtils.isNetworkAvailable(ProblemFActivity.this)) {
							OkHttpService.activity = ProblemFActivity.this;
							// onEvent dismisses this dialog on any event that arrives.
							dialog.show();
							OkHttpService.getInstance().postRequestUserFeedback(ServiceCode.USER_Feedback, feedback, type);
						} else {
							ToastTools.showToast(ProblemFActivity.this, getString(R.string.no_network));
						}
					} else {
						ToastTools.showToast(ProblemFActivity.this, "请填写问题或建议");
					}
				} else {
					ToastTools.showToast(ProblemFActivity.this, "请选择问题类型");
				}
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through ActivityFinish so the fade transition plays, and returning true
		// consumes the key.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				ActivityFinish();
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onEvent(Object event) {
		super.onEvent(event);

		if (null != dialog) {
			dialog.dismiss();
		}
		if (event instanceof BackEvent) {
			BackEvent backEvent = (BackEvent) event;
			if (backEvent != null) {
				if ("UserFeedback".equals(backEvent.str)) {
					ToastTools.showToast(ProblemFActivity.this, "反馈成功");
					// Finishing through the handler posts it as a message, so the screen closes on
					// a later pass of the message loop after the toast.
					handler.sendEmptyMessage(0);
				}
				// On failure the screen and the typed text stay, so the user can submit again.
				if ("UN_UserFeedback".equals(backEvent.str)) {
					ToastTools.showToast(ProblemFActivity.this, "反馈失败，请稍后重试！");

				}
			}
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					ActivityFinish();
					break;
			}
		}
	};
}
