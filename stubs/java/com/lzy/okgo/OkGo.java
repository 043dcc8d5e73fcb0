// Stand-in for OkGo 3.0.4 (com.lzy.okgo), which no registry serves: starts the POST requests
// that the app sends; PostRequest hands the HTTP work to OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
