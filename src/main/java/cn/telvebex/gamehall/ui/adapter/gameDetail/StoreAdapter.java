/*
 * Shows a game's app-store figures as a table: a header at position 0, then one row per StoreInfo
 * with store name, ranking, score and price. Position p of a body row maps to stores index p - 1,
 * and getItemViewType, onCreateViewHolder and StoreHolder share the codes 0 (header) and 1 (body).
 * Blank fields show a shared empty-value string, and the final row gets its own background
 * drawable.
 */
package cn.telvebex.gamehall.ui.adapter.gameDetail;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.model.bean.entity.gamedetail.StoreInfo;

import java.util.ArrayList;

/**
 * 游戏详情游戏应用商店
 */
public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreHolder> {

    public ArrayList<StoreInfo> stores;

    public StoreAdapter(ArrayList<StoreInfo> stores) {
        super();
        this.stores = stores;
    }

    @Override
    public void onBindViewHolder(@NonNull StoreHolder holder, int position) {
        // The header layout carries no data, and its holder has no views looked up, so it returns
        // at once.
        int type = getItemViewType(position);
        if (type == 0)
            return;

        // Skips the header: position 1 shows stores index 0.
        final StoreInfo storeInfo = stores.get(position - 1);
        if (storeInfo == null)
            return;
        // Sources "1", "2" and "3" pick their own store names; any other source keeps the default
        // detail_store_0 name.
        int nameId = R.string.detail_store_0;
        switch (storeInfo.source) {
            case "1":
                nameId = R.string.detail_store_1;
                break;
            case "2":
                nameId = R.string.detail_store_2;
                break;
            case "3":
                nameId = R.string.detail_store_3;
                break;
        }

        // The last body row is at position stores.size(), because of the header; with three
        // stores, position 3 gets the drawable background and positions 1 and 2 the plain color.
        // Both branches set a background so recycled rows are reset.
        if (position == stores.size()) {
            holder.layout.setBackgroundResource(R.drawable.gamedetail_store_body_bg);
        } else {
            holder.layout.setBackgroundResource(R.color.gamedetail_store_body);
        }
        // 商店名称
        holder.nameView.setText(nameId);
        // 应用排名
        if (!TextUtils.isEmpty(storeInfo.ranking)) {
            holder.rankView.setText(storeInfo.ranking);
        } else {
            holder.rankView.setText(R.string.detail_store_empty);
        }
        // 应用评分
        if (!TextUtils.isEmpty(storeInfo.score)) {
            holder.scoreView.setText(storeInfo.score);
        } else {
            holder.scoreView.setText(R.string.detail_store_empty);
        }
        // 游戏价格
        if (!TextUtils.isEmpty(storeInfo.price)) {
            holder.priceView.setText(storeInfo.price);
        } else {
            holder.priceView.setText(R.string.detail_store_empty);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header; a null list shows no header either.
        return stores == null ? 0 : stores.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a body row.
        return position == 0 ? 0 : 1;
    }

    @NonNull
    @Override
    public StoreHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_game_detail_store_head, parent, false);
            return new StoreHolder(view, viewType);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_game_detail_store_body, parent, false);
            return new StoreHolder(view, viewType);
        }
    }

    class StoreHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView rankView;
        public TextView scoreView;
        public TextView priceView;
        public LinearLayout layout;

        public StoreHolder(View itemView, int viewType) {
            super(itemView);
            // Views are looked up only for body rows, so header holders keep all fields null and
            // must never reach the binding code past the header check.
            if (viewType == 1) {
                nameView = itemView.findViewById(R.id.store_name);
                rankView = itemView.findViewById(R.id.store_rank);
                scoreView = itemView.findViewById(R.id.store_score);
                priceView = itemView.findViewById(R.id.store_price);
                layout = itemView.findViewById(R.id.store_layout);
            }
        }
    }
}
