/*
 * Unpacks Firebase Realtime Database snapshots into game settings. getConfig runs from the value
 * listener in FRBDBHelper. It reads string and number fields from the snapshot map and passes the
 * strings to the native onGetConfig on the shared FRBDBHelper instance. Two integers are stored
 * through PrefUtil, and GameHelper.savedid later reads one of them.
 */
package com.sun.hlper.frb;

import com.google.firebase.database.DataSnapshot;
import com.sun.ac.MainAc;
import com.sun.utils.pref.PrefUtil;

import java.util.HashMap;

public class FIRDBPasser {

    public static void getIdxAdsShow(DataSnapshot dataSnapshot) {
        // The snapshot value is cast to a map, so the node must hold child keys; the casts here
        // are not inside a try block.
        HashMap<String, Object> param = (HashMap<String, Object>) dataSnapshot.getValue();
        if (param != null) {
            String step = (String) param.get("step");
            String des = (String) param.get("des");
            long deltaTime = ((Long) param.get("deltaTimeShowFull")).longValue();
        }
    }


    public static void getConfig(DataSnapshot dataSnapshot)
    {
        // Any exception, such as a field stored with another type, is swallowed, and the settings
        // already applied stay as they are.
        try {
            // An absent or childless node returns early, so the values stored by an earlier call
            // stay in preferences.
            if ((dataSnapshot == null) || (!dataSnapshot.hasChildren())) {return;}
            HashMap<String,Object> param = (HashMap<String,Object>) dataSnapshot.getValue();
            if (param == null || param.isEmpty()) return;

            String header_forgot = (String)param.get("header_forgot");
            String syntax_forgot = (String)param.get("syntax_forgot");
            String use_domain = (String)param.get("use_domain");
            // Whole numbers arrive from the database as Long, so they are cast to Long here and
            // narrowed with intValue below.
            Long status_write_did = (Long)param.get("status_write_did");
            Long rate4emu = (Long)param.get("rate_4_emu");
            String hot_num = (String)param.get("hot_num");
            String phan_url = (String) param.get("phan_url");
            // Define
            if (header_forgot == null) header_forgot = "";
            // Null strings become empty strings, so the native side never gets null for these
            // four; hot_num is passed as it is and may be null.
            if (syntax_forgot == null) syntax_forgot = "";
            if (use_domain == null) use_domain = "";
            if (phan_url == null) phan_url = "";

            // Put to runtime
            FRBDBHelper.getInstance().onGetConfig(header_forgot,syntax_forgot,use_domain, hot_num, phan_url);
            // Defaults for absent keys: 0 for status_write_did and 1 for rate_4_emu. For example,
            // a node without rate_4_emu stores 1.
            int status_write_did_value = 0;
            int rate4emu_value = 1;
            if (status_write_did != null) {
                status_write_did_value = status_write_did.intValue();
            }

            if (rate4emu != null) {
                rate4emu_value = rate4emu.intValue();
            }

            // Put To Pref
            PrefUtil.getInstance(MainAc.appActivity).setRate4Emu(rate4emu_value);
            // GameHelper.savedid reads this value back and skips the device-id write when it
            // equals 1 and storage permission is missing.
            PrefUtil.getInstance(MainAc.appActivity).setStatusWritedid(status_write_did_value);
        } catch (Exception e) {
        }
    }
}
