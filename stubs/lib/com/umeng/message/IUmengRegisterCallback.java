/*
 * Stand-in for the UMeng push SDK, which no registry here serves: registering hands the device a
 * token made on this device (a random UUID kept in the app's preferences); nothing is pushed.
 */
package com.umeng.message;

/**
 * The outcome of PushAgent.register; here it always succeeds.
 */
public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);
}
