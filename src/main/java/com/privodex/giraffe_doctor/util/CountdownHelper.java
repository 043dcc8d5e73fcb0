/*
 * Emits a countdown in seconds from a given total down to zero, one value per second, and delivers
 * it on the Android main thread.
 */
package com.privodex.giraffe_doctor.util;

import rx.Observable;

import java.util.concurrent.TimeUnit;

public final class CountdownHelper {
    /**
     * 倒计时，时间单位为秒
     *
     * @param total 总时长
     */
    public static Observable<Integer> countdown(final int total) {
        // A negative total is clamped to 0, so the stream emits a single 0 and completes.
        int total2 = total;
        if (total2 < 0) {
            total2 = 0;
        }
        final int finalTotal = total2;
        // The interval fires at once and then every second. With total 3, ticks 0 to 3 map to 3,
        // 2, 1 and 0, and take(4) then ends the stream.
        return Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .map(new rx.functions.Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long t) {
                        return finalTotal - t.intValue();
                    }
                })
                .take(finalTotal + 1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
