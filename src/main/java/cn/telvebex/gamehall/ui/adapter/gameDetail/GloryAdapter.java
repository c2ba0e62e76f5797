/*
 * Lists the honor strings of a game, one text row per entry, and shows nothing when honors is
 * null.
 */
package cn.telvebex.gamehall.ui.adapter.gameDetail;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvebex.gamehall.R;

import java.util.ArrayList;

/**
 * 游戏详情游戏荣誉
 */
public class GloryAdapter extends RecyclerView.Adapter<GloryAdapter.GloryHolder> {

    public ArrayList<String> honors;// 荣誉项

    public GloryAdapter(ArrayList<String> honors) {
        super();
        this.honors = honors;
    }

    @Override
    public void onBindViewHolder(@NonNull GloryHolder holder, int position) {
        // Sets the stored string directly, so entries should be non-null.
        holder.honorText.setText(honors.get(position));
    }

    @Override
    public int getItemCount() {
        return honors == null ? 0 : honors.size();
    }

    @NonNull
    @Override
    public GloryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so this adapter needs no context of its own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_detail_honor, parent, false);
        return new GloryHolder(view);
    }

    class GloryHolder extends RecyclerView.ViewHolder {
        public TextView honorText;

        public GloryHolder(View itemView) {
            super(itemView);
            honorText = itemView.findViewById(R.id.text);
        }
    }
}
