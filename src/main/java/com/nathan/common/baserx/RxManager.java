package com.nathan.common.baserx;

import com.nathan.common.bus.MessageBus;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * A screen's listeners on the process-wide bus; clear() ends them with the screen.
 */
public class RxManager {
    private final MessageBus bus = new MessageBus();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public <T> void on(String eventName, Action1<T> action) {
        subscriptions.add(MessageBus.<T>observe(eventName).subscribe(action));
    }

    public void post(String eventName, Object value) {
        bus.post(eventName, value);
    }

    public void clear() {
        subscriptions.clear();
    }
}
