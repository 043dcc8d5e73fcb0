package com.nathan.common.event;

import com.nathan.common.baserx.RxManager;

import rx.functions.Action1;

/**
 * Listens on the process-wide bus outside a screen's lifecycle, until its owner calls clear().
 */
public class EventManager extends RxManager {
    @SuppressWarnings("unchecked")
    public void subscribe(String key, Action1 callback) {
        on(key, callback);
    }
}
