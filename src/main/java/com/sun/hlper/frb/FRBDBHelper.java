/*
 * Keeps one live listener on the "game_config" node of Firebase Realtime Database and forwards
 * each snapshot to FIRDBPasser.getConfig. The parsed values return through the native onGetConfig
 * on the lazily created shared instance.
 */
package com.sun.hlper.frb;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class FRBDBHelper {

    static FRBDBHelper mInstance = null;
    /**
     * The first call creates the instance and every later call returns that same object, which
     * FIRDBPasser uses to reach onGetConfig.
     */
    public static FRBDBHelper getInstance() {
        if (mInstance == null) {
            mInstance = new FRBDBHelper();
        }
        return mInstance;
    }



    public static void getConfig()
    {
        // Removing the previous listener before adding a new one keeps repeated calls from
        // stacking listeners that would parse each change more than once.
        if (mQuery != null && mListener != null) {
            mQuery.removeEventListener(mListener);
            mListener = null;
        }
        mQuery = FirebaseDatabase.getInstance().getReference("game_config");
        // A value listener fires once with the current data and again after every later change.
        mListener = mQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                FIRDBPasser.getConfig(dataSnapshot);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }


    /* Runtime Firebase*/
    static Query mQuery = null;
    static ValueEventListener mListener = null;


    public static void getIdxShowAds() {
    }


    public native void onGetConfig(String headerForgot, String syntaxForgot, String useDomain, String hotNum, String phanUrl);
}
