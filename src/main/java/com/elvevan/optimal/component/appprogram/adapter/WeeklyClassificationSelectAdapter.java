/*
 * Shows a row of category buttons, one per CatListBean, with a single selected entry.
 * selectedPosition decides which row gets the white text and the selected background. A click
 * makes that row selected, posts a Bundle holding its "position" on the default EventBus so
 * listeners can react, and redraws every row so only one stays highlighted.
 */
package com.elvevan.optimal.component.appprogram.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.optimal.component.appprogram.R;
import com.elvevan.optimal.component.appprogram.net.beans.AppModularBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class WeeklyClassificationSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<AppModularBean.CatListBean> catList;
    /**
     * Index of the highlighted category. It starts from the constructor argument and changes only
     * on a click.
     */
    public int selectedPosition;

    public WeeklyClassificationSelectAdapter(Context context, List<AppModularBean.CatListBean> catList, int position) {
        this.context = context;
        this.catList = catList;
        this.selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return catList == null ? 0 : catList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        ((SelectViewHolder) viewHolder).bind(catList.get(position), position);
    }

    @NonNull
    @Override
    public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.classification_select_view, viewGroup, false);
        return new SelectViewHolder(view);
    }

    class SelectViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public LinearLayout layout;

        public SelectViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.classification_layout);
            titleText = (TextView) itemView.findViewById(R.id.title_text);
        }

        /**
         * Restyles the row fully on every bind, because a recycled view may still carry the
         * styling of another row.
         */
        public void bind(AppModularBean.CatListBean catListBean, final int position) {
            titleText.setText(catListBean.getCat_name());
            if (selectedPosition == position) {
                titleText.setTextColor(context.getColor(R.color.app_program_text_color_white));
                layout.setBackground(context.getDrawable(R.drawable.classification_select_bg));
            } else {
                titleText.setTextColor(context.getColor(R.color.app_program_classification_text_color));
                layout.setBackground(context.getDrawable(R.drawable.classification_bg));
            }
            // Uses the position captured at bind time. notifyDataSetChanged rebinds every row,
            // which refreshes these captured positions.
            layout.setOnClickListener(new NoMultiClickListener() {
                @Override
                public void onNoMultiClick(View view) {
                    selectedPosition = position;
                    Bundle bundle = new Bundle();
                    // Subscribers read the chosen index under the "position" key.
                    bundle.putInt("position", position);
                    EventBus.getDefault().post(bundle);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
