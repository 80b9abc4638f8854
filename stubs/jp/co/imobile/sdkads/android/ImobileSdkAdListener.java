/*
 * Stand-in for the i-mobile SDK's listener type, which the SDK supplies at run time.
 */
package jp.co.imobile.sdkads.android;

public interface ImobileSdkAdListener {
    void onAdCliclkCompleted();

    void onAdCloseCompleted();

    void onAdReadyCompleted();

    void onAdShowCompleted();

    void onFailed(FailNotificationReason reason);
}
