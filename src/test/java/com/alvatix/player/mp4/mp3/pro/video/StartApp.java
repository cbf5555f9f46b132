/*
 * Opens every comma-separated path of the videos system property as a file URI through
 * AppTest.open and skips empty pieces, so an unset property opens nothing. It then prints the rows
 * of Recents and, after switching screens, of Favorites.
 */
package com.alvatix.player.mp4.mp3.pro.video;

import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: opens each video of -Dvideos with VideoPlayer as another app would, then
 * starts MainActivity and prints the rows of Recents and of Favorites.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        for (String path : System.getProperty("videos", "").split(","))
            if (!path.isEmpty())
                AppTest.open(Uri.fromFile(new File(path)).toString());
        MainActivity main = AppTest.start();
        System.out.println("Recents: " + AppTest.rows(main));
        System.out.println("Favorites: " + AppTest.rows(AppTest.click(main, R.id.favorites)));
    }
}
