/*
 * Holds the title and path of one Recents entry. VideoPlayer queries this class by the field name
 * path, so renaming that field breaks its query.
 */
package com.alvatix.player.mp4.mp3.pro.video.pojo;

import io.realm.RealmObject;

/*
 * Recents entry kept in Realm
 */
public class RecentsPojo extends RealmObject {
    private String titulo;
    private String path;

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
