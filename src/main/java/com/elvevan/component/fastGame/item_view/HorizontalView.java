/*
 * Shows a module as an optional title bar with a "more" link above a horizontal RecyclerView of
 * items. setData stores the bean, sets the title and the "more" visibility, hands the item list to
 * the adapter and refreshes it. It then replaces the single HorizontalScrollListener and posts a
 * HorizontalScrollTask to the RecyclerView. The adapter binds each item's icon, gift badge, name,
 * first-publish text and play button, and reads the module's display flags through getModularData
 * at bind time. Unlike the banners, setData does not skip a bean it has already bound, so every
 * call rebinds the list.
 */
package com.elvevan.component.fastGame.item_view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvevan.component.basecomponent.utils.GlideOptions;
import com.elvevan.component.fastGame.R;
import com.elvevan.component.fastGame.net.bean.GameModularBean;
import com.elvevan.component.fastGame.util.ModularClickHelper;
import com.elvevan.component.fastGame.view.PlayGameButton;

import java.util.List;

public class HorizontalView extends FrameLayout implements ModularDataReceiver {

    private FrameLayout titleLayout;
    private TextView titleView;
    private TextView moreView;
    private RecyclerView recyclerView;

    private GameModularBean.DataBean.ModularListBean modularData;

    /**
     * Created in the constructor before initViews runs, because initViews attaches it to the
     * RecyclerView.
     */
    private HorizontalItemAdapter adapter;

    /**
     * The listener added by the last setData call; it is kept so the next call can remove it and
     * only one stays attached.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public HorizontalView(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HorizontalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        adapter = new HorizontalItemAdapter();
        LayoutInflater.from(context).inflate(R.layout.view_horizontal, this, true);
        // Fills the parent's width and wraps its content; a parent that adds this view with its
        // own layout params replaces these.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initViews();
    }

    private void initViews() {
        titleLayout = findViewById(R.id.title_fl);
        titleView = findViewById(R.id.title_tv);
        moreView = findViewById(R.id.more_tv);
        recyclerView = findViewById(R.id.recycler_view);

        // A horizontal LinearLayoutManager lays items out in one scrolling row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setData(GameModularBean.DataBean.ModularListBean modularData) {
        // Null beans and null lists are ignored and leave the previous binding on screen.
        if (modularData == null || modularData.getItem_list() == null) {
            return;
        }
        this.modularData = modularData;

        // With show_title false the whole title bar is hidden, including the "more" link, whatever
        // show_more says.
        if (this.modularData.isShow_title()) {
            titleLayout.setVisibility(VISIBLE);
            titleView.setText(this.modularData.getTitle());
            moreView.setVisibility(modularData.isShow_more() ? VISIBLE : GONE);
        } else {
            titleLayout.setVisibility(GONE);
        }

        // The "more" link is bound with the title and module URL even when the bar is hidden.
        ModularClickHelper.bindUrlClick(moreView, modularData.getTitle(), modularData.getModula_url());

        // The adapter keeps the bean's list reference; notifyDataSetChanged rebinds every visible
        // row, because no finer change information is given.
        adapter.setItems(this.modularData.getItem_list());
        adapter.notifyDataSetChanged();

        // Removing the previous listener first keeps repeated setData calls from stacking scroll
        // listeners.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }

        scrollListener = new HorizontalScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);
        // Posting runs the task from the view's message queue after setData returns, not inside
        // this call.
        recyclerView.post(new HorizontalScrollTask(this));
    }

    private class HorizontalItemAdapter extends RecyclerView.Adapter<HorizontalItemAdapter.HorizontalItemViewHolder> {

        /**
         * List from the current bean; getItemCount treats null as empty.
         */
        private List<GameModularBean.DataBean.ModularListBean.ItemListBean> items;

        public void setItems(List<GameModularBean.DataBean.ModularListBean.ItemListBean> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // Empty until setItems has been called with a non-null list.
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public HorizontalItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HorizontalItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_horizontal, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull HorizontalItemViewHolder holder, int position) {
            // Flags for the rows come from getModularData() at bind time, so a later setData
            // changes how recycled rows look.
            GameModularBean.DataBean.ModularListBean.ItemListBean item = items.get(position);

            Glide.with(getContext())
                    .load(item.getItem_icon_url())
                    .apply(GlideOptions.getIconOptions())
                    .into(holder.iconView);

            holder.giftView.setVisibility(item.isHas_gift() ? VISIBLE : GONE);

            holder.nameView.setText(item.getItem_app_name());

            // First-publish text is shown only when the module enables show_first_pub.
            if (getModularData().isShow_first_pub()) {
                holder.firstPublicView.setVisibility(VISIBLE);
                holder.firstPublicView.setText(item.getFirst_public());
            } else {
                holder.firstPublicView.setVisibility(GONE);
            }

            // With show_install the button gets style 2 for "h5game" items and style 0 for all
            // others; the constant-first equals also handles a null type.
            if (getModularData().isShow_install()) {
                holder.installButton.setVisibility(VISIBLE);
                if ("h5game".equals(item.getType())) {
                    holder.installButton.setStyle(2);
                } else {
                    holder.installButton.setStyle(0);
                }
                // Click handling for the button is delegated to ModularClickHelper with the module
                // id and item.
                ModularClickHelper.bindPlayButton(holder.installButton,
                        getModularData().getModular_id(), item);
            } else {
                holder.installButton.setVisibility(GONE);
            }

            // A click on the row itself is bound separately from the button.
            ModularClickHelper.bindItemClick(holder.itemView, getModularData().getModular_id(), item);
        }

        /**
         * Looks up the child views once per holder, so rebinding a recycled row does not search
         * the layout again.
         */
        class HorizontalItemViewHolder extends RecyclerView.ViewHolder {

            private ImageView iconView;
            private ImageView giftView;
            private TextView nameView;
            private TextView firstPublicView;
            private PlayGameButton installButton;

            public HorizontalItemViewHolder(@NonNull View itemView) {
                super(itemView);

                iconView = itemView.findViewById(R.id.icon_iv);
                giftView = itemView.findViewById(R.id.gift_iv);
                nameView = itemView.findViewById(R.id.name_tv);
                firstPublicView = itemView.findViewById(R.id.first_public_tv);
                installButton = itemView.findViewById(R.id.play_game_button);
            }

        }

    }

    /**
     * The instance and static getters below give the same bean and RecyclerView; the bean is null
     * until setData accepts one.
     */
    public GameModularBean.DataBean.ModularListBean getModularData() {
        return modularData;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public static GameModularBean.DataBean.ModularListBean getModularData(HorizontalView view) {
        return view.modularData;
    }

    public static RecyclerView getRecyclerView(HorizontalView view) {
        return view.recyclerView;
    }

}
