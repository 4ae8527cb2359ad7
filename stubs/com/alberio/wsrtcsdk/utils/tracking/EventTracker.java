// Stand-in for com.alberio.wsrtcsdk.utils.tracking.EventTracker of the WSRTC SDK (not served):
// builds tracking events (category, description, action, parameters); sending writes them to the
// SDK log, as the vendor's tracking service is not reachable.
package com.alberio.wsrtcsdk.utils.tracking;

import com.alberio.wsrtcsdk.utils.ALog;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventTracker {
    private static final String TAG = "EventTracker";
    private static EventTracker sInstance;

    public enum Category {
        PREVIEW
    }

    public static synchronized EventTracker getInstance() {
        if (sInstance == null) {
            sInstance = new EventTracker();
        }
        return sInstance;
    }

    public Builder category(Category category) {
        return new Builder(category);
    }

    public static class Builder {
        private final Category category;
        private String description;
        private String action;
        private final Map<String, String> params = new LinkedHashMap<>();

        Builder(Category category) {
            this.category = category;
        }

        public Builder describe(String description) {
            this.description = description;
            return this;
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder param(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Event build() {
            return new Event(category, description, action, new LinkedHashMap<>(params));
        }
    }

    public static class Event {
        private final Category category;
        private final String description;
        private final String action;
        private final Map<String, String> params;

        Event(Category category, String description, String action, Map<String, String> params) {
            this.category = category;
            this.description = description;
            this.action = action;
            this.params = params;
        }

        public void send() {
            ALog.d(TAG, "category=" + category + ", describe=" + description + ", action=" + action
                    + ", params=" + params);
        }
    }
}
