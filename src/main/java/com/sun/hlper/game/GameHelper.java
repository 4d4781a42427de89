/*
 * Links the game to Android services through static and singleton methods that act on the activity
 * taken from MainAc.appActivity: store, web, dial, SMS and share intents, notifications, analytics
 * events, the keep-screen-on flag, package checks and network state. Results go back to native
 * code through onChangeNetwork, onCheckDeviceId and ongtinpt, with the GL-thread posts shown here.
 * The device-id check runs through checkDeviceId and savedid. The storage permission answer comes
 * through onRequestPermissionsResult, which reports through onCheckDeviceId. The activity has to
 * pass its callbacks to onAcResult and onRequestPermissionsResult for those reports to happen.
 */
package com.sun.hlper.game;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.welretor.FirInstanceIDSer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.king.slot.vuongquocsun.R;
import com.ixranix.NetChangeRcv;
import com.ixranix.NotiRcv;
import com.sun.ac.MainAc;
import com.sun.utils.DeviUtil;
import com.sun.utils.Media;
import com.sun.utils.pref.PrefUtil;

import java.io.File;

public class GameHelper {


    /**
     * onAcResult matches this request code to recognize the return from the SMS screen.
     */
    private final static int RESULT_SEND_SMS = 8002;

    private static GameHelper mInstance = null;

    private GameHelper()
    {
    }

