/*
 * RecyclerView adapter that flattens a list of beans into four parallel string lists indexed by
 * position, and tracks which ids are checked in edit mode. setData picks the item type from the
 * first bean's class. The type then chooses both the row layout and the detail action a tap
 * launches. Each row's checkbox listener edits selectedIds and then notifies the
 * SelectionCallback. Edit mode and select-all rebind every row through notifyDataSetChanged. The
 * context is held weakly, so binding skips image loading once it is gone.
 */
package com.elvevan.usercenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.ucservice.bean.ApiBean;
import com.elvevan.ucservice.bean.CmicAuthBean;
import com.elvevan.ucservice.bean.PasswordLoginBean;
import com.elvevan.ucservice.bean.SmsCodeBean;
import com.elvevan.usercenter.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 收藏列表适配器.
 */
public class MyCollectionListAdapter extends RecyclerView.Adapter<MyCollectionListAdapter.ViewHolder> {

    /**
     * Called after every checkbox change a row's listener sees, whether the user caused it or
     * rebinding did.
     */
    public final SelectionCallback callback;

    /**
     * 收藏对象的id.
     */
    public ArrayList<String> ids;
    /**
     * titles, remarks and iconUrls run parallel to ids: entry i of each list belongs to row i, and
     * getItemCount counts titles.
     */
    public ArrayList<String> titles;
    public ArrayList<String> remarks;
    public ArrayList<String> iconUrls;

    /**
     * Set to 0, 1 or 2 by setData from the first bean's class; row type 0 inflates the video
     * layout and every other type the game layout.
     */
    public int itemType;
    public final RequestOptions requestOptions;

    /**
     * Records the last setSelectAll argument; leaving edit mode resets it to false.
     */
    public boolean allSelected;

    /**
     * 是否处于编辑模式.
     */
    public boolean editMode;

    /**
     * Checked ids, kept free of duplicates by the contains checks before each add; null until
     * setData first receives a non-empty list.
     */
    public ArrayList<String> selectedIds;

    /**
     * Held through a WeakReference so the adapter does not keep the context reachable; once it is
     * cleared, rows still bind text but load no image.
     */
    public final WeakReference<Context> contextRef;

    /**
     * data must not be null, because setData reads its size at once.
     */
    public MyCollectionListAdapter(Context context, ArrayList<ApiBean> data, SelectionCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
        setData(data);
        // Both the loading placeholder and the error image are the default header drawable, and
        // loaded images are centre-cropped into the icon view.
        requestOptions = new RequestOptions();
        requestOptions
                .placeholder(R.drawable.uc_default_header)
                .error(R.drawable.uc_default_header)
                .centerCrop();
    }

    @Override
    public int getItemCount() {
        // titles is null only until setData has received a non-empty list, so the list shows no
        // rows before then.
        return titles == null ? 0 : titles.size();
    }

