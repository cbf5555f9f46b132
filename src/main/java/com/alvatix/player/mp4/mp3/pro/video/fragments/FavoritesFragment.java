/*
 * Lists the stored favorites. onCreateView opens a Realm and attaches a FavoritesAdapter over
 * videosList. Each onResume refills that list from every FavoritesPojo, in reverse of the order
 * findAll returns, and notifies the adapter. onDestroyView closes the Realm, and onResume relies
 * on onCreateView having set realm and adapter first.
 */
package com.alvatix.player.mp4.mp3.pro.video.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.alvatix.player.mp4.mp3.pro.video.R;
import com.alvatix.player.mp4.mp3.pro.video.adapter.FavoritesAdapter;
import com.alvatix.player.mp4.mp3.pro.video.model.VideosModel;
import com.alvatix.player.mp4.mp3.pro.video.pojo.FavoritesPojo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Favorites File
 */
public class FavoritesFragment extends Fragment {
    private Realm realm;
    public ProgressBar carregando;
    public ListView list;
    public FavoritesAdapter adapter;
    /**
     * Created once per fragment and shared with the adapter, so it is refilled in place rather
     * than replaced.
     */
    public List<VideosModel> videosList = new ArrayList<VideosModel>();

    public FavoritesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_three, container, false);
        // Kept open from view creation to onDestroyView, spanning every onResume read.
        realm = Realm.getInstance(getActivity());

        carregando = (ProgressBar) rootView.findViewById(R.id.progressBar);
        list = (ListView) rootView.findViewById(R.id.list);

        adapter = new FavoritesAdapter(getActivity(), videosList);
        list.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        realm.beginTransaction();
        RealmResults<FavoritesPojo> favoritos = realm.where(FavoritesPojo.class).findAll();
        videosList.clear();

        for (FavoritesPojo dado : favoritos){
            // Each stored favorite is copied into a plain VideosModel, the type the adapter reads.
            VideosModel vm = new VideosModel();
            vm.setTitulo(dado.getTitulo());
            vm.setPath(dado.getPath());
            videosList.add(vm);
        }

        // Reversal turns a result of [A, B, C] into rows C, B, A.
        Collections.reverse(videosList);
        adapter.notifyDataSetChanged();
        realm.commitTransaction();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }
}
