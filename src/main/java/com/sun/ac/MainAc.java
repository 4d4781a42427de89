/*
 * Runs the main game activity on the Cocos2d-x base class and hooks platform helpers into its
 * lifecycle. onCreate publishes the instance through the static appActivity, which the static
 * device-id and MAC helpers read. It then stores a device id, starts billing, writes the
 * notification resource ids that NotiRcv and FirMsgService read later, and starts FaceH, Firebase
 * Analytics and network-change listening. onResume starts network detection once per instance.
 * onDestroy unregisters the listener and clears appActivity.
 */
package com.sun.ac;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.android.vending.billing.helper.BillingHelper;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.king.slot.vuongquocsun.R;
import com.sun.hlper.face.FaceH;
import com.sun.hlper.game.GameHelper;
import com.sun.utils.pref.PrefHelper;
import com.sun.utils.pref.PrefUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MainAc extends Cocos2dxActivity {

	public static  MainAc appActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		appActivity = this;
		// loadDeviceId reads appActivity, so it must run after the assignment above.
		loadDeviceId();

		BillingHelper.getInstance().init(this, "YOUR_BASE64_BILLING_PUBLIC_KEY");
		// Runs on every launch, so the stored ids always match the current build's R values, which
		// can change between builds. Both notification paths read them with a default of 0.
		initNotify();
		FaceH.getInstance().init(this,savedInstanceState);
		FirebaseAnalytics.getInstance(this);
		GameHelper.getInstance().registerNetworkChange(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}


	@Override
	protected void onResume() {
		super.onResume();
		AppEventsLogger.activateApp(getApplicationContext());
		// Guarded so detectNetwork runs only on this instance's first resume, not on every return
		// to the foreground.
		if(!isDetectNetwork){
			isDetectNetwork = true;
			GameHelper.getInstance().detectNetwork();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		AppEventsLogger.onContextStop();
	}

	/**
	 * Passes an activity result to billing, the game helper and Facebook in turn,
	 * stopping at the first handler that consumes it.
	 *
	 * @param requestCode the request code.
	 * @param resultCode the result code.
	 * @param data the intent data.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(!BillingHelper.getInstance().onActivityResult(
				requestCode, resultCode, data)){
			if(!GameHelper.getInstance().onAcResult(requestCode, resultCode, data)){
				FaceH.getInstance().onActivityResult(requestCode, resultCode, data);
				// FaceH's return value is not checked, so super always runs once the result
				// reaches this branch.
				super.onActivityResult(requestCode, resultCode, data);
			}
		}

	}

	public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults){
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(GameHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults)){

		}
	}
	/**
	 * An instance field, so a recreated activity, for example after a configuration change, starts
	 * as false and detects the network again.
	 */
	private boolean isDetectNetwork =false;



	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering uses this activity, so it runs before appActivity is cleared. Afterwards
		// getMac and getDeviceId_2 have no activity to read until the next onCreate.
		GameHelper.getInstance().unRegisterNetworkChange(this);
		appActivity = null;
		BillingHelper.getInstance().onDestroy();
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}


	/**
	 * Each key must match exactly what NotiRcv and FirMsgService read. "R_tv_tvtId" is the one
	 * they use for the title text.
	 */
	private void initNotify() {
		PrefHelper prf = PrefHelper.getInstance(this);
		prf.putInt("R_icon",R.mipmap.ic_launcher);
		prf.putInt("R_tickerTextId",R.string.app_name);
		prf.putInt("R_layoutId",R.layout.layout_custome_notify);
		prf.putInt("R_noti_ivId",R.id.noti_iv);
		prf.putInt("R_tv_tvtId",R.string.app_name);
		prf.putInt("R_noti_contentId",R.id.noti_content);
		prf.putInt("R_noti_titleId",R.id.noti_title);

	}



	public void openWebUpdate() {
		// The target address is whatever PrefUtil has stored as the update link.
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(PrefUtil.getInstance(MainAc.this).getLinkUpdate()));
		// Any failure to start the viewer, such as no app that handles the link, is swallowed, so
		// the call just does nothing visible.
		try {
			appActivity.startActivity(intent);
			return;
		} catch (Exception e) {

		}
		return;
	}

	/**
	 * Same text as showDialogNewVersion, but Update opens the stored link instead of calling
	 * GameHelper.rate, and the negative button reads "Exit".
	 */
	private void showDialog() {
		new AlertDialog.Builder(this)
				.setTitle(getApplicationInfo().name)
				.setMessage(getString(R.string.mess_newversion))
				.setPositiveButton("Update", new DialogInterface.OnClickListener() {


					@Override
					public void onClick(DialogInterface dialog, int which) {
						openWebUpdate();
						dialog.dismiss();
					}

				})
				.setNegativeButton("Exit", new DialogInterface.OnClickListener() {


					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}

				}).setIcon(android.R.drawable.ic_dialog_alert).show();
	}
	private void showDialogNewVersion() {
		new AlertDialog.Builder(this)
				.setTitle(getApplicationInfo().name)
				.setMessage(getString(R.string.mess_newversion))
				.setPositiveButton("Update", new DialogInterface.OnClickListener() {


					@Override
					public void onClick(DialogInterface dialog, int which) {
						GameHelper.rate();
						dialog.dismiss();
					}

				})
				.setNegativeButton("Later", new DialogInterface.OnClickListener() {


					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}

				}).setIcon(android.R.drawable.ic_dialog_alert).show();
	}


	private void initGoogleAnalytics(String gaId, String appName) {
	}

	public void trackView(String screenName) {
	}

	public void trackEvent(String action) {
	}

	/**
	 * Reads the current Wi-Fi connection info through appActivity, so onCreate must have run and
	 * onDestroy not yet.
	 */
	public static String getMac() {
		WifiManager wifiManager = (WifiManager) MainAc.appActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		return wifiInfo.getMacAddress();
	}

	private void test()
	{
		setContentView(R.layout.main_layout);
		this.findViewById(R.id.btshow).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});

		this.findViewById(R.id.btsubmit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {


			}
		});
	}
	/**
	 * Logs a hash for every signing certificate. With several signatures, only the last one is
	 * returned. If the lookup or the digest fails, the error is logged and null is returned.
	 */
	public String printKeyHash() {
		String key = null;
		PackageInfo packageInfo;
		try {
			String packageName = getApplicationContext().getPackageName();
			packageInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			Log.e("Package Name=", getApplicationContext().getPackageName());

			for (Signature signature : packageInfo.signatures) {
				// "SHA" selects SHA-1, which gives 20 bytes. Base64.DEFAULT turns that
				// into 28 characters plus a trailing newline.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				key = new String(Base64.encode(md.digest(), Base64.DEFAULT));

				Log.e("Key Hash=", key);
			}
		} catch (PackageManager.NameNotFoundException e1) {
			Log.e("Name not found", e1.toString());
		}

		catch (NoSuchAlgorithmException e) {
			Log.e("No such an algorithm", e.toString());
		} catch (Exception e) {
			Log.e("Exception", e.toString());
		}

		return key;
	}

	/**
	 * Returns the id stored by loadDeviceId or reSetDidWhenNotper. This is "" when neither source
	 * gave one.
	 */
	public static String getDeviceId_2() {
		return PrefUtil.getInstance(appActivity).getdeviceId();
	}

	public void reSetDidWhenNotper(String did) {
		// Null ids and ids shorter than five characters are ignored. For example, "1234" keeps the
		// stored id and "12345" replaces it.
		if (did != null && did.length() >= 5) {
			PrefUtil.getInstance(appActivity).setdeviceId(did);
		}
	}
	/**
	 * Stores the telephony device id first. If that call throws, it stores the Android ID instead.
	 * A null from either source ends up stored as "".
	 */
	private void loadDeviceId() {

		String dId;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

			// Without phone-state permission this throws a SecurityException, which sends control
			// to the Android ID fallback.
			dId = telephonyManager.getDeviceId();
			PrefUtil.getInstance(MainAc.appActivity).setdeviceId(dId);
		} catch (Exception ex) {
			// fall back to the Android ID when the device id is unavailable
			System.out.println(ex.toString());
			dId = Settings.Secure.getString(MainAc.appActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
			PrefUtil.getInstance(MainAc.appActivity).setdeviceId(dId);
		}
		// Covers a null that getDeviceId returns without throwing, as well as a null Android ID:
		// the stored null is overwritten with "".
		if (dId == null) {
			PrefUtil.getInstance(MainAc.appActivity).setdeviceId("");
		}

	}
}
