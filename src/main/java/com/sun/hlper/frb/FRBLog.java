/*
 * Sends Firebase Analytics select_content events, using the activity taken from MainAc.appActivity
 * when the class loads.
 */
package com.sun.hlper.frb;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sun.ac.MainAc;

public class FRBLog {

    /**
     * This is read once when the class is initialized, so it stays null if MainAc.appActivity was
     * still null at that moment.
     */
    private static Activity mActivity = MainAc.appActivity;

    /**
     * Logs a select_content event with the given content type and item id.
     */
    public static void logContentType(String contenttype, String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contenttype);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contenttype);
        FirebaseAnalytics.getInstance(mActivity).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}
