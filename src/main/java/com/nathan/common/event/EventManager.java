package com.nathan.common.event;

import com.nathan.common.bus.MessageBus;

import rx.functions.Action1;

/**
 * Listens on the process-wide bus outside a screen's lifecycle.
 */
public class EventManager {
    @SuppressWarnings("unchecked")
    public void subscribe(String key, Action1 callback) {
        MessageBus.observe(key).subscribe(callback);
    }
}
