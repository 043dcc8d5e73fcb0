package com.privodex.giraffe_doctor.util;

import a.d_2;

import java.util.concurrent.TimeUnit;

public final class CountdownHelper {
    /**
     * 倒计时，时间单位为秒
     *
     * @param total 总时长
     */
    public static d_2<Integer> countdown(final int total) {
        int total2 = total;
        if (total2 < 0) {
            total2 = 0;
        }
        final int finalTotal = total2;
        return d_2.a(0L, 1L, TimeUnit.SECONDS)
                .a(new a.c.d<Long, Integer>() {
                    @Override
                    public Integer a(Long t) {
                        return finalTotal - t.intValue();
                    }
                })
                .a(finalTotal + 1)
                .b(a.g.a_2.b())
                .c(a.g.a_2.b())
                .b(a.a.b.a_2.a())
                .a(a.a.b.a_2.a());
    }
}
