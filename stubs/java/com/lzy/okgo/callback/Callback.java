// Stand-in for OkGo 3.0.4 (com.lzy.okgo), which no registry serves: turns an OkHttp response
// into the result handed to onSuccess; both methods run on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {

    T convertResponse(okhttp3.Response response) throws Exception;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
