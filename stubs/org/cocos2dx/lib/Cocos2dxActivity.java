/*
 * Stand-in for the Cocos2d-x engine's activity, which can't be had here. It loads the engine
 * library (stubs/engine.c) and runs what is meant for the GL thread on the UI thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    static {
        System.loadLibrary("engine");
    }

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
