// Stand-in for OkGo 3.0.4 (com.lzy.okgo), which no registry serves: reads the body as UTF-8 text.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import java.nio.charset.Charset;

public abstract class StringCallback implements Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Exception {
        return new String(response.body().bytes(), Charset.forName("UTF-8"));
    }

    @Override
    public void onSuccess(Response<String> response) {
    }

    @Override
    public void onError(Response<String> response) {
    }
}
