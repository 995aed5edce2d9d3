// Stand-in for the Umeng push SDK's registration callback, as BaseApplication implements it.
package com.umeng.message;

/**
 * Result of PushAgent.register.
 */
public interface IUmengRegisterCallback {

    /** The device is registered; deviceToken names this installation. */
    void onSuccess(String deviceToken);

    /** Registration failed with the given code and description. */
    void onFailure(String code, String description);
}
