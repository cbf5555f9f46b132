/*
 * Reads a title and a path from the titulo and file_dir extras or, for an ACTION_VIEW intent, from
 * its data URI. It then rewrites that path's Recents entry in one Realm transaction and plays the
 * path in a full-screen VideoView with a MediaController.
 */
package com.alvatix.player.mp4.mp3.pro.video.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.alvatix.player.mp4.mp3.pro.video.pojo.RecentsPojo;

import io.realm.Realm;

/*
 * Plays a video, from App.playVideo or from another app (ACTION_VIEW), and records it in Recents
 */
public class VideoPlayer extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String titulo = intent.getStringExtra("titulo");
        String file_dir = intent.getStringExtra("file_dir");
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            titulo = intent.getData().getLastPathSegment();
            file_dir = intent.getData().toString();
        }
        setTitle(titulo);

        // An earlier entry of the same video is deleted, so it moves to the top of Recents.
        Realm realm = Realm.getInstance(this);
        realm.beginTransaction();
        realm.where(RecentsPojo.class).equalTo("path", file_dir).findAll().clear();
        RecentsPojo rp = realm.createObject(RecentsPojo.class);
        rp.setTitulo(titulo);
        rp.setPath(file_dir);
        realm.commitTransaction();
        realm.close();

        VideoView video = new VideoView(this);
        video.setMediaController(new MediaController(this));
        setContentView(video);
        video.setVideoPath(file_dir);
        video.start();
    }
}
