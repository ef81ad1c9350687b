package com.lannotra.youtubemusic.playonlinevideos.util_pvz;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback that parses a bare JSON array by wrapping it as the "listfilm" field of clasz.
 */
public abstract class video_LoadFilm<T> extends Callback<T> {
    private Class<T> clasz;
    private Gson gson;
    public video_LoadFilm(Gson gson, Class<T> clasz) {
        this.clasz = clasz;
        this.gson = gson;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // Any read or parse failure is printed and passed on, so onError runs instead of onResponse.
        try{
            // wrap the returned JSON array so it maps onto the "listfilm" field
            return gson.fromJson("{\"listfilm\":" + response.body().string() + "}",clasz);
        }
        catch (Exception e){
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }
}
