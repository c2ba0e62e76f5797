/*
 * Binds a list of ContentInfo items to comment rows. Each row loads an avatar with Glide and shows
 * a name, a rating, a date, up to six lines of text, an optional picture strip and a header chosen
 * by the item's count. setComments replaces the whole list and triggers a full rebind, and
 * getItemCount treats a null list as empty, so the adapter can be attached before data arrives.
 * Each view holder reads the all-comments click listener when it is built. Each bind hands the
 * content view, holder and position to a LineCountPreDrawListener.
 */
package com.elvevan.component.basecomponent.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elvevan.component.basecomponent.R;
import com.elvevan.component.basecomponent.emoji.EmojiTextView;
import com.elvevan.component.basecomponent.emoji.PicHorizontalGroupView;
import com.elvevan.component.basecomponent.model.ContentInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * description：评论分数适配器
 */
public class CommentScoreAdapter extends RecyclerView.Adapter<CommentScoreAdapter.CommentViewHolder> {
    /**
     * Null until setComments is called. It holds the list passed to setComments by reference,
     * which may be a subList view of the caller's list.
     */
    public List<ContentInfo> comments;
    public Context context;
    public View.OnClickListener allCommentClickListener;

    public AlertDialog dialog;

    public CommentScoreAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so an adapter attached before any data shows nothing
        // instead of failing.
        return comments == null ? 0 : comments.size();
    }

    /**
     * Each holder copies this listener onto its all-comments view in its constructor. It must
     * therefore be set before rows are created, and a later call does not reach rows that already
     * exist.
     */
    public void setAllCommentClickListener(View.OnClickListener allCommentClickListener) {
        this.allCommentClickListener = allCommentClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, final int position) {

        // The same default icon covers the placeholder, a failed load and a null URL. dontAnimate
        // turns off Glide's transition, so a recycled row swaps its avatar without an animation.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.base_comment_default_icon)
                .error(R.drawable.base_comment_default_icon)
                .fallback(R.drawable.base_comment_default_icon)
                .dontAnimate();

        RequestBuilder<Drawable> request = Glide.with(context).load(comments.get(position).getUrl());
        request.apply(options);
        request.into(holder.getRootView());  // 头像

        holder.getNameView().setText(comments.get(position).iconUrl);  // 名称

        // The item's type value is halved for the star rating, so for example 8 gives a rating of
        // 4.
        holder.getRatingView().setRating(comments.get(position).getType() / 2);  // 评分
        holder.getTimeView().setText(formatDate(comments.get(position).updateTime)); // 时间

        // Registered before the text is set, so the listener runs at the next pre-draw pass after
        // the new text is laid out. It receives this adapter, the holder and the position to act
        // on.
        holder.getContentView().getViewTreeObserver()
                .addOnPreDrawListener(new LineCountPreDrawListener(this, holder, position)); // 内容监听
        // The line limit is set before setText, so the first layout of the new text is already
        // capped at six lines.
        holder.getContentView().setMaxLines(6);  // 评论最多6行
        holder.getContentView().setText(comments.get(position).getDesc());  // 评论

        // Rows are recycled, so both branches reset the picture strip. The else branch clears
        // pictures left over from an earlier item with an empty list and hides the strip.
        if (comments.get(position).getTags() != null && comments.get(position).getTags().size() > 0) {
            holder.getPicGroupView().setPicDataList(comments.get(position).getTags());
            holder.getPicGroupView().setVisibility(View.VISIBLE);
        } else {
            holder.getPicGroupView().setPicDataList(new ArrayList<>());
            holder.getPicGroupView().setVisibility(View.GONE);
        }

        // Count 1 shows the "my comment" header without the all-comments link, count 2 shows the
        // player header with the link, and count 3 hides the header.
        if (comments.get(position).getCount() == 1) {
            holder.getTopLayout().setVisibility(View.VISIBLE);
            holder.getTitleView().setText(context.getResources().getString(R.string.base_my_comment));
            holder.getAllCommentView().setVisibility(View.GONE);
        } else if (comments.get(position).getCount() == 2) {
            holder.getTopLayout().setVisibility(View.VISIBLE);
            holder.getTitleView().setText(context.getResources().getString(R.string.base_player_comment));
            holder.getAllCommentView().setVisibility(View.VISIBLE);
        } else if (comments.get(position).getCount() == 3) {
            holder.getTopLayout().setVisibility(View.GONE);
        }
    }

    /**
     * The field is cleared after dismissing, so a second call does nothing.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still gives the row the parent's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.base_comment_score_item, parent, false);
        return new CommentViewHolder(view);
    }

    /**
     * The list is kept by reference and every row is rebound. Later edits to the same list show up
     * at the next bind.
     */
    public void setComments(List<ContentInfo> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public List<ContentInfo> getComments() {
        return comments;
    }

    /**
     * 时间格式化
     *
     * @param time 时间
     * @return 时间
     */
    public final String formatDate(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);

        Calendar curDate = Calendar.getInstance();
        curDate.setTimeInMillis(System.currentTimeMillis());

        String timeFormat = "yyyy年M月d日";
        // The year appears only when the timestamp falls in a different calendar year from now.
        // For example, a time in the current year gives the month and day only, and one from an
        // earlier year also shows the year. Both calendars use the default time zone.
        if (c.get(Calendar.YEAR) == curDate.get(Calendar.YEAR)) {
            timeFormat = "M月d日";
        }

        // Locale.CHINA fixes the formatting locale whatever the device language is.
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.CHINA);
        return sdf.format(new Date(time));
    }

    /**
     * This is a non-static inner class, so its constructor can read the adapter's
     * allCommentClickListener. Each child view is looked up once here rather than on every bind.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView;
        public EmojiTextView contentView;
        public RatingStarView ratingView;
        public TextView moreView;
        public TextView timeView;
        public LinearLayout topLayout;
        public TextView titleView;  // 用户评论、我的评论
        public TextView allCommentView;  // 全部评论
        public View rootView;
        public PicHorizontalGroupView picGroupView;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            iconView = itemView.findViewById(R.id.comment_icon);
            nameView = itemView.findViewById(R.id.comment_name);
            contentView = itemView.findViewById(R.id.comment_content);
            ratingView = itemView.findViewById(R.id.comment_score_rating);
            moreView = itemView.findViewById(R.id.more_content);
            timeView = itemView.findViewById(R.id.comment_time);
            topLayout = itemView.findViewById(R.id.comment_top_layout);
            titleView = itemView.findViewById(R.id.comment_title);
            allCommentView = itemView.findViewById(R.id.all_comment);
            allCommentView.setOnClickListener(allCommentClickListener);
            picGroupView = itemView.findViewById(R.id.game_emotion_image_layout);
            picGroupView.setSupportDel(false);
        }

        public ImageView getRootView() {
            return iconView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getAllCommentView() {
            return allCommentView;
        }

        public RatingStarView getRatingView() {
            return ratingView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public EmojiTextView getContentView() {
            return contentView;
        }

        public TextView getMoreView() {
            return moreView;
        }

        public PicHorizontalGroupView getPicGroupView() {
            return picGroupView;
        }

        /**
         * Returns the inflated row view itself, as passed to the constructor.
         */
        public View getRootViewOf() {
            return rootView;
        }

        public LinearLayout getTopLayout() {
            return topLayout;
        }
    }
}
