package com.nathan.common.callback;

import rx.functions.Action1;

/**
 * Where request results are posted under a key; the listener registered for the key hears them on
 * the main thread for as long as the process lives. A later register for a key replaces the
 * earlier listener.
 */
public interface ResultStore {
    void register(String key, Action1<String> callback);
}
