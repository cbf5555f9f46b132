/*
 * Fills a ListView with one favorite_row per VideosModel in the list the constructor receives,
 * showing the title without ".mp4", the path, and a Glide thumbnail loaded from that path. The
 * play and share buttons pass the item's title and path to App, which starts the player or a share
 * chooser. The remove button deletes every FavoritesPojo with that path in its own short Realm
 * transaction. It then drops the item from the same list and refreshes the view, so the list's
 * owner sees the removal too.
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
import com.alvatix.player.mp4.mp3.pro.video.utils.App;

import io.realm.Realm;

import java.util.List;

/**
 * Adapter da lista de Videos
 */
public class FavoritesAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Same list object the caller passed, not a copy, so removing from it here changes the
     * caller's list.
     */
    private List<VideosModel> videosItens;

    public FavoritesAdapter(Activity activity, List<VideosModel> itens){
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
        // The position is the id, so ids shift when a removal moves later rows up.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as it is; every text, image and listener below is set again, so
        // nothing from the previous item stays.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.favorite_row, null);

        TextView titulo  = (TextView) convertView.findViewById(R.id.titulo);
        TextView path  = (TextView) convertView.findViewById(R.id.path);
        ImageView thumb  = (ImageView) convertView.findViewById(R.id.thumb);
        ImageButton play = (ImageButton) convertView.findViewById(R.id.play);
        final ImageButton share = (ImageButton) convertView.findViewById(R.id.share);
        final ImageButton remove = (ImageButton) convertView.findViewById(R.id.remove);

        // recuperando os dados do video
        VideosModel m = videosItens.get(position);

        // Confuguração dos campos.
        titulo.setText(m.getTitulo().replace(".mp4", ""));
        path.setText(m.getPath());
        Glide.with(convertView.getContext()).load(m.getPath()).placeholder(R.drawable.ic_video).into(thumb);

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.playVideo(v.getContext(), videosItens.get(position).getTitulo(), videosItens.get(position).getPath());
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String urlStore = "Share Using -> http://play.google.com/store/apps/details?id=" + v.getContext().getPackageName();
                App.shareVideo(videosItens.get(position).getPath(), urlStore, v.getContext());
            }
        });

        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened and closed inside this click, so the adapter keeps no Realm between
                // clicks.
                Realm realm = Realm.getInstance(v.getContext());
                realm.beginTransaction();
                realm.where(FavoritesPojo.class).equalTo("path", videosItens.get(position).getPath()).findAll().clear();
                realm.commitTransaction();
                realm.close();
                // Removing by index shifts later items up: removing 1 from [a, b, c] leaves [a,
                // c], and the redraw rebinds c's row with position 1.
                videosItens.remove(position);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }
}
