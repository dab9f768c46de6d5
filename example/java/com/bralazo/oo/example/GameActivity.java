/*
 * A sample game screen that drives the SDK from one activity. It forwards each lifecycle callback
 * to the OoSdk singleton, with ooOnCreate running before ooInit, and passes itself as the SDK
 * callback. Login is started only from initSuccess, so it never runs before init has succeeded.
 * The init-failure and login callbacks store a text in result and print it.
 */
package com.bralazo.oo.example;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ComponentActivity;

import com.bralazo.oo.sdk.bean.OoInit;
import com.bralazo.oo.sdk.callback.OoSdkCallback;
import com.bralazo.oo.sdk.module.OoSdk;

/**
 * A game's part and no more: it forwards its lifecycle to OoSdk, calls ooInit, and logs in once
 * init succeeds, printing each callback.
 */
public class GameActivity extends ComponentActivity implements OoSdkCallback {
    /**
     * Stays null until init fails or login answers; GameStart polls it and expects a text starting
     * with "logged in".
     */
    String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OoSdk.getInstance().ooOnCreate(this);
        OoSdk.getInstance().ooInit(this, new OoInit("google", "1.0.0"), true, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        OoSdk.getInstance().ooOnResume(this, "", null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        OoSdk.getInstance().ooOnStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OoSdk.getInstance().ooOnDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OoSdk.getInstance().ooOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initSuccess() {
        System.out.println("game: init succeeded");
        // The activity serves as both context and callback, so loginSuccess or loginFail lands
        // back in this class.
        OoSdk.getInstance().ooLogin(this, this);
    }

    @Override
    public void initFail(int code) {
        result = "init failed: " + code;
        System.out.println("game: " + result);
    }

    @Override
    public void loginSuccess(String userName, String sid) {
        result = "logged in as " + userName + ", sid " + sid;
        System.out.println("game: " + result);
    }

    @Override
    public void loginFail(int code) {
        result = "login failed: " + code;
        System.out.println("game: " + result);
    }

    @Override
    public void onExitGame() {
        System.out.println("game: exit");
    }
}