    public void setData(ArrayList<ApiBean> data) {
        // A non-empty list replaces all five lists with new ones sized to it, which also drops any
        // earlier selection.
        if (data.size() > 0) {
            selectedIds = new ArrayList<>(data.size());
            ids = new ArrayList<>(data.size());
            titles = new ArrayList<>(data.size());
            remarks = new ArrayList<>(data.size());
            iconUrls = new ArrayList<>(data.size());
            // Only the first bean decides the type, and the whole list is then iterated as that
            // class, so every bean must share it. A first bean of any other class leaves the new
            // lists empty and itemType at its previous value.
            if (data.get(0) instanceof SmsCodeBean) {
                itemType = 0;
                // For example, two SmsCodeBeans give itemType 0 and two entries in each list, with
                // the phone values in ids and the timestamps in iconUrls.
                for (SmsCodeBean bean : (ArrayList<SmsCodeBean>) (ArrayList) data) {
                    ids.add(bean.getPhone());
                    titles.add(bean.getSmsCode());
                    remarks.add(bean.getSessionId());
                    iconUrls.add(bean.getTimestamp());
                }
            } else if (data.get(0) instanceof PasswordLoginBean) {
                itemType = 1;
                for (PasswordLoginBean bean: (ArrayList<PasswordLoginBean>) (ArrayList) data) {
                    ids.add(bean.getPhone());
                    titles.add(bean.getPassword());
                    remarks.add(bean.getToken());
                    iconUrls.add(bean.getDeviceNo());
                }
            } else if (data.get(0) instanceof CmicAuthBean) {
                itemType = 2;
                for (CmicAuthBean bean: (ArrayList<CmicAuthBean>) (ArrayList) data) {
                    ids.add(bean.getMobile());
                    titles.add(bean.getToken());
                    remarks.add(bean.getDeviceNo());
                    iconUrls.add(bean.getSignature());
                }
            }
        } else {
            // An empty list clears the existing lists in place instead of replacing them; before
            // any non-empty setData there is nothing to clear.
            clearAll();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType argument is not used; every row of one adapter shares the layout chosen by
        // itemType.
        View view;
        // 加载列表
        if (itemType == 0 ) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.video_collection_list_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.game_collection_list_item, parent, false);
        }
        return new ViewHolder(view);
    }

    /**
     * Turning edit mode on keeps the current selection, and turning it off empties selectedIds and
     * resets allSelected. Either way every row rebinds to show or hide its checkbox.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            // 非编辑模式下清空所有选中项
            allSelected = false;
            if (selectedIds != null && selectedIds.size() > 0) {
                selectedIds.clear();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns 0 before setData has created the list.
     */
    public int getSelectedCount() {
        return selectedIds == null ? 0 : selectedIds.size();
    }

    /**
     * Returns the adapter's own list, so changes made by the caller show up in the adapter.
     */
    public ArrayList<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Only selectedIds is null-checked because setData creates all five lists together, so the
     * other four are non-null whenever it is.
     */
    public final void clearAll() {
        if (selectedIds != null) {
            selectedIds.clear();
            ids.clear();
            titles.clear();
            remarks.clear();
            iconUrls.clear();
        }
    }

    /**
     * Selecting all adds each id not yet present, so no id is duplicated. For example, ids [a, b,
     * c] with b already selected ends as [b, a, c]. This path needs setData to have created
     * selectedIds and ids.
     */
    public void setSelectAll(boolean selectAll) {
        this.allSelected = selectAll;
        if (selectAll) {
            // 选中所有项
            for (int i = 0; i < ids.size(); ++i) {
                if (!selectedIds.contains(ids.get(i))) {
                    selectedIds.add(ids.get(i));
                }
            }
        } else {
            // 清空选中项
            if (selectedIds != null && selectedIds.size() > 0) {
                selectedIds.clear();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position and detailId are stored on the holder so its listeners act on the row it is
        // bound to at event time.
        holder.position = position;
        holder.detailId = ids.get(position);
        // 填充视图
        holder.nameView.setText(titles.get(position));
        holder.remarkView.setText(remarks.get(position));
        final Context context = contextRef.get();
        // If the context has been collected, image loading is skipped and the recycled view keeps
        // whatever image it last showed.
        if (context != null) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .asDrawable();
            requestBuilder.load(iconUrls.get(position));
            requestBuilder.apply(requestOptions);
            requestBuilder.into(holder.iconView);
        }
        // 控制复选框可见性
        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // setChecked fires the check listener only when the state changes. Rebinding in edit
            // mode shows whether this row's id is in selectedIds, and calls back on a change.
            holder.checkBox.setChecked(selectedIds.contains(holder.detailId));
        } else {
            // Outside edit mode the checkbox is only hidden; its checked state is not reset here.
            holder.checkBox.setVisibility(View.GONE);
        }
    }

    public interface SelectionCallback {
        void callback();
    }

    /**
     * Declared as an inner class, so each holder reads and changes the adapter's lists, itemType
     * and callback directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final TextView nameView;
        public final TextView remarkView;
        public final ImageView iconView;
        /**
         * 该元素在列表中的位置.
         */
        public int position;
        /**
         * 该收藏对象的详情ID.
         */
        public String detailId;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.collection_check_box);
            // The listener is attached once per holder and reads position when it fires, so it
            // follows whichever row the holder is bound to.
            checkBox.setOnCheckedChangeListener(new CheckedChangeListener());
            nameView = (TextView) itemView.findViewById(R.id.collection_name_tv);
            remarkView = (TextView) itemView.findViewById(R.id.collection_remark_tv);
            iconView = (ImageView)itemView.findViewById(R.id.collection_icon_iv);
            // Taps arrive through NoMultiClickListener's onNoMultiClick instead of onClick.
            itemView.setOnClickListener(new ItemClickListener());
        }

        private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Works from the holder's bound position. The id is added only if absent and
                // removed by value, and the callback runs in both cases.
                if (isChecked) {
                    //选中，加入该条数据的id
                    if (!selectedIds.contains(ids.get(position))) {
                        selectedIds.add(ids.get(position));
                    }
                } else {
                    //取消，移除该条数据的id
                    selectedIds.remove(ids.get(position));
                }
                callback.callback();
            }
        }

        private class ItemClickListener extends NoMultiClickListener {
            @Override
            public void onNoMultiClick(View v) {
                // A visible checkbox means edit mode, where a tap opens nothing. Outside edit
                // mode, itemType 0, 1 and 2 each map to their own detail action.
                if (checkBox.getVisibility() == View.GONE) {
                    Intent intent = null;
                    // 跳转类型
                    if (itemType == 0) {
                        intent = new Intent("optimal.action.5gvideo.detail");
                    } else if (itemType == 1) {
                        intent = new Intent("optimal.action.game.detail");
                    } else if (itemType == 2) {
                        intent = new Intent("android.intent.action.PackageDetailActivity");
                    }
                    // intent stays null only for an itemType outside 0 to 2; otherwise the row's
                    // detailId goes into the detail_id extra.
                    if (intent != null) {
                        // 跳转
                        intent.putExtra("detail_id", detailId);
                        v.getContext().startActivity(intent);
                    }
                }
            }
        }
    }
}
