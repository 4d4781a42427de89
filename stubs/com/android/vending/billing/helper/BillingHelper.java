/*
 * Stand-in for Google Play billing, which can't be had here. No purchase is ever in flight, so
 * it consumes no activity result: the app stays unpaid.
 */
package com.android.vending.billing.helper;

import android.app.Activity;
import android.content.Intent;

public class BillingHelper {

    private static BillingHelper instance;

    public static BillingHelper getInstance() {
        if (instance == null) {
            instance = new BillingHelper();
        }
        return instance;
    }

    public void init(Activity activity, String base64PublicKey) {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void onDestroy() {
    }
}
