package com.lannotra.youtubemusic.playonlinevideos.apptask_pvz;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Custom API callback to get items as objects.
 *
 * @param <T> the type of the object
 */
public abstract class LoadVideoJson<T> extends Callback<T> {

    private Gson gson;
    private Class<T> clasz;

    public LoadVideoJson(Gson gson, Class<T> clasz) {
        this.clasz = clasz;
        this.gson = gson;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        try {
            // Any exception while reading or converting the body is printed and passed on, so the
            // callback's onError runs instead of onResponse.
            return gson.fromJson(response.body().string(), clasz);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Errors are ignored here; a subclass must override this to react to them.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }
}
