/*
 * Holds one push message as a title, content and string key-value extras; MyMessageReceiver builds
 * it and turns it into JSON through its getters.
 */
package com.elrovio.bean;

import java.util.Map;

/**
 * A push message as it is handed to the web app.
 */
public class ReceiveMessage {
    private final String title;
    private final String content;
    private final Map<String, String> extraMap;

    public ReceiveMessage(String title, String content, Map<String, String> extraMap) {
        this.title = title;
        this.content = content;
        this.extraMap = extraMap;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getExtraMap() {
        return extraMap;
    }
}
