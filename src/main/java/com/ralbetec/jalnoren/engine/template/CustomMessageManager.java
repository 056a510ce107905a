/*
 * Process-wide registry, reached through the shared INSTANCE, that routes custom string messages
 * to handlers keyed by action name. Callers add or remove a handler per action, and
 * dispatchMessage looks one up and returns its reply.
 */
package com.ralbetec.jalnoren.engine.template;

import java.util.HashMap;
import java.util.Map;

public class CustomMessageManager implements ICustomMessageManager {

    final Map<String, ICustomMessageHandler> messageHandlerMap = new HashMap<>();

    static final CustomMessageManager INSTANCE = new CustomMessageManager();

    public static CustomMessageManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void addMessageHandler(String action, ICustomMessageHandler messageHandler) {
        // A second handler for the same action replaces the first.
        messageHandlerMap.put(action, messageHandler);
    }

    @Override
    public void removeMessageHandler(String action) {
        messageHandlerMap.remove(action);
    }

    /**
     * Returns an empty string, never null, when no handler matches, when the handler returns null
     * or when it throws.
     */
    @Override
    public String dispatchMessage(String action, String data) {
        if (messageHandlerMap == null || messageHandlerMap.size() == 0) {
            return "";
        }
        try {
            ICustomMessageHandler handler = messageHandlerMap.get(action);
            if (handler != null) {
                String result = handler.dispatchMessage(data);
                return result == null ? "" : result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
