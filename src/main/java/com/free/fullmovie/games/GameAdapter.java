/*
 * Shows games in a RecyclerView from a list the adapter owns. updateList copies new games into
 * that list and redraws everything. Each holder shows a name and a Glide-loaded image, and a tap
 * starts a view intent for the game's url. The holder remembers the game it last bound, so its
 * single click listener acts on whichever item it currently shows, even after recycling.
 */
package com.free.fullmovie.games;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.free.fullmovie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of games. Tapping a game opens its url.
 */
public class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until the first updateList.
     */
    private List<GameResponse.Game> games = new ArrayList<>();

    @NonNull
    @Override
    public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false);
        return new GameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {
        holder.setData(games.get(position));
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    /**
     * Copies the caller's games rather than keeping that list, so later changes to it reach the
     * screen only through another updateList; games must not be null, since addAll requires a
     * collection.
     */
    public void updateList(List<GameResponse.Game> games) {
        this.games.clear();
        this.games.addAll(games);
        notifyDataSetChanged();
    }

    static class GameViewHolder extends RecyclerView.ViewHolder {
        private ImageView gameImage;
        private TextView gameName;
        private GameResponse.Game game;

        GameViewHolder(View itemView) {
            super(itemView);
            gameImage = itemView.findViewById(R.id.game_image);
            gameName = itemView.findViewById(R.id.game_name);
            // Set once per holder, not on every bind; it reads the game field when the tap
            // happens, and setData replaces that field on each bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // game is null only before the holder's first bind.
                    if (game != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
                        view.getContext().startActivity(intent);
                    }
                }
            });
        }

        void setData(GameResponse.Game game) {
            this.game = game;
            gameName.setText(game.getName());
            Context context = itemView.getContext();
            // The load runs asynchronously; a new load into the same ImageView after recycling
            // replaces the earlier one.
            Glide.with(context).load(game.getImage()).into(gameImage);
        }
    }
}
