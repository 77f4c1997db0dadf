/*
 * Settings screen. onCreateView inflates or reuses the layout and looks up the rows. onResume
 * attaches click handlers and rebuilds each row's right-hand view: an image-loading switch, cache
 * size labels and the app version. onClick routes row taps to the password, feedback, update-check
 * and about screens. Three quick taps on the image row instead open a dialog listing the
 * AddressCache entries for switching the API. Cache size is computed by recursively summing file
 * lengths and is shown in megabytes.
 */
package com.solvitro.groupon.core.user.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.api.UpdateChecker;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.common.util.SizeFormatter;
import com.solvitro.groupon.core.ResponseListener;
import com.solvitro.groupon.core.user.login.LoginActivity;
import com.solvitro.groupon.db.cache.AddressCache;
import com.solvitro.groupon.db.entity.SettingEntity;
import com.solvitro.groupon.ui.AnimatedDialog;
import com.solvitro.groupon.ui.CenterToast;
import com.solvitro.groupon.ui.CustomLinearItem;
import com.solvitro.groupon.ui.SwitchView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class SettingFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Kept across onCreateView calls; onDestroyView resets it to null.
	 */
	private View rootView;

	/** 清除缓存 */
	private CustomLinearItem clearCacheItem;
	/** 是否开启图像 */
	private CustomLinearItem allowImageItem ;

	/** 检查更新 */
	private CustomLinearItem checkVersionItem;

	/** 关于 */
	private CustomLinearItem aboutItem;

	/** 修改登录密码 */
	private View changePasswordView;

	/**邀请好友*/
	private View inviteFriendsView;

	/**意见反馈*/
	private View adviseView;
    private CustomLinearItem clearChatCacheItem;



	/**
	 * Filled from AddressCache by loadAccounts and showApiSwitchDialog; accountNames[i] is the key
	 * of accountList[i].
	 */
	ArrayList<SettingEntity> accountList;
	CharSequence[] accountNames;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A retained view still inside an old parent is detached so it can be returned again; one
		// without a ViewGroup parent is dropped and inflated anew.
		if (rootView != null) {
			if (rootView.getParent() instanceof ViewGroup) {
				ViewGroup viewGroup = (ViewGroup) rootView.getParent();
				viewGroup.removeView(rootView);
			} else {
				rootView = null;
			}
		}
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_setting, container, false);
		}
		container.removeView(rootView);

		clearCacheItem = (CustomLinearItem) rootView.findViewById(R.id.bt_setting_clear_cache);
		allowImageItem = (CustomLinearItem) rootView.findViewById(R.id.bt_setting_is_allow_load_image);
		allowImageItem.setOnLongClickListener(new SettingLongClickListener(this));
		checkVersionItem = (CustomLinearItem) rootView.findViewById(R.id.setting_check_version);
		aboutItem = (CustomLinearItem) rootView.findViewById(R.id.setting_about);
        aboutItem.setOnClickListener(this);
		changePasswordView  = rootView.findViewById(R.id.setting_change_login_password);
		inviteFriendsView = rootView.findViewById(R.id.setting_invite_friends);
		adviseView = rootView.findViewById(R.id.setting_advise);
		rootView.findViewById(R.id.id_setting_back).setOnClickListener(new BackClickListener(this));
		clearChatCacheItem = (CustomLinearItem) rootView.findViewById(R.id.bt_setting_clear_chat_cache);
		// Visibility is decided once per view creation, from whether DeviceConfig reports a
		// session; onResume does not refresh it.
		if (DeviceConfig.getInstance(getActivity()).hasSession()) {
			clearChatCacheItem.setVisibility(View.VISIBLE);
		}else{
			clearChatCacheItem.setVisibility(View.GONE);
		}
		return rootView;
	}

	/**
	 * Sums a directory's size in doInBackground, off the main thread, then writes it in megabytes
	 * into the given TextView in onPostExecute.
	 */
	final class CacheSizeTask  extends AsyncTask {
		private TextView textView;
		private File file;

		public CacheSizeTask(TextView paramTextView, File paramFile) {
			this.textView = paramTextView;
			this.file = paramFile;
		}

	   @Override
		protected final Object doInBackground(Object[] params) {
			return SettingFragment.this.calcCacheSize(file);
		}

		@Override
		protected final void onPostExecute(Object result) {
			Long size = (Long) result;
			super.onPostExecute(size);
			String str = "0.00 M";
			// "0.00 M" is kept only for a negative size; calcCacheSize starts at 0 and only ever
			// adds lengths.
			if (size >= 0L) {
				// Converts to whole kilobytes first, then to megabytes as a double: 5,767,168
				// bytes gives 5632 KB and then 5.5, so anything under 1024 bytes becomes 0.
				double megabytes = (size.longValue() / 1024L) / 1024.0;
				SizeFormatter.getInstance();
				str = SizeFormatter.format(megabytes) + " M";
			}
			this.textView.setText(str);
		}

		private Long computeSize() {
			return SettingFragment.this.calcCacheSize(file);
		}

		private void showSize(Long size) {
			super.onPostExecute(size);
			String str = "0.00 M";
			if (size >= 0L) {
				double megabytes = (size.longValue() / 1024L) / 1024.0;
				SizeFormatter.getInstance();
				str = SizeFormatter.format(megabytes) + " M";
			}
			this.textView.setText(str);
		}
	}



	/**
	 * Sums the sizes of everything under a directory; a null argument, a plain file or a directory
	 * whose listing is null gives 0.
	 */
	private long calcCacheSize(File file) {
		long l = 0L;
		if (file != null && file.isDirectory()) {
			File[] arrayOfFile = file.listFiles();
			if (arrayOfFile != null) {
				for (File child : arrayOfFile) {
					l = accumulateSize(child, l);
				}
			}
		}
		return l;
	}


	/**
	 * 递归求取目录下文件的总大小
	 */
	public final long accumulateSize(File file, long l) {
		// Adds to the running total l and returns it: regular files add their length, directories
		// recurse into each child, and a null listing leaves l unchanged.
		if (file != null) {
			if (file.isDirectory()) {
				File[] arrayOfFile = file.listFiles();
				if (arrayOfFile != null) {
					for (File child : arrayOfFile) {
						l = accumulateSize(child, l);
					}
				}
			} else if (file.isFile()) {
				l += file.length();
			}
		}
		return l;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Listeners are attached on every resume; a view keeps only one click listener, so
		// clearCacheItem's listener is replaced further down.
		clearCacheItem.setOnClickListener(this);
		allowImageItem.setOnClickListener(this);
		changePasswordView.setOnClickListener(this);
		checkVersionItem.setOnClickListener(this);
		adviseView.setOnClickListener(this);
		// A new switch is built on each resume so that it mirrors the current
		// ImageLoader.allowLoadImage value; DelayLoadSwitchListener receives the toggles.
		SwitchView localSwitchView = new SwitchView(getActivity());
		if (ImageLoader.allowLoadImage) {
			localSwitchView.setChecked(true);
		} else {
			localSwitchView.setChecked(false);
		}
		localSwitchView.setOnSwitchListener(new DelayLoadSwitchListener(this));
		allowImageItem.setRightView(localSwitchView);
		TextView localTextView1 = new TextView(getActivity());
        TextView localTextView2 = new TextView(getActivity());
		// This label goes to CacheSizeRunnable, which is posted to run 400 ms later; until then
		// the new label has no text.
		MAIN_HANDLER.postDelayed(new CacheSizeRunnable(this, localTextView1),400L);
		localTextView1.setTextSize(2, 13.0F);
		localTextView1.setTextColor(getResources().getColor(R.color.color_custom_linear_item_right_text_setting));
		clearCacheItem.setRightView(localTextView1);
        localTextView2.setTextSize(2, 13.0F);
        localTextView2.setTextColor(getResources().getColor(R.color.color_custom_linear_item_right_text_setting));
        clearChatCacheItem.setRightView(localTextView2);

		clearCacheItem.setOnClickListener(new DialogContent2Listener(this,localTextView1));
        clearChatCacheItem.setOnClickListener(new DialogContent4Listener(this,localTextView2));
		inviteFriendsView.setOnClickListener(new NoopClickListener(this));
		String version = "";
		try {
			version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The version label appears only for a name longer than one character and a successful
		// lookup; "2.3" shows "当前版本：v2.3".
		if (version != null && version.length() > 1){
			TextView textView = new TextView(getActivity());
			textView.setText("当前版本：v" + version);
			textView.setTextSize(2, 12.0F);
			textView.setTextColor(getResources().getColor(R.color.color_custom_linear_item_right_text_setting));
			checkVersionItem.setRightView(textView);
		}
	}

	@Override
	public void onDestroyView() {
		this.rootView = null;
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.setting_change_login_password:
			// Changing the password needs a session; without one the user gets a toast and is sent
			// to LoginActivity.
			if (DeviceConfig.getInstance(getActivity()).hasSession()) {
				ModifyLoginPasswordActivity.start(getActivity());
			} else {
				CenterToast.makeCenterToast(getActivity(), "您没有登录,请登录", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				getActivity().startActivity(intent);
			}
			break;
		case R.id.setting_advise:
			FeedbackActivity.start(getActivity());
			break;
		case R.id.setting_check_version:
			 DeviceConfig.getInstance(getActivity());
			// When offline, a dialog showing dialog_content3 replaces the check; when online,
			// UpdateChecker runs its forced check.
			if (!DeviceConfig.isNetworkConnected()) {
				AnimatedDialog dialog = new AnimatedDialog(getActivity(), Gravity.CENTER,
						0, DensityUtil.dp2px(getActivity(), 276.0F),
						DensityUtil.dp2px(getActivity(), 133.0F));
				View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_custom_exit, null);
				TextView mTextView = (TextView) view.findViewById(R.id.dialog_content);
				mTextView.setText(getActivity().getResources().getString(R.string.dialog_content3));
				TextView mTextView_cancle = (TextView) view.findViewById(R.id.dialog_cancle);
				mTextView_cancle.setOnClickListener(new DismissListener(this, dialog));
				TextView mTextView_ok = (TextView) view.findViewById(R.id.dialog_comfirmation);
				mTextView_ok.setOnClickListener(new ConfirmClearListener(this, dialog));
				dialog.showAt(view, 0);
			}else {
					UpdateChecker updateChecker = new UpdateChecker(getActivity());
					updateChecker.checkUpdateWithForce();
			}
			break;
		case R.id.setting_about:
			AboutActivity.start(getActivity());
			break;
		case R.id.bt_setting_is_allow_load_image:
			// Taps on the image row only feed the multi-tap counter below.
			handleClickSequence();
			break;
		default:
			break;
		}
	}


     /**
      * Index of the enabled AddressCache entry, -1 until loadAccounts finds one; it keeps its old
      * value when no entry is enabled.
      */
     int selectedIndex = -1;
	private int findSelectedIndex() {
		return apiList.indexOf(selectedApi);
	}

 /**
  * Rebuilds accountList and accountNames from AddressCache; if several entries are enabled, the
  * last one sets selectedIndex.
  */
 private void loadAccounts() {
 	accountList = (ArrayList) AddressCache.getInstance().loadAll();
 	accountNames  = new CharSequence[accountList.size()];
 	int i = 0;
 	for (int n = accountList.size(); i < n; i++) {
 	 accountNames [i] = accountList.get(i).getKey();
  if (accountList.get(i).getEnabled()) {
        selectedIndex = i;
  }
	 }
  }

	/**
	 * Loads the entries the same way as loadAccounts, then shows the API switch dialog built from
	 * the names and selectedIndex.
	 */
	private void showApiSwitchDialog() {
		accountList = (ArrayList) AddressCache.getInstance().loadAll();
		accountNames = new CharSequence[accountList.size()];
		int i = 0;
		for (int n = accountList.size(); i < n; i++){
			accountNames [i] = accountList.get(i).getKey();
			if (accountList.get(i).getEnabled()) {
				selectedIndex = i;
			}
		}
		new com.afollestad.materialdialogs.p.a_2(getActivity())
				.a("切换API:")
				.a(accountNames)
				.a(selectedIndex, new ListItemSelectListener(this))
				.b(true)
				.f();
	}


	/**连续点击弹出切换API对话框*/
	private int clickCount = 3;
	private long lastClickTime = 0L;
	private long currentTime = 0L;
	/**
	 * clickCount counts down 3, 2, 1 as taps arrive, each within 1500 ms of the one before; the
	 * third such tap opens the API dialog and resets the count to 3. Taps at 0, 1000 and 2200 ms
	 * open it, while taps at 0 and 2000 ms leave the count at 2, so the second tap starts a new
	 * run.
	 */
	private void handleClickSequence() {
		currentTime = System.currentTimeMillis();
		switch (clickCount) {
			case 1:
				if (Math.abs(lastClickTime  - currentTime ) <= 1500L){
					clickCount = 3;
					loadAccounts();

					new com.afollestad.materialdialogs.p.a_2(getActivity())
							.a("切换API:")
							.a(accountNames)
							.a(selectedIndex, new ListItemSelectListener(this))
							.b(true)
							.f();
				}else{
					// A slow third tap counts as the first tap of a new run, so the count goes to
					// 2, not 3.
					clickCount = 2;
				}

				// Stored on every path so that each gap is measured from the tap just before.
				lastClickTime = currentTime;
				break;
			case 2:
				if (Math.abs(lastClickTime  - currentTime ) > 1500L){
					clickCount = 2;
				}else{
					clickCount = 1;
				}

				lastClickTime = currentTime;
				break;
			case 3:
				clickCount = 2;
				lastClickTime = currentTime;
				break;
		}

	}

    @Override
    public final void onResponse(ResponseListener.Response response) {
        super.onResponse(response);
    }
    private AlertDialog.Builder dialogBuilder = null;
    private AlertDialog alertDialog = null;
    private List<String> apiList = null;
    private String selectedApi = null;
    private ArrayAdapter<String> apiAdapter = null;

	/**
	 * Shows a centred 276 × 133 dp AnimatedDialog whose message is the string resource paramInt;
	 * cancel goes to DismissDialogListener, and confirm goes to ClearCacheListener with the given
	 * TextView and the dialog.
	 */
	void showConfirmDialog(TextView localTextView,int paramInt) {
		AnimatedDialog dialog = new AnimatedDialog(getActivity(), Gravity.CENTER,
				0, DensityUtil.dp2px(getActivity(), 276.0F), DensityUtil.dp2px(getActivity(), 133.0F));
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_custom_exit, null);
		TextView mTextView = (TextView) view.findViewById(R.id.dialog_content);
		mTextView.setText(getActivity().getResources().getString(paramInt));

		TextView mTextView_cancle = (TextView) view.findViewById(R.id.dialog_cancle);
		mTextView_cancle.setOnClickListener(new DismissDialogListener(this, dialog));

		TextView mTextView_ok = (TextView) view.findViewById(R.id.dialog_comfirmation);
		mTextView_ok.setOnClickListener(new ClearCacheListener(this, localTextView, dialog));
		dialog.showAt(view, 0);
	}



}
