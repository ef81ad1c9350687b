/*
 * Passes objects by string key: put stores one and returns its key, and get returns it once,
 * removing the entry.
 */
package com.lannotra.youtubemusic.playonlinevideos.videoscreen_pvz.app_permission;

import java.util.HashMap;

public class app_Temp {
    static final HashMap<String,Object> maps = new HashMap<>();
    public static String put(Object object) {
        // The key is the hash code as text, so objects with equal hash codes share a key and the
        // later put replaces the earlier entry.
        String id = "" + object.hashCode();
        maps.put(id, object);
        return id;
    }

    public static Object get(String id) {
        if (!maps.containsKey(id)) {
            return null;
        }
        Object result = maps.get(id);
        maps.remove(id);
        return result;
    }
}
