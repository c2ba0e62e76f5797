/*
 * Shows a list of GameDetail rows in one of two layouts, chosen once by the viewType given to the
 * constructor: 0 uses the developer item layout and any other value uses the floor list layout.
 * setGameList supplies the list and redraws everything. onCreateViewHolder inflates the layout for
 * the type, the holder looks up that layout's view ids, and onBindViewHolder fills the name, icon,
 * description and play icon, then attaches click listeners built from this adapter and the row's
 * GameDetail. The holder and the binder both read the viewType field, so it has to stay unchanged
 * once rows exist.
 */
package cn.telvebex.gamehall.ui.adapter.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.model.bean.GameDetail;
import cn.telvebex.gamehall.widget.image.RoundGameImageView;

import lib.app.core.global.ImageLoader;
import lib.app.core.global.ImageRequest;
import app.core.lib.ui.adapter.search.GameItemClickListener;
import app.core.lib.ui.adapter.search.GamePlayClickListener;
import lib.app.core.util.BadgeHelper;
import lib.app.core.util.LoadingUtil;

import java.util.ArrayList;

public class GameDeveloperAdapter extends RecyclerView.Adapter<GameDeveloperAdapter.DeveloperViewHolder> {
    public Context context;
    public OnDeveloperActionListener listener;
    public ArrayList<GameDetail> gameList;
    /**
     * Built in the constructor from the same context and used to write the game name into nameText
     * for both layouts.
     */
    public final BadgeHelper detailHelper;
    /**
     * Selects the layout for every row: 0 gives the developer layout with the default placeholder
     * icon, and any other value gives the floor layout with the English name and a rounded
     * placeholder.
     */
    public int viewType;

    /**
     * Returns the listener set through setListener, or null if none was set.
     */
    public static OnDeveloperActionListener getListener(GameDeveloperAdapter adapter) {
        return adapter.listener;
    }

    public static int getViewType(GameDeveloperAdapter adapter) {
        return adapter.viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull DeveloperViewHolder holder, int position) {
        GameDetail detail = gameList.get(position);
        // A null entry is skipped, so the holder keeps whatever it showed from its previous bind.
        if (detail == null) {
            return;
        }
        int placeResId;
        detailHelper.bindGameName(holder.nameText,detail);
        // The same resource serves as both the placeholder and the error image below, so a failed
        // load looks the same as a pending one.
        if(viewType == 0){
            placeResId = R.mipmap.migu_default_icon;
        }else {
            // enNameText exists only in the non-zero layout, so it is used only in this branch.
            holder.enNameText.setText(detail.englishName);
            //圆角图标
            placeResId =  R.drawable.round_stroke_2_default;
        }
        holder.gameIcon.setHostGame(detail);
        ImageRequest<Drawable> iconRequest = ImageLoader.with(context).load(detail.gameIcon);
        iconRequest.placeholder(placeResId);
        iconRequest.error(placeResId);
        iconRequest.into(holder.gameIcon.getImageView());
        // The description falls back from shortGameDesc to tags and then to an empty string; the
        // empty case clears text left over in a recycled row.
        if (!TextUtils.isEmpty(detail.shortGameDesc)) {
            holder.descText.setText(detail.shortGameDesc);
        } else if (!TextUtils.isEmpty(detail.tags)) {
            holder.descText.setText(detail.tags);
        } else {
            holder.descText.setText("");
        }
        // The same play type string picks the play icon and is handed to the play click listener,
        // so both use one value.
        String playTypeName = LoadingUtil.getPlayType(detail);
        if ("4".equals(playTypeName)) {
            holder.playIcon.setImageResource(R.mipmap.list_play);
        } else {
            holder.playIcon.setImageResource(R.mipmap.playicon_nobody);
        }
        // New listeners are built on each bind so that they carry this row's detail and not one
        // from an earlier position.
        holder.rootLayout.setOnClickListener(new GameItemClickListener(this, context, true, detail));
        holder.playIcon.setOnClickListener(new GamePlayClickListener(this, context, true, detail, playTypeName));
    }

    public void setListener(OnDeveloperActionListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list by reference and redraws every row; a null list shows nothing
     * because getItemCount then returns 0.
     */
    public void setGameList(ArrayList<GameDetail> gameList) {
        this.gameList = gameList;
        notifyDataSetChanged();
    }

    public GameDeveloperAdapter(Context context,int viewType) {
        this.context = context;
        this.viewType= viewType;
        detailHelper = new BadgeHelper(this.context);
    }

    @Override
    public int getItemCount() {
        return gameList == null ? 0 : gameList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so the viewType argument of onCreateViewHolder
        // always equals the field.
        return viewType;
    }

    @NonNull
    @Override
    public DeveloperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if(viewType == 0){
            return new DeveloperViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game_developer, parent, false));
        }else {
            return new DeveloperViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game_host_floor_list,parent,false));
        }

    }

    public class DeveloperViewHolder extends RecyclerView.ViewHolder {

        public TextView descText;
        public RelativeLayout rootLayout;
        public ImageView playIcon;
        public RoundGameImageView gameIcon;
        public TextView nameText;
        public TextView enNameText;

        public DeveloperViewHolder(View itemView) {
            super(itemView);
            // Reads the adapter's field and not a constructor argument. In the 0 layout enNameText
            // stays null, which onBindViewHolder allows for by using it only in the other branch.
            if(getViewType(GameDeveloperAdapter.this) == 0){
                //开发者游戏列表
                nameText = itemView.findViewById(R.id.develop_item_game_gamename);
                descText = (TextView) itemView.findViewById(R.id.develop_item_game_gamelabel);
                rootLayout = itemView.findViewById(R.id.develop_item_game_layout);
                playIcon = itemView.findViewById(R.id.develop_item_game_playicon);
                gameIcon = itemView.findViewById(R.id.develop_item_game_gameicon);
            }else {
                //楼层item
                nameText = itemView.findViewById(R.id.game_name_tv);//游戏名称
                enNameText = itemView.findViewById(R.id.game_en_name_tv);//游戏英文名称
                descText = (TextView) itemView.findViewById(R.id.game_desc_tv);//游戏描述
                gameIcon = itemView.findViewById(R.id.game_icon);//游戏图标
                playIcon = itemView.findViewById(R.id.list_play);//玩法图标
                rootLayout = itemView.findViewById(R.id.content);//内容的rel
            }
        }
    }

    public interface OnDeveloperActionListener {

        void onGameClick(GameDetail item);

        void onPlayClick(GameDetail item, String playType);
    }
}
