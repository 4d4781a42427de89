/*
 * Schedules a one-shot alarm that broadcasts back to this receiver, which then posts a
 * notification built on a custom layout. setAlarm nests the message in a bundle stored under
 * "bundle" with the key "msg_not", and onReceive unpacks it from the same place. Every layout,
 * view, string and icon id is read from PrefHelper with a default of 0, so MainAc.initNotify must
 * have stored them before an alarm fires. cancelAlarm rebuilds the matching PendingIntent to drop
 * a pending alarm.
 */
package com.ixranix;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.sun.utils.pref.PrefHelper;

import java.util.Random;

/**
 * Posts a scheduled notification. The text comes from setAlarm, and the title is always the
 * titleTextId string.
 */
public class  NotiRcv  extends  BroadcastReceiver{


	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent==null)return;

		Bundle bundle=intent.getBundleExtra("bundle");

		// An intent without the nested bundle, or with an empty one, posts nothing. Intents built
		// by setAlarm always carry it.
		if(bundle!=null && !bundle.isEmpty()){

			String  msg= bundle.getString("msg_not");

			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			PrefHelper prf = PrefHelper.getInstance(context);


			// These keys must match the ones MainAc.initNotify writes. There, the ticker and the
			// title both point at R.string.app_name.
			int icId = prf.getInt("R_icon",0);
			int tickerTextId = prf.getInt("R_tickerTextId",0);
			int layoutId = prf.getInt("R_layoutId",0);
			int noti_ivId = prf.getInt("R_noti_ivId",0);
			int noti_titleId = prf.getInt("R_noti_titleId",0);
			int titleTextId = prf.getInt("R_tv_tvtId",0);
			int noti_contentId = prf.getInt("R_noti_contentId",0);

			Notification notification = new Notification();
			notification.icon =icId;
			notification.tickerText = context.getResources().getString(tickerTextId);
			notification.when = System.currentTimeMillis();


			RemoteViews contentView = new RemoteViews(context.getPackageName(), layoutId);
			contentView.setImageViewResource(noti_ivId, icId);
			contentView.setTextViewText(noti_titleId,context.getApplicationContext().getResources().getString(titleTextId));
			contentView.setTextViewText(noti_contentId, msg);
			notification.contentView = contentView;
			// The bigContentView field exists only from Jelly Bean on, so only there does the same
			// view also serve as the expanded layout.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				notification.bigContentView = contentView;
			}

			// A random id gives each notification its own slot, so a later alarm adds a
			// notification instead of replacing an earlier one.
			int id= new Random().nextInt();

			notification.flags |= Notification.FLAG_AUTO_CANCEL;

			notification.defaults |= Notification.DEFAULT_LIGHTS;
			notification.defaults |= Notification.DEFAULT_SOUND;

			mNotificationManager.notify(id, notification);
		}
	}

	/**
	 * time is an offset in milliseconds from now, not a clock time. For example, 60000 fires about
	 * a minute after the call. RTC_WAKEUP wakes the device to deliver it.
	 */
	public void setAlarm(Context context,long time,String msg) {

		AlarmManager am =  (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, NotiRcv.class);
       	Bundle b = new Bundle();
		b.putString("msg_not",msg);
		intent.putExtra("bundle", b);

        // Matching ignores extras, so this is the same PendingIntent that cancelAlarm rebuilds.
        // Setting again replaces the pending alarm instead of adding one, and FLAG_UPDATE_CURRENT
        // gives it the new message.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time, pi);

	}

	public void cancelAlarm(Context context) {
		Intent intent = new Intent(context, NotiRcv.class);
		// Flags 0 returns the existing PendingIntent, or an equal one, for the same component and
		// request code 0, which is enough for cancel to match the alarm set by setAlarm.
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);

	}
}
