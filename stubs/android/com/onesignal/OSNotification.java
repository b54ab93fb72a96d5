// Stand-in for the OneSignal push SDK: a received notification, built by whoever opens it.
package com.onesignal;

import java.util.List;

import org.json.JSONObject;

public class OSNotification {
    private final String launchURL;
    private final List<ActionButton> actionButtons;
    private final JSONObject additionalData;

    /**
     * The three values are kept exactly as given, null included; no push payload is parsed in this
     * stub.
     */
    public OSNotification(String launchURL, List<ActionButton> actionButtons, JSONObject additionalData) {
        this.launchURL = launchURL;
        this.actionButtons = actionButtons;
        this.additionalData = additionalData;
    }

    public String getLaunchURL() {
        return launchURL;
    }

    public List<ActionButton> getActionButtons() {
        return actionButtons;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }

    public static class ActionButton {
        private final String id;

        public ActionButton(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
