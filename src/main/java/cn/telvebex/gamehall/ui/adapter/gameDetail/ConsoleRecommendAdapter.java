/*
 * Shows up to five recommended games, each as a rounded icon with a badge-aware name, and puts a
 * spacer view in front of the first one only. No constructor assigns anything, so the caller must
 * set context, binder and games on the public fields before the list lays out; onCreateViewHolder
 * reads context, and onBindViewHolder reads games, binder and context. A tap is handed to a
 * ConsoleRecommendClickListener built from this adapter, the context and the bound position.
 */
package cn.telvebex.gamehall.ui.adapter.gameDetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.widget.image.RoundGameImageView;

import lib.app.core.global.ImageLoader;
import lib.app.core.global.ImageRequest;
import app.base.core.ui.adapter.listener.ConsoleRecommendClickListener;
import lib.app.core.util.BadgeHelper;

import java.util.ArrayList;

/**
 * 游戏详情推荐游戏
 */
public class ConsoleRecommendAdapter
        extends RecyclerView.Adapter<ConsoleRecommendAdapter.ConsoleRecommendHolder> {

    public ArrayList<GameDetail> games;// 最多显示5个
    public String gameId;
    public boolean expanded;
    public Context context;
    public BadgeHelper binder;

    @Override
    public void onBindViewHolder(@NonNull ConsoleRecommendHolder holder, int position) {
        // Only the first row shows the spacer; the else branch matters because holders are
        // recycled, and a holder that was once bound at position 0 would otherwise keep the spacer
        // visible at a later position.
        if (position == 0) {
            holder.emptyView.setVisibility(View.VISIBLE);
        } else {
            holder.emptyView.setVisibility(View.GONE);
        }
        final GameDetail gameDetail = games.get(position);
        binder.bindGameName(holder.nameView, gameDetail);
        holder.icon.setHostGame(gameDetail);
        // One rounded default drawable serves as both the loading placeholder and the failure
        // image, so the icon slot never stays blank.
        ImageRequest<Drawable> imageRequest = ImageLoader.with(context).load(gameDetail.gameIcon);
        imageRequest.placeholder(R.drawable.round_stroke_2_default);
        imageRequest.error(R.drawable.round_stroke_2_default);
        imageRequest.into(holder.icon.getImageView());
        holder.layout.setOnClickListener(new ConsoleRecommendClickListener(this, context, position));
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (games == null) {
            return count;
        }
        // Caps the row count at five: eight games give 5 rows, three give 3, and a null list gives
        // 0, so onBindViewHolder never reads past index 4.
        count = games.size() > 5 ? 5 : games.size();
        return count;
    }

    @NonNull
    @Override
    public ConsoleRecommendAdapter.ConsoleRecommendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context, not parent's, so context has to be set before the
        // first layout pass.
        View view = LayoutInflater.from(context).inflate(R.layout.item_game_detail_recommed_console, parent, false);
        return new ConsoleRecommendHolder(view);
    }

    /**
     * Looks up the four row views once per inflated item, so each bind reuses them without further
     * lookups.
     */
    public class ConsoleRecommendHolder extends RecyclerView.ViewHolder {
        public RoundGameImageView icon;
        public TextView nameView;
        public LinearLayout layout;
        public View emptyView;

        public ConsoleRecommendHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.recommend_gameIcon);
            nameView = itemView.findViewById(R.id.recommend_gameName);
            layout = itemView.findViewById(R.id.recommend_layout);
            emptyView = itemView.findViewById(R.id.recommend_empty);
        }
    }
}
