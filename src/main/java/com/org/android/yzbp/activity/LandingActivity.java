/*
 * Runs a phone-number and password login screen, then routes the reply to either the main screen
 * or a forced app update. Landing checks the input, stores the trimmed values in UserName and
 * Password, and calls WYYDManager. The validate string from a later LValidateEvent goes to handler
 * case 0, which hashes the password and posts the login through OkHttpService. onEvent reads the
 * LandEvent reply: on ret 200 it compares version codes and either saves the token and opens
 * MainActivity, or shows a ProgressDialog whose Update callback downloads the APK from down_url.
 * BackEvent messages from that download then install the APK or report the failure.
 */
package com.org.android.yzbp.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.org.android.yzbp.Inetinterface.OkHttpService;
import com.org.android.yzbp.Inetinterface.ServiceCode;
import com.org.android.yzbp.R;
import com.org.android.yzbp.application.MYApplication;
import com.org.android.yzbp.constant.Constants;
import com.org.android.yzbp.event.BackEvent;
import com.org.android.yzbp.event.LValidateEvent;
import com.org.android.yzbp.event.LandEvent;
import com.org.android.yzbp.event.NoResponseServerEvent;
import com.org.android.yzbp.main.MainActivity;
import com.org.android.yzbp.manage.WYYDManager;
import com.org.android.yzbp.receiver.DownloadFinishReceiver;
import com.org.android.yzbp.utils.DownloadAPK;
import com.org.android.yzbp.utils.Md5Utils;
import com.org.android.yzbp.utils.StringUtils;
import com.org.handsets.dialog.AlertDialog;
import com.org.handsets.dialog.ProgressDialog;
import com.org.lyq.basic.activity.ZJBaseActivity;
import com.org.lyq.basic.utils.AndroidUtils;
import com.org.lyq.basic.utils.SPUtils;
import com.org.lyq.basic.utils.ToastTools;

public class LandingActivity extends ZJBaseActivity implements View.OnClickListener, ProgressDialog.OnClickEvent {
	private EditText et_UserName, et_Password;
	private ImageView tv_UserNameDelete, cb_eye;
	private TextView tv_Service;
	private RadioButton rbAgree;
	/**
	 * Landing writes these and handler case 0 reads them once validation returns, so Landing must
	 * run first; case 0 replaces Password with its hash.
	 */
	private String UserName = "", Password = "";
	/**
	 * True while the password is masked; the eye icon flips it each time it changes the
	 * transformation.
	 */
	private boolean isChecked = true;
	/**
	 * Flips on every click of rbAgree so a second tap can uncheck it, which a RadioButton does not
	 * do on its own; starting at true makes the first tap check it.
	 */
	private boolean isAgree = true;
	private ProgressDialog mDialog;
	private DownloadFinishReceiver downloadReceiver;
	/**
	 * Filled from the server version path before the forced-update dialog opens; Update treats an
	 * empty value as no download address.
	 */
	private String down_url = "";

	@Override
	protected int getContentLayout() {
		return R.layout.activity_landing;
	}

	@Override
	protected void initView() {
		et_UserName = (EditText) findViewById(R.id.et_UserName);
		et_Password = (EditText) findViewById(R.id.et_Password);
		tv_UserNameDelete = (ImageView) findViewById(R.id.tv_UserNameDelete);
		cb_eye = (ImageView) findViewById(R.id.cb_eye);
		tv_Service = (TextView) findViewById(R.id.tv_Service);
		rbAgree = (RadioButton) findViewById(R.id.rbAgree);
	}

