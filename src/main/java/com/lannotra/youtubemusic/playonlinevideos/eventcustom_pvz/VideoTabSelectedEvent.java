/*
 * Carries one int position, set at construction, in a public field.
 */
package com.lannotra.youtubemusic.playonlinevideos.eventcustom_pvz;

public class VideoTabSelectedEvent {
    public int position;

    public VideoTabSelectedEvent(int _position) {
        this.position = _position;
    }
}
