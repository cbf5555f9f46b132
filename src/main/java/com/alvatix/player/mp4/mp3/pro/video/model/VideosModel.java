/*
 * Plain holder for a video's title and path, filled from stored rows by the fragments and read by
 * the adapters.
 */
package com.alvatix.player.mp4.mp3.pro.video.model;

/*
 * Model of List Videos
 */
public class VideosModel {
    public String Titulo;
    public String path;

    public String getTitulo() {
        return Titulo;
    }

    public void setTitulo(String titulo) {
        Titulo = titulo;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
