package com.nathan.common.bus;

import com.nathan.common.callback.ResultStore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The process-wide bus: whatever any instance posts under a key reaches every listener of that
 * key (RxManager.on, EventManager.subscribe, register), on the main thread.
 */
public class MessageBus implements ResultStore {
    private static final Subject<Object[], Object[]> BUS = new SerializedSubject<>(PublishSubject.<Object[]>create());
    /**
     * The last value given to putValue per key, handed to listeners that come later.
     */
    private static final Map<String, Object> STICKY = new ConcurrentHashMap<>();
    /**
     * The one listener that register keeps per key.
     */
    private final Map<String, Subscription> registered = new ConcurrentHashMap<>();

    public void post(String key, Object value) {
        BUS.onNext(new Object[]{key, value});
    }

    public void putValue(String key, Object value) {
        STICKY.put(key, value);
        post(key, value);
    }

    @Override
    public void register(String key, Action1<String> callback) {
        Subscription earlier = registered.put(key, MessageBus.<String>observe(key).subscribe(callback));
        if (earlier != null) {
            earlier.unsubscribe();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> Observable<T> observe(final String key) {
        Observable<Object> values = BUS.filter(event -> key.equals(event[0])).map(event -> event[1]);
        Observable<Object> withSticky = Observable.defer(() -> STICKY.containsKey(key)
                ? values.startWith(STICKY.get(key)) : values);
        return (Observable<T>) withSticky.observeOn(AndroidSchedulers.mainThread());
    }
}
