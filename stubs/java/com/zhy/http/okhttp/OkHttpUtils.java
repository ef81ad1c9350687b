// Stand-in for the okhttputils library (com.zhy:okhttputils, not served here): GET requests
// handed on to okhttp3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the okhttputils library's OkHttpUtils (com.zhy:okhttputils, not served): a GET
 * request through okhttp3, {@code OkHttpUtils.get().url(u).build().execute(callback)}, reporting
 * to the {@link Callback} on the main looper.
 */
public class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url).get().build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /**
         * onBefore runs on the main looper, then the request is sent; the body is parsed on
         * okhttp's thread and onResponse or onError, then onAfter, run on the main looper.
         */
        public <T> void execute(final Callback<T> callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            Runnable send = new Runnable() {
                @Override
                public void run() {
                    callback.onBefore(request, 0);
                    CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            deliver(main, callback, call, null, e);
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            try {
                                if (!response.isSuccessful()) {
                                    throw new IOException("HTTP " + response.code() + " for " + request.url());
                                }
                                deliver(main, callback, call, callback.parseNetworkResponse(response, 0), null);
                            } catch (Exception e) {
                                deliver(main, callback, call, null, e);
                            } finally {
                                response.close();
                            }
                        }
                    });
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                send.run();
            } else {
                main.post(send);
            }
        }

        private static <T> void deliver(Handler main, final Callback<T> callback, final Call call,
                                        final T result, final Exception error) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (error == null) {
                        callback.onResponse(result, 0);
                    } else {
                        callback.onError(call, error, 0);
                    }
                    callback.onAfter(0);
                }
            });
        }
    }
}
