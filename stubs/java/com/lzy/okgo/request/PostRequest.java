// Stand-in for OkGo 3.0.4 (com.lzy.okgo), which no registry serves: a form or multipart POST
// sent through OkHttp, whose result reaches the callback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds a url-encoded form, or a multipart one once any file is added, and queues it on the
 * shared OkHttp client. Unlike the library, it has no caching, retry or upload progress.
 */
public class PostRequest<T> {

    private final String url;
    private Object tag;
    private final Headers.Builder headers = new Headers.Builder();
    private final List<String[]> params = new ArrayList<>();
    private final List<Object[]> files = new ArrayList<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> headers(String name, String value) {
        headers.addUnsafeNonAscii(name, value);
        return this;
    }

    public PostRequest<T> params(String name, String value) {
        params.add(new String[]{name, value});
        return this;
    }

    public PostRequest<T> params(String name, File file) {
        files.add(new Object[]{name, file});
        return this;
    }

    public void execute(final Callback<T> callback) {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] p : params) {
                form.add(p[0], p[1] == null ? "" : p[1]);
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] p : params) {
                multipart.addFormDataPart(p[0], p[1] == null ? "" : p[1]);
            }
            for (Object[] f : files) {
                File file = (File) f[1];
                multipart.addFormDataPart((String) f[0], file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            body = multipart.build();
        }
        Request request = new Request.Builder().url(url).tag(tag).headers(headers.build()).post(body).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                T result = null;
                boolean ok = false;
                try {
                    if (response.isSuccessful()) {
                        result = callback.convertResponse(response);
                        ok = true;
                    }
                } catch (Exception ignored) {
                    // a body that can't be read or saved is reported through onError
                } finally {
                    response.close();
                }
                deliver(callback, result, ok);
            }
        });
    }

    /**
     * Calls only onSuccess or onError, on the main thread. The library also calls onStart and
     * onFinish and hands onError the exception, which is lost here.
     */
    private void deliver(final Callback<T> callback, final T body, final boolean ok) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess(new Response<>(body));
                } else {
                    callback.onError(new Response<>(body));
                }
            }
        });
    }
}
