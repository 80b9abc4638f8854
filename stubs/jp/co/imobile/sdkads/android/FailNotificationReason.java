/*
 * Stand-in for the i-mobile SDK's failure reason, which the SDK supplies at run time.
 */
package jp.co.imobile.sdkads.android;

public enum FailNotificationReason {
    NOT_READY,
    NO_VIEW
}
