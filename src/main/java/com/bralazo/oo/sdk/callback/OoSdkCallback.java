/*
 * Init, login and exit events; GameActivity starts login from initSuccess.
 */
package com.bralazo.oo.sdk.callback;

public interface OoSdkCallback {
    void initSuccess();

    void initFail(int code);

    void loginSuccess(String userName, String sid);

    void loginFail(int code);

    void onExitGame();
}
