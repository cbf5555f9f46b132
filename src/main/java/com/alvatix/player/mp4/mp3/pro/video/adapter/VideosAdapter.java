/*
 * Binds each VideosModel of the caller's list to a videos_row showing the title without ".mp4",
 * the path and a Glide thumbnail, and wires five row buttons. Play and share pass the item to App.
 * Remove deletes every RecentsPojo with the item's path, then drops the item from the shared list
 * and redraws. Favorite adds a FavoritesPojo for the path unless one exists. The single Realm is
 * set in getView before any listener is attached, so every click finds it open.
 */
package com.alvatix.player.mp4.mp3.pro.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvatix.player.mp4.mp3.pro.video.R;
import com.alvatix.player.mp4.mp3.pro.video.model.VideosModel;
import com.alvatix.player.mp4.mp3.pro.video.pojo.FavoritesPojo;
import com.alvatix.player.mp4.mp3.pro.video.pojo.RecentsPojo;
import com.alvatix.player.mp4.mp3.pro.video.utils.App;

import io.realm.Realm;

import java.util.List;

/**
 * Adapter da lista de Videos
 */
public class VideosAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Opened on the first getView call; the remove and favorite listeners of every row use it.
     */
    private Realm realm;
    /**
     * The caller's list itself, not a copy; remove shrinks it in place.
     */
    private List<VideosModel> videosItens;

    public VideosAdapter(Activity activity, List<VideosModel> itens){
        this.activity = activity;
        this.videosItens = itens;
    }

    @Override
    public int getCount() {
        return videosItens.size();
    }

    @Override
    public Object getItem(int location) {
        return videosItens.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so it changes for later rows after a removal.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Rows are recycled, and every field and listener below is set again for the new position.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.videos_row, null);

        // Recuperando o banco
        if (realm == null)
            realm = Realm.getInstance(convertView.getContext());

        TextView titulo  = (TextView) convertView.findViewById(R.id.titulo);
        TextView path  = (TextView) convertView.findViewById(R.id.path);
        ImageView thumb  = (ImageView) convertView.findViewById(R.id.thumb);
        ImageButton play = (ImageButton) convertView.findViewById(R.id.play);
        final ImageButton share = (ImageButton) convertView.findViewById(R.id.share);
        final ImageButton remove = (ImageButton) convertView.findViewById(R.id.remove);
        final ImageButton favorite = (ImageButton) convertView.findViewById(R.id.favorite);

        // recuperando os dados do video
        VideosModel m = videosItens.get(position);

        // Confuguração dos campos.
        titulo.setText(m.getTitulo().replace(".mp4", ""));
        path.setText(m.getPath());
        // The ic_video placeholder shows until Glide has loaded an image from the path.
        Glide.with(convertView.getContext()).load(m.getPath()).placeholder(R.drawable.ic_video).into(thumb);

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read at click time through the captured position, not taken from m.
                App.playVideo(v.getContext(), videosItens.get(position).getTitulo(), videosItens.get(position).getPath());
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser title is this prefix followed by the app's package name.
                String urlStore = "Share Using -> http://play.google.com/store/apps/details?id=" + v.getContext().getPackageName();
                App.shareVideo(videosItens.get(position).getPath(), urlStore, v.getContext());
            }
        });

        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                realm.beginTransaction();
                // Clears every stored recent with this exact path, so duplicate entries for one
                // video all go.
                realm.where(RecentsPojo.class).equalTo("path", videosItens.get(position).getPath()).findAll().clear();
                realm.commitTransaction();
                // Removing index 0 from [a, b] leaves [b]; notifyDataSetChanged rebinds b's row so
                // its buttons use position 0.
                videosItens.remove(position);
                notifyDataSetChanged();
            }
        });

        // A FavoritesPojo is created only when no favorite has this path, so a video is listed
        // once however often it is tapped.
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The existence check and the create share one write transaction, which is
                // committed even when nothing was added.
                realm.beginTransaction();
                if (realm.where(FavoritesPojo.class).equalTo("path", videosItens.get(position).getPath()).findAll().isEmpty()) {
                    // The new object already belongs to the Realm, so setting path and title
                    // before the commit stores them with it.
                    FavoritesPojo fp = realm.createObject(FavoritesPojo.class);
                    fp.setPath(videosItens.get(position).getPath());
                    fp.setTitulo(videosItens.get(position).getTitulo());
                }
                realm.commitTransaction();
            }
        });

        return convertView;
    }
}