    /**
     * The instance methods, including the native callbacks, savedid and the network receiver
     * handling, are reached through this shared object.
     */
    public static GameHelper getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new GameHelper();
        }
        return mInstance;
    }

    /**
     * This is captured once at class load, so MainAc.appActivity must already be set when
     * GameHelper is first used.
     */
    private static Activity mActivity = MainAc.appActivity;

    public static void openWeb(String link)
    {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
        // When no app can open the link, the exception is swallowed and nothing happens.
        try {
            mActivity.startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
        }
    }

    public static void gotoStore(String appId)
    {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appId));
        // The market: scheme is tried first and the web store page is the fallback. The fallback
        // start is unguarded, so a second ActivityNotFoundException propagates.
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + appId)));
        }
    }

    public static void rate()
    {
        // This uses the same store fallback as gotoStore, with this app's own package name.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + mActivity.getPackageName()));
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + mActivity.getPackageName())));
        }
    }


    public static void gtin(String phoneNo, String content)
    {
        Uri uri = Uri.parse("smsto:"+phoneNo);
        // SENDTO with a smsto: URI and "sms_body" opens a messaging app with the text filled in,
        // and the user sends it there.
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
        smsIntent.putExtra("sms_body",content);
        smsIntent.putExtra("exit_on_sent",true);
        try{
            // Starting for result with RESULT_SEND_SMS lets onAcResult report back when the SMS
            // screen closes.
            mActivity.startActivityForResult(smsIntent,RESULT_SEND_SMS);
        }catch(Exception e){
            // If the screen cannot start, a toast is shown and no result reaches onAcResult.
            Toast.makeText(mActivity,"Your sms has failed...",Toast.LENGTH_LONG).show();
        }
    }

    public static void callPhone(String num)
    {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+num));
        mActivity.startActivity(intent);
    }

    public static void shareApp()
    {
        // The shared text is the store URL for this package, e.g. package "a.b" gives
        // "...details?id=a.b".
        String link = "https://play.google.com/store/apps/details?id=";
        link += mActivity.getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, mActivity.getResources().getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, link);
        mActivity.startActivity(Intent.createChooser(sharingIntent, "Share link using"));
    }

    public static void shareLinkApp(String link)
    {
        // This matches shareApp except that the caller supplies the text.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, mActivity.getResources().getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, link);
        mActivity.startActivity(Intent.createChooser(sharingIntent, "Share link using"));
    }

    public static void shareImg(String path, String title)
    {

        String imgPath = Media.saveBitmapToMedia(mActivity, path);
        // A null or empty path means the bitmap was not saved, so nothing is shared.
        if(imgPath != null && imgPath.length()!=0){
            // The saved media URI is turned into a file path, and a null path ends the method
            // without sharing.
            String path1 = Media.getPathFromMediaUri(mActivity, Uri.parse(imgPath));
            if(path1 == null) return;
            String link = "https://play.google.com/store/apps/details?id=";
            link += mActivity.getPackageName();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_SUBJECT, title);
            share.putExtra(Intent.EXTRA_TEXT, link);
            share.setType("image/*");
            File imageFileToShare = new File(path1);
            Uri uri = Uri.fromFile(imageFileToShare);
            // The image file URI is attached as the stream, with the store link as text.
            share.putExtra(Intent.EXTRA_STREAM, uri);
            mActivity.startActivity(Intent.createChooser(share, "Share Score!"));

        }

    }


	public static void addNotify(long time, String msg)
	{
		// A new NotiRcv is created on each call and given the time and message unchanged.
		NotiRcv nr = new NotiRcv();
		nr.setAlarm(mActivity, time,msg);
	}

	public static String getGCMID()
	{
		// Returns whatever FirInstanceIDSer.getRegistrationId gives for the activity.
		return FirInstanceIDSer.getRegistrationId(mActivity);
	}
	
	
	// Maps the SIM operator (MCC+MNC) to a carrier type, -1 if unknown
	public static int xdloainmang()
	{
		// -1 stays for an unmatched code, a null operator or any exception; "45204" gives 0,
		// "45201" gives 1 and "45202" gives 2.
		int type = -1;
		try
		{
			TelephonyManager telephonyManager = (TelephonyManager)MainAc.appActivity.getSystemService(Context.TELEPHONY_SERVICE);
			String mccmnc = telephonyManager.getSimOperator();
			if(null != mccmnc)
			{
				if(mccmnc.equals("45204"))
				{
					type = 0;
				}
				else if(mccmnc.equals("45201"))
				{
					type = 1;
				}		
				else if(mccmnc.equals("45202"))
				{
					type = 2;
				}
			}
		}
		catch(Exception e) {}
		return type;
	}


    public static void setSleepMode(final boolean isEnable)
    {
        // Window flags are changed on the UI thread, so the change is posted there.
        MainAc.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The flag is inverted: true clears keep-screen-on so the screen may sleep,
                    // and false keeps it on.
                    if (isEnable) {
                        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } else {
                        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Returns true only if the package is installed.
     */
    public static boolean checkInstallStep1(String packageName)
    {
        PackageManager pm = mActivity.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch(PackageManager.NameNotFoundException e){
            app_installed = false;
        }
        return app_installed;
    }

    public static boolean checkInstallStep2(String packageName)
    {
        // Works the same way as checkInstallStep1: only NameNotFoundException from getPackageInfo
        // gives false.
        PackageManager pm = mActivity.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch(PackageManager.NameNotFoundException e){
            app_installed = false;
        }
        return app_installed;
    }

    public static void sendCustomAppEventViaFB(String event) {
        // Dots become underscores, and a name of 40 or more characters keeps its first 39, e.g.
        // "a.b" is logged as "a_b".
        String name_event = event.replace(".", "_");
        if (name_event.length() >= 40) {
            name_event = name_event.substring(0, 39);
        }
        AppEventsLogger.newLogger(mActivity).logEvent(name_event);
    }

    public static void logFIREventSelectContent(String contentType, String contentId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, contentId);
        // The content type is used as both the item name and the content type.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contentType);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        FirebaseAnalytics.getInstance(mActivity).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public static void logFIREventPurchaseRefund(String currency, float value, String transactionId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        bundle.putFloat(FirebaseAnalytics.Param.VALUE, value);
        FirebaseAnalytics.getInstance(mActivity).logEvent(FirebaseAnalytics.Event.PURCHASE_REFUND, bundle);
    }

    public static void logFIREventLevelUp(int level, String character) {
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.LEVEL, level);
        bundle.putString(FirebaseAnalytics.Param.CHARACTER, character);
        FirebaseAnalytics.getInstance(mActivity).logEvent(FirebaseAnalytics.Event.LEVEL_UP, bundle);
    }

    public static void FIRSetUserPropertyString(String value, String forName) {
        // Value comes first and name second, the reverse of setUserProperty's argument order.
        FirebaseAnalytics.getInstance(mActivity).setUserProperty(forName, value);
    }

    public static void FIRscribeToTopic(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }


    public static void openNewGame(String packageName)
    {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void openOtherVersion(String packageName)
    {
        // This uses the same market-then-web fallback as openNewGame.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * This is an instance method, so it is called through getInstance(), and it opens a developer
     * page instead of an app page.
     */
    public void openDeveloper(String developerId)
    {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://developer?id=" + developerId));
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=" + developerId)));
        }
    }

    // Network Change
    public void detectNetwork() {
        Log.d("app", "detectNetwork");
        ConnectivityManager connManager = (ConnectivityManager) MainAc.appActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Wi-Fi is checked first, so it wins when both are up: 1 for Wi-Fi, 2 for mobile, 0 for
        // neither. For example, Wi-Fi and mobile both connected give 1.
        final int type = (wifi != null) && wifi.isConnectedOrConnecting() ?
                1 :
                ((mobile != null) && mobile.isConnectedOrConnecting() ? 2 : 0);

        try {
            if (MainAc.appActivity != null) {
                // The native callback runs on the GL thread, and type is final so the Runnable can
                // capture it.
                MainAc.appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        GameHelper.getInstance().onChangeNetwork(type);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    public void registerNetworkChange(Activity ac) {
        try {
            // Unregistering the old receiver first keeps repeated calls from leaving two
            // receivers; any failure is swallowed.
            if (mNetworkChangeReceiver != null) {
                ac.unregisterReceiver(mNetworkChangeReceiver);
                mNetworkChangeReceiver = null;
            }
            mNetworkChangeReceiver = new NetChangeRcv();
            ac.registerReceiver(mNetworkChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        } catch (Exception e) {
        }
    }

    public void unRegisterNetworkChange(Activity ac) {
        try {
            if (mNetworkChangeReceiver != null) {
                ac.unregisterReceiver(mNetworkChangeReceiver);
                mNetworkChangeReceiver = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * This instance holds one receiver, created in registerNetworkChange and released in
     * unRegisterNetworkChange.
     */
    private NetChangeRcv mNetworkChangeReceiver = null;

    public native void onChangeNetwork(int type);


    public static boolean isDeviceEmulation() {
        boolean isEmulated = false;
        try {
            // An exception from the check counts as not emulated.
            isEmulated = DeviUtil.checkEmuDevice();
        } catch (Exception e) {
        }
        return isEmulated;
    }

    public static boolean isDeviceRoot() {
        try {
            // An exception counts as not rooted.
            return DeviUtil.isDeviceRooted();
        } catch (Exception e) {
        }
        return false;
    }

    public static int checkDeviceId() {

        // Stays 1 unless savedid refuses to write; an exception also returns 1.
        int equal_id = 1; //true - same did. 0 - false - not same did.

        try {

            String currdid = MainAc.getDeviceId_2();
            String memdid = DeviUtil.getDeviceId();
            if (currdid == null) currdid = "";
            if (memdid == null) memdid = "";

            // If the ids differ and the stored one is under 5 characters (including empty),
            // savedid writes the current id. Otherwise the stored id is pushed back into the
            // activity. For example, stored "" calls savedid, while stored "xyz789" resets the
            // activity to "xyz789".
            if (currdid.compareTo(memdid) != 0) {
                if (memdid.length() < 5) {

                    int status = getInstance().savedid(currdid);
                    if (status != 1) {
                        equal_id = 0;
                    }

                } else {
                    // re-set current did;
                    MainAc.appActivity.reSetDidWhenNotper(memdid);
                }
            }
        } catch (Exception e) {
        }


        return equal_id;
    }

    private final static int REQUEST_WRITE_STORAGE = 8976;

    public static void showDiaRequestPermissionWrite() {
        // REQUEST_WRITE_STORAGE lets onRequestPermissionsResult recognize the answer.
        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
    }

    public static void resetDid() {
        // The same fixed id goes to both preferences and the activity, so the two stay equal.
        PrefUtil.getInstance(MainAc.appActivity).setDeviceMem("000000000000000");
        MainAc.appActivity.reSetDidWhenNotper("000000000000000");
    }

    public native void onCheckDeviceId(int status);

    public boolean onAcResult(int requestCode, int resultCode, Intent data)
    {
        // Only the request code is checked, so ongtinpt gets 1 whatever resultCode the messaging
        // app returned. Returning true marks the result as handled.
        if (requestCode == RESULT_SEND_SMS){
            Log.d("DiamondFightingActivity","resultCode=" + resultCode);
            ((MainAc) mActivity).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    GameHelper.this.ongtinpt(1);
                }
            });
            return true;
        }
        return false;
    }



    public native void ongtinpt(int result);

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        try {
            if (requestCode == REQUEST_WRITE_STORAGE) {

                // If permission is granted, the current id is written and 1 is reported. A denial
                // or an empty result array resets the id and reports 0. An exception returns
                // false.
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // store current did
                    DeviUtil.writeDeviceId(MainAc.getDeviceId_2(), true);
                    onCheckDeviceId(1);
                } else {
                    resetDid();
                    onCheckDeviceId(0);

                }
                return true;
            }
        } catch (Exception e) {
        }
        return  false;
    }

    protected int savedid(String sdid)
    {
        try {

            // Writes when permission is held or when the stored status is not 1, which defaults to
            // 0 from FIRDBPasser. It returns 0 only when both conditions fail, e.g. no permission
            // and status 0 still writes and returns 1.
            boolean hasWritePermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            int writeStatus = PrefUtil.getInstance(MainAc.appActivity).getStatusWritedid();
            if (hasWritePermission || (writeStatus != 1)) {
                DeviUtil.writeDeviceId(sdid, true);
                return 1;
            }
            return 0;
        } catch (Exception e) {
        }
        return 1;
    }






}
