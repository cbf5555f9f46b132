/*
 * Hosts one fragment container and two buttons that swap a freshly built RecentsFragment or
 * FavoritesFragment into it through show. On a first start it shows Recents. After recreation
 * savedInstanceState is non-null and the fragment manager restores the fragment that was in the
 * container, so no second one is added.
 */
package com.alvatix.player.mp4.mp3.pro.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alvatix.player.mp4.mp3.pro.video.fragments.FavoritesFragment;
import com.alvatix.player.mp4.mp3.pro.video.fragments.RecentsFragment;

/*
 * Start: Recents and Favorites, switched by two buttons
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.recents).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new RecentsFragment());
            }
        });

        findViewById(R.id.favorites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new FavoritesFragment());
            }
        });

        if (savedInstanceState == null)
            show(new RecentsFragment());
    }

    // A new fragment each time, so its onResume reloads the list from Realm.
    private void show(Fragment fragment) {
        // replace removes whatever fragment the container held, so pressing the same button twice
        // still leaves one fragment there.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