	@Override
	protected void initData() {
		MYApplication.getInstance().startLocation();//开始定位
		downloadReceiver = new DownloadFinishReceiver();
		// Paired with the unregisterReceiver call in onDestroy; the two must stay matched.
		registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));//动态注册Receiver
	}

	@Override
	protected void initAction() {
		// handler case 0 sets this same static field again right before each login request.
		OkHttpService.activity = this;
		rbAgree.setOnClickListener(this);
		setAndroidNativeLightStatusBar(this, true);
		Et_Tv_Listener(et_UserName, tv_UserNameDelete);
		Et_Cb_Listener(et_Password, cb_eye);
		et_Password.setTransformationMethod(PasswordTransformationMethod.getInstance());
		tv_Service.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {    //跳转用户协议
				Intent intent = new Intent(LandingActivity.this, UserProtocolACT.class);
				startActivity(intent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
	}

	//	et_UserName有内容时显示tv_Delete
	private void Et_Tv_Listener(final EditText et, final ImageView tv) {
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String content = s.toString();
				int lenght = content.length();
				if (lenght > 0) {
					//有内容
					//判断TextView是否显示
					int visibility = tv.getVisibility();
					// Only GONE and VISIBLE are switched, so a view left INVISIBLE keeps that
					// state through both branches.
					if (visibility == View.GONE) {
						tv.setVisibility(View.VISIBLE);
					}
				} else {
					int visibility = tv.getVisibility();
					if (visibility == View.VISIBLE) {
						tv.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//清空输入框的内容
				et.setText("");
			}
		});
	}

	//	et_Password有点内容时，显示cb_eye
	private void Et_Cb_Listener(final EditText et, final ImageView cb) {
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String content = s.toString();
				int lenght = content.length();
				if (lenght > 0) {
					//有内容
					//判断ImageView是否显示
					int visibility = cb.getVisibility();
					if (visibility == View.GONE) {
						cb.setVisibility(View.VISIBLE);
					}
				} else {
					int visibility = cb.getVisibility();
					if (visibility == View.VISIBLE) {
						cb.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		cb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed first, so text made only of spaces counts as empty and gets the toast
				// instead of a toggle.
				if (!TextUtils.isEmpty(et.getText().toString().trim())) {
					if (isChecked) {
						cb.setImageDrawable(getResources().getDrawable(R.mipmap.is_eye_true));
						et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
						isChecked = false;
					} else {
						cb.setImageDrawable(getResources().getDrawable(R.mipmap.is_eye_false));
						et.setTransformationMethod(PasswordTransformationMethod.getInstance());
						isChecked = true;
					}
				} else {
					ToastTools.showToast(LandingActivity.this, "密码不能为空");
					return;
				}
			}
		});
	}

	/**
	 * 登录
	 */
	public void Landing(View view) {
		UserName = et_UserName.getText().toString().trim();
		Password = et_Password.getText().toString().trim();
		if (TextUtils.isEmpty(UserName) || TextUtils.isEmpty(Password)) {
			ToastTools.showToast(this, getResources().getString(R.string.email_or_password));
			return;
		}
		if (!StringUtils.isMobilePhone(UserName)) {
			ToastTools.showToast(this, getResources().getString(R.string.correct_email));
			return;
		}
		if (rbAgree.isChecked()) {
			WYYDManager.getInstance().setCaptchaConfiguration(1, this, "L");
		} else {
			ToastTools.showToast(this, "请选择用户协议");
		}
	}

	@Override
	public void onEvent(Object event) {
		super.onEvent(event);

		if (null != dialog) {
			dialog.dismiss();
		}
		if (event instanceof NoResponseServerEvent) {
			NoResponseServerEvent TEvent = (NoResponseServerEvent) event;

			// Only code 500 shows a message; any other code just dismisses the dialog.
			if (TEvent.CODE == 500) {
				ToastTools.showToast(LandingActivity.this, "服务器异常请稍后");
			}
		}
		if (event instanceof LValidateEvent) {
			LValidateEvent TEvent = (LValidateEvent) event;
			Message mg = new Message();
			mg.obj = TEvent.validate;
			mg.what = 0;
			// handleMessage is called directly rather than posted, so case 0 runs at once on the
			// thread that delivered the event.
			handler.handleMessage(mg);
		}
		if (event instanceof LandEvent) {
			LandEvent TEvent = (LandEvent) event;
			if (TEvent != null) {
				switch (TEvent.landVo.getRet()) {
					case 200:
						int serverVersionCode = TEvent.landVo.getData().getVersion().getVersion_code();
						int localVersionCode = AndroidUtils.getAppVersionCode(this);
						// Example: local 3 and server 5 take the update branch, where force_update
						// 1 opens the update dialog without saving the token and any other value
						// logs in. Local 5 and server 5 log in directly.
						if (localVersionCode < serverVersionCode) {
							int forceUpdate = TEvent.landVo.getData().getVersion().getForce_update();
							down_url = TEvent.landVo.getData().getVersion().getPath();
							if (forceUpdate == 1) {
								handler.sendEmptyMessage(2);//强制更新
							} else {
								ToastTools.showLong(LandingActivity.this, "登陆成功");
								SPUtils.setInfoToSP(Constants.TOKEN, TEvent.landVo.getData().getToken());
								handler.sendEmptyMessage(1);
							}
						} else {
							ToastTools.showLong(LandingActivity.this, "登陆成功");
							SPUtils.setInfoToSP(Constants.TOKEN, TEvent.landVo.getData().getToken());
							handler.sendEmptyMessage(1);
						}
						break;
					case 400:
						ToastTools.showLong(LandingActivity.this, "出现错误，请退出后重新登陆");
						break;
					case 404:
						ToastTools.showLong(LandingActivity.this, "系统繁忙");
						break;
					case 405:
						new AlertDialog(this).builder()
								.setTitle(getString(R.string.tips))
								.setCancelable(false)
								.setMsg("系统升级中，请稍后")
								.setPositiveButton("确定", new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										activity = null;
										finish();
									}
								})
								.show();
						break;
					default:
						ToastTools.showLong(LandingActivity.this, "" + TEvent.landVo.getMsg());
						break;
				}
			}
		}
		if (event instanceof BackEvent) {
			BackEvent TEvent = (BackEvent) event;
			if (TEvent != null) {
				// On a finished download the dialog is reset and closed, the APK install is
				// started, and the whole process ends with System.exit.
				if ("completeDownload".equals(TEvent.str)) {
					mDialog.setProgress(0);
					mDialog.dismiss();
					DownloadAPK.installApk(LandingActivity.this);
					System.exit(0);
				}
				if ("fail_Download".equals(TEvent.str)) {
					ToastTools.showToast(LandingActivity.this, "下载更新失败");
					mDialog.setProgress(1);
				}
			}
		}
	}

	/**
	 * Case 0 sends the login request for a validate string, case 1 opens MainActivity, and case 2
	 * shows the forced-update dialog.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					String tempValidate = (String) msg.obj;
					// An empty validate string stops the login here, with no request sent.
					if (!TextUtils.isEmpty(tempValidate)) {
						if (AndroidUtils.isNetworkAvailable(LandingActivity.this)) {
							// The field keeps the TWO_MD5 result from here on, until Landing reads
							// the input box again.
							Password = Md5Utils.TWO_MD5(Password);
							OkHttpService.activity = LandingActivity.this;
							// This is the dialog that onEvent dismisses when the reply arrives.
							dialog = android.app.ProgressDialog.show(LandingActivity.this, "提示", "登陆中...");
							OkHttpService.getInstance().postRequestUserLogin(ServiceCode.LAND, UserName, Password, tempValidate);
						} else {
							ToastTools.showToast(LandingActivity.this, getString(R.string.no_network));
						}
					} else {
						ToastTools.showToast(LandingActivity.this, "验证失败");
					}
					break;
				case 1:
					ActivityFinish();
					break;
				case 2:
					mDialog = new ProgressDialog(LandingActivity.this);
					mDialog.setCancelable(false);
					// Registers this activity as the dialog's OnClickEvent, so its buttons reach
					// Update and SignOut.
					mDialog.setDJ(LandingActivity.this);
					mDialog.show();
					break;
			}
		}
	};

	/**
	 * 注册
	 */
	public void CreateAccount(View view) {
		startActivity(new Intent(this, RegisterActivity.class));
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * 忘记密码
	 */
	public void ForgetPassword(View view) {
		startActivity(new Intent(this, ForgetPasswordActivity.class));
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * 界面跳转后关闭本界面
	 */
	private void ActivityFinish() {
		startActivity(new Intent(this, MainActivity.class));
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		finish();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.rbAgree:
				if (isAgree) {
					rbAgree.setChecked(true);
					isAgree = false;
				} else {
					rbAgree.setChecked(false);
					isAgree = true;
				}
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MYApplication.getInstance().stopLocation();
		unregisterReceiver(downloadReceiver);
	}

	@Override
	public void Update() {
		if (AndroidUtils.isNetworkAvailable(this)) {
			if (!TextUtils.isEmpty(down_url)) {
				DownloadAPK.downloadAPK(LandingActivity.this, down_url);
			} else {
				ToastTools.showToast(LandingActivity.this, "下载地址不存在！");
			}
		} else {
			ToastTools.showToast(LandingActivity.this, getString(R.string.no_network));
		}
	}

	@Override
	public void SignOut() {
		// Ends the whole process, not just this activity.
		System.exit(0);
	}
}
