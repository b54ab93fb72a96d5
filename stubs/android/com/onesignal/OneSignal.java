// Stand-in for the OneSignal push SDK: no push service; it keeps the opened-notification handler, and
// handleNotificationOpened (not in the real SDK) hands a notification to it.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    private static volatile OSNotificationOpenedHandler openedHandler;

    private OneSignal() {
    }

    public enum LOG_LEVEL {
        NONE
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLogLevel) {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    /** Passes an opened notification to the handler set last; does nothing when none is set. */
    public static void handleNotificationOpened(OSNotificationOpenedResult result) {
        OSNotificationOpenedHandler handler = openedHandler;
        if (handler != null) {
            handler.notificationOpened(result);
        }
    }
}
