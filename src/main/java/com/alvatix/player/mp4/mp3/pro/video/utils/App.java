package com.alvatix.player.mp4.mp3.pro.video.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.alvatix.player.mp4.mp3.pro.video.player.VideoPlayer;

import java.io.File;

/*
 * Video helpers
 */
public class App {

    // Compartilhar o video
    public static void shareVideo(String path, String texto, Context context){
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        Uri videoUri = Uri.parse(path);
        // A file, by its path or a file:// Uri, goes as a content:// Uri of the app's FileProvider,
        // which the receiving app is granted to read.
        if (videoUri.getScheme() == null)
            videoUri = Uri.fromFile(new File(path));
        if ("file".equals(videoUri.getScheme()))
            videoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(videoUri.getPath()));

        sharingIntent.setType("video/mp4");
        // The video is passed as a Uri stream, with the MIME type set above.
        sharingIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser always asks the user to pick an app and shows texto as its title.
        context.startActivity(Intent.createChooser(sharingIntent, texto));
    }

    // Reproduzir o video
    public static void playVideo(Context context, String titulo, String file_dir){
        Intent intent = new Intent(context, VideoPlayer.class);
        // The "titulo" and "file_dir" keys must match what VideoPlayer reads.
        intent.putExtra("titulo", titulo);
        intent.putExtra("file_dir", file_dir);
        context.startActivity(intent);
    }
}
