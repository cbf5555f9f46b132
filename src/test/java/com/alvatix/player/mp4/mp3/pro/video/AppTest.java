/*
 * Drives the whole app under Robolectric. Videos are opened through VideoPlayer the way another
 * app would, which records them in the Realm store, and then MainActivity is started and its shown
 * list is read row by row. The helpers chain: start opens videos and builds MainActivity, click
 * presses a button and then idle runs the main looper so a committed fragment transaction has
 * taken effect, and rows reads titles and paths through the list adapter. All activities see one
 * store through Realm's static tables.
 */
package com.alvatix.player.mp4.mp3.pro.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alvatix.player.mp4.mp3.pro.video.fragments.FavoritesFragment;
import com.alvatix.player.mp4.mp3.pro.video.fragments.RecentsFragment;
import com.alvatix.player.mp4.mp3.pro.video.player.VideoPlayer;

import io.realm.Realm;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static final String A = "file:///sdcard/Movies/a.mp4", B = "file:///sdcard/Movies/b.mp4";

    /** Opens a video with VideoPlayer as another app would. */
    static VideoPlayer open(String uri) {
        // The intent carries only the action and the data URI, so VideoPlayer takes both title and
        // path from the URI and not from extras.
        return play(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(RuntimeEnvironment.getApplication(), VideoPlayer.class));
    }

    static VideoPlayer play(Intent intent) {
        // setup runs create, start and resume, so the Recents entry is already written when this
        // returns.
        return Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
    }

    /** Opens each video as another app would, then starts the app. */
    static MainActivity start(String... uris) {
        for (String uri : uris)
            open(uri);
        // MainActivity's first RecentsFragment is added by a commit that runs on the main looper,
        // so idling is needed before its list can be read.
        return idle(Robolectric.setupActivity(MainActivity.class));
    }

    static MainActivity click(MainActivity main, int button) {
        main.findViewById(button).performClick();
        return idle(main);
    }

    static MainActivity idle(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static View row(MainActivity main, int position) {
        ListView list = (ListView) main.findViewById(R.id.list);
        // Asking the adapter for a view with no view to reuse gives a fresh row even when the
        // ListView has not laid one out, so its buttons can be clicked directly.
        return list.getAdapter().getView(position, null, list);
    }

    /** The rows that the shown screen lists, as title and path. */
    static List<String> rows(MainActivity main) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < ((ListView) main.findViewById(R.id.list)).getCount(); i++) {
            View row = row(main, i);
            rows.add(((TextView) row.findViewById(R.id.titulo)).getText() + " "
                    + ((TextView) row.findViewById(R.id.path)).getText());
        }
        return rows;
    }

    static ShadowVideoView video(Activity player) {
        ViewGroup content = (ViewGroup) player.findViewById(android.R.id.content);
        // VideoPlayer sets the VideoView as its only content view, so the VideoView is child 0 of
        // android.R.id.content.
        return shadowOf((VideoView) content.getChildAt(0));
    }

    @Test
    public void startOpensOnRecentsAndSwitchesScreens() {
        MainActivity main = start();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RecentsFragment);
        click(main, R.id.favorites);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FavoritesFragment);
        click(main, R.id.recents);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RecentsFragment);
    }

    @Test
    public void openedVideoPlaysAndIsListedNewestFirst() {
        VideoPlayer player = open(A);
        // The title is the last path segment of A, and the video path is the whole URI.
        assertEquals("a.mp4", player.getTitle());
        assertEquals(A, video(player).getVideoPath());
        assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());
        open(B);
        // B was opened after A, so it heads Recents, giving b then a.
        assertEquals(Arrays.asList("b " + B, "a " + A), rows(start()));
    }

    @Test
    public void playFromRowPlaysItAndMovesItToTopOnce() {
        MainActivity main = start(A, B);
        // Row 1 is A, the older entry. Playing it deletes and recreates its Recents entry, so once
        // Recents is reloaded A is on top and listed once.
        row(main, 1).findViewById(R.id.play).performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        VideoPlayer player = play(sent);
        assertEquals("a.mp4", player.getTitle());
        assertEquals(A, video(player).getVideoPath());
        assertEquals(Arrays.asList("a " + A, "b " + B), rows(click(main, R.id.recents)));
    }

    @Test
    public void shareSendsTheVideoToAChooserForTheReceiverToRead() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "c.mp4");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        // A plain path, not a file URI, is opened here, and the shared stream must still come back
        // with the content scheme.
        MainActivity main = start(file.getPath());
        row(main, 0).findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The file holds 3 bytes, so reading 3 available bytes shows that the content URI resolves
        // back to this file.
        assertEquals(3, main.getContentResolver().openInputStream(stream).available());
    }

    @Test
    public void favoriteTwiceListsItOnce() {
        MainActivity main = start(A, B);
        row(main, 1).findViewById(R.id.favorite).performClick();
        row(main, 1).findViewById(R.id.favorite).performClick();
        // Favoriting row 1, which is A, twice gives a single Favorites row.
        assertEquals(Arrays.asList("a " + A), rows(click(main, R.id.favorites)));
    }

    @Test
    public void removeTakesTheRowOffEachScreenForGood() {
        MainActivity main = start(A, B);
        row(main, 0).findViewById(R.id.favorite).performClick();
        row(main, 0).findViewById(R.id.remove).performClick();
        // Row 0 is B, the newest entry. Removing it on Recents leaves only A there.
        assertEquals(Arrays.asList("a " + A), rows(main));
        click(main, R.id.favorites);
        // Switching to Recents and back builds a new Favorites fragment that reloads from the
        // store. B is still listed, so removing on Recents does not touch Favorites.
        assertEquals(Arrays.asList("b " + B), rows(click(click(main, R.id.recents), R.id.favorites)));
        row(main, 0).findViewById(R.id.remove).performClick();
        assertEquals(0, rows(main).size());
        // Removing B from Favorites leaves Recents unchanged, and a further reload keeps Favorites
        // empty.
        assertEquals(Arrays.asList("a " + A), rows(click(main, R.id.recents)));
        assertEquals(0, rows(click(main, R.id.favorites)).size());
    }

    @Test
    public void listsAreKeptAcrossARestart() {
        MainActivity main = start(A);
        row(main, 0).findViewById(R.id.favorite).performClick();
        // A new process: another app object makes the store read its file again.
        Context app = RuntimeEnvironment.getApplication();
        // The wrapper's getApplicationContext returns the wrapper itself, which differs from
        // loadedFor, so getInstance reloads the tables from default.realm. The next getInstance
        // with the real application reloads them again.
        Realm.getInstance(new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        });
        // Both screens list A after the reloads, so the Recents and Favorites entries both came
        // back from the file.
        assertEquals(Arrays.asList("a " + A), rows(start()));
        assertEquals(Arrays.asList("a " + A), rows(click(start(), R.id.favorites)));
    }
}
