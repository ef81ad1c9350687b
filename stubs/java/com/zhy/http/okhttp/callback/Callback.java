// Stand-in for the okhttputils library (com.zhy:okhttputils, not served here): the request
// callback.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the okhttputils library's Callback (com.zhy:okhttputils, not served): the hooks
 * {@link com.zhy.http.okhttp.OkHttpUtils} calls around one request. parseNetworkResponse runs off
 * the main thread; the others run on the main looper. The id argument is always 0.
 */
public abstract class Callback<T> {

    /** Before the request is sent. */
    public void onBefore(Request request, int id) {
    }

    /** After onResponse or onError. */
    public void onAfter(int id) {
    }

    /** Reads the body of a 2xx response into the value given to onResponse. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** A failed call, a status that is not 2xx, or a parse failure. */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
