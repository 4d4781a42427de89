/*
 * Every broadcast this receiver gets, whatever its action or extras, triggers the shared
 * GameHelper's detectNetwork; the intent itself is never read.
 */
package com.ixranix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sun.hlper.game.GameHelper;

/**
 * Registered by GameHelper.registerNetworkChange; tells the engine the new network type.
 */
public class NetChangeRcv extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		GameHelper.getInstance().detectNetwork();
	}
}
