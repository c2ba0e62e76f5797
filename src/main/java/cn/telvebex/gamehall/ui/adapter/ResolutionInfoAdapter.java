/*
 * Lists stream resolutions for a selection panel. updateResolutions keeps only the "超清", "高清" and
 * "标清" entries, puts them in that fixed order, and records the selected name. Each view holder
 * highlights the item whose name equals selectedName. A click reports the choice to the listener
 * and the callback, and for a new choice it writes the choice to SpCache. resolutionType and
 * AppSettings.landCircuitMode decide which item layout is inflated.
 */
package cn.telvebex.gamehall.ui.adapter;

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

import com.privilin.hmcp.beans.ResolutionInfo;

import lib.app.core.config.AppSettings;
import common.app.core.ui.adapter.ResolutionItemCallback;
import lib.app.core.util.NumberFormatter;
import lib.app.core.util.SpCache;
import lib.app.core.widget.ResolutionPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResolutionInfoAdapter extends RecyclerView.Adapter<ResolutionInfoAdapter.ResolutionViewHolder> {

    /**
     * The adapter owns this list: it is cleared and refilled in place and never replaced.
     */
    public List<ResolutionInfo> resolutions;
    /**
     * Compared against ResolutionInfo.name, not id, both when binding and when clicking.
     */
    public String selectedName;
    public ResolutionPanel.OnResolutionSelectedListener listener;
    public ResolutionItemCallback callback;
    public String resolutionType;
    /**
     * Only the value "1" makes a click also persist the item's peak bit rate.
     */
    public String speedFlag;

    /**
     * The listener is supplied later through setListener, and clicks are ignored until both it and
     * the callback are set.
     */
    public ResolutionInfoAdapter(ResolutionItemCallback callback,String resolutionType,String speedFlag) {
        resolutions = new ArrayList<>();
        this.callback = callback;
        this.resolutionType = resolutionType;
        this.speedFlag = speedFlag;
    }

    @Override
    public void onBindViewHolder(@NonNull ResolutionViewHolder holder, int position) {
        ResolutionInfo info = resolutions.get(position);
        holder.bind(info);
    }


    public void setListener(ResolutionPanel.OnResolutionSelectedListener listener) {
        this.listener = listener;
    }

    public void updateResolutions(List<ResolutionInfo> resolutions, String choiceId) {
        // Null or empty input returns early and leaves the previous list and selection unchanged,
        // without notifying.
        if (resolutions == null || resolutions.isEmpty()) {
            return;
        }
        if (!this.resolutions.isEmpty()) {
            this.resolutions.clear();
        }

        // Keying by name drops null entries and keeps the last entry of any duplicated name. For
        // example, the input [标清, 超清, 流畅, 高清] is displayed as [超清, 高清, 标清].
        Map<String, ResolutionInfo> map = new HashMap<>();
        for (int i = 0; i < resolutions.size(); i++) {
            ResolutionInfo i_info = resolutions.get(i);
            if (i_info != null && !TextUtils.equals(i_info.name,"流畅")) {
                map.put(i_info.name, i_info);
            }
        }

        if (map.containsKey("超清")) {
            this.resolutions.add(map.get("超清"));
        }

        if (map.containsKey("高清")) {
            this.resolutions.add(map.get("高清"));
        }

        if (map.containsKey("标清")) {
            this.resolutions.add(map.get("标清"));
        }

        // selectedName ends equal to choiceId on every path, so a choiceId matching no displayed
        // name leaves no item highlighted.
        selectedName =choiceId;
        boolean isContain = false;
        int maxSpeed = 0;
        // This loop walks the method parameter, which shadows the field, so it scans the
        // unfiltered input.
        for (ResolutionInfo info : resolutions) {
            String id = info.id;
            int speed = NumberFormatter.toInt(info.peakBitRate);
            if (speed > maxSpeed){
                maxSpeed = speed;
            }
            if (id != null && TextUtils.equals(info.name, choiceId)) {
                isContain = true;
                break;
            }
        }

        if (!isContain) {
            selectedName = choiceId;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return resolutions == null ? 0 : resolutions.size();
    }

    @NonNull
    @Override
    public ResolutionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The land-circuit layout is used only when resolutionType is "0" and landCircuitMode is
        // on. Because it is inflated with a null root, the layout parameters declared on the
        // item's root are not applied.
        if(TextUtils.equals(resolutionType,"0") && AppSettings.getInstance().landCircuitMode){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resolutio_land_circuit, null);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resolution, null);
        }
        return new ResolutionViewHolder(view);
    }

    class ResolutionViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public ImageView selectIcon;
        public TextView nameView;

        public ResolutionViewHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.lll);
            nameView = (TextView) itemView.findViewById(R.id.tv_resolution_name);
            selectIcon = (ImageView) itemView.findViewById(R.id.item_select);
        }

        public void bind(ResolutionInfo info) {
            if (info == null) {
                return;
            }
            //此处将标清显示为流畅
            if(TextUtils.equals(info.name,"标清")){
                nameView.setText("流畅");
            }else{
                nameView.setText(info.name);
            }
            // Matching uses the real name, so a "标清" entry shown under the label "流畅" is still
            // selected by "标清".
            if (TextUtils.equals(selectedName, info.name)) {
                layout.setBackgroundResource(R.drawable.dialog_layout_write_ship);
                selectIcon.setVisibility(View.VISIBLE);
            } else {
                layout.setBackgroundResource(R.drawable.trail_exit_ship);
                selectIcon.setVisibility(View.GONE);
            }
            // The click listener is replaced on every bind so that it captures the item now at
            // this position.
            itemView.setOnClickListener(v -> onItemClick(info, v));
        }

        private void onItemClick(ResolutionInfo info, View v) {
            if (listener == null || callback == null) {
                return;
            }
            // Clicking the already selected item reports false, meaning unchanged. selectedName is
            // never changed here, so the highlight moves only when updateResolutions runs again.
            if (TextUtils.equals(selectedName, info.name)) {
                listener.onResolutionSelected(false, info.id, info.name);
                callback.onItemClicked();
            } else {
                listener.onResolutionSelected(true, info.id, info.name);

                callback.onItemClicked();
                // Names map to stored codes: "超清" to 1, "高清" to 2, "标清" to 3. The "流畅" case never
                // matches an item from updateResolutions, which drops that name.
                switch (info.name){
                    case "超清":

                        SpCache.put("choiceId","1");//将分辨率重新持久化一次
                        break;
                    case "高清":

                        SpCache.put("choiceId","2");//将分辨率重新持久化一次
                        break;
                    case "标清":

                        SpCache.put("choiceId","3");//将分辨率重新持久化一次
                        break;
                    case "流畅":

                        SpCache.put("choiceId","4");//将分辨率重新持久化一次
                        break;
                }
                if (TextUtils.equals(speedFlag,"1")){
                    //将码率重新持久化一次
                    SpCache.put("choiceSpeed",NumberFormatter.toInt(info.peakBitRate));
                }
                // The raw name is stored, so "标清" is saved as "标清" even though it is displayed as
                // "流畅".
                SpCache.put("choicedName",info.name);//将分辨率重新持久化一次
            }
        }
    }
}
