package com.nathan.common.event;

import com.nathan.common.bus.MessageBus;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Listens on the process-wide bus outside a screen's lifecycle, until its owner calls
 * unsubscribe().
 */
public class EventManager {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @SuppressWarnings("unchecked")
    public void subscribe(String key, Action1 callback) {
        subscriptions.add(MessageBus.observe(key).subscribe(callback));
    }

    public void unsubscribe() {
        subscriptions.clear();
    }
}
