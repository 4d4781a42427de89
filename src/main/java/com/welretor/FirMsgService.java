/*
 * Receives Firebase Cloud Messaging pushes and shows each one that carries a notification body as
 * a notification with a custom layout. onMessageReceived hands the body to sendNotification.
 * sendNotification splits the body into title, text and link, reads the resource ids that
 * MainAc.initNotify stored, and posts a notification that opens MainAc with the link when tapped.
 * Any exception while handling a message is printed and dropped.
 */
package com.welretor;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.ac.MainAc;
import com.sun.utils.pref.PrefHelper;

import java.util.Random;

public class FirMsgService extends FirebaseMessagingService {
	public static final String TAG = "FCM";
	public static final int NOTIFICATION_ID = 1;
	NotificationCompat.Builder builder;
	private NotificationManager mNotificationManager;

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		super.onMessageReceived(remoteMessage);
		try {

			// A message without a notification part, or without a body, produces no notification.
			if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null) {
				//has received a new message so, create a notification
				sendNotification(remoteMessage.getNotification().getBody());

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}



	/**
	 * Create and show a custom notification containing the received message.
	 * The message may be "title#text#link".
	 *
	 * @param msg message body received.
	 */
	@SuppressLint("NewApi")
	private void sendNotification(String msg) {

		Log.d(TAG, "Preparing to send notification...: " + msg);

		Context context =getApplicationContext();
		PrefHelper prf = PrefHelper.getInstance(context);

		int icId = prf.getInt("R_icon",0);
		int tickerTextId = prf.getInt("R_tickerTextId",0);
		int layoutId = prf.getInt("R_layoutId",0);
		int noti_ivId = prf.getInt("R_noti_ivId",0);
		int noti_titleId = prf.getInt("R_noti_titleId",0);
		int titleTextId = prf.getInt("R_tv_tvtId",0);
		int noti_contentId = prf.getInt("R_noti_contentId",0);

		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Example: "a#b#c" gives title "a", text "b" and link "c". "a" alone gives text "a", the
		// titleTextId string as title, and an empty link. Fields after the third are dropped.
		String[] arr = msg.split("#");
		String link ="";
		// The default title is resolved even when the message supplies its own, so titleTextId
		// must name a valid string for every message.
		String title= getApplicationContext().getResources().getString(titleTextId);
		String text= arr[0];
		if(arr.length>1){
			title = arr[0];
			text = arr[1];
		}
		if(arr.length>2){
			link = arr[2];
		}
		// The link is nested under "link" inside a bundle named "bundle", the same nesting NotiRcv
		// uses for its message.
		Intent it = new Intent(this, MainAc.class);
		Bundle b = new Bundle();
		b.putString("link",link);
		it.putExtra("bundle", b);

		// Every notification shares request code 0 and this intent, so FLAG_UPDATE_CURRENT makes
		// the newest message's link replace the extras of earlier notifications still on screen.
		PendingIntent contentIntent = PendingIntent.getActivity(
				getApplicationContext(),
				0,
				it,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new Notification();
		notification.icon = icId;
		notification.tickerText = context.getResources().getString(tickerTextId);
		notification.when = System.currentTimeMillis()+500;

		RemoteViews contentView = new RemoteViews(getPackageName(), layoutId);
		contentView.setImageViewResource(noti_ivId, icId);
		contentView.setTextViewText(noti_titleId,title);
		contentView.setTextViewText(noti_contentId, text);
		notification.contentView = contentView;
		// The bigContentView field exists only from Jelly Bean on, so only there does the same
		// view also serve as the expanded layout.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			notification.bigContentView = contentView;
		}
		notification.contentIntent = contentIntent;

		// A random id keeps each push as its own notification instead of replacing the previous
		// one.
		int id = new Random().nextInt();

		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		notification.defaults |= Notification.DEFAULT_LIGHTS;
		notification.defaults |= Notification.DEFAULT_SOUND;
		mNotificationManager.notify(id, notification);
		Log.d(TAG, "Notification sent successfully.");
	}
}
