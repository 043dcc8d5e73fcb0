// Stand-in for OkGo 3.0.4 (com.lzy.okgo), which no registry serves: the converted result of a
// request (null when it failed).
package com.lzy.okgo.model;

public final class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
