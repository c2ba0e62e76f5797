/*
 * Feeds a RecyclerView with one score header row followed by one row per comment. The header at
 * position 0 shows the score and distribution stored by setScoreData, plus the filter value. It
 * also holds a post-comment button that passes clicks to the PostCommentListener. Each later
 * position maps to the comment at index position minus one. setComments either replaces the list
 * or appends a page and sends the matching change notice, and bound comment rows load their avatar
 * and star images through Glide.
 */
package com.elvevan.optimal.component.newexperience.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.emoji.EmojiTextView;
import com.elvevan.component.basecomponent.emoji.PicHorizontalGroupView;
import com.elvevan.component.basecomponent.view.RoundImageView;
import com.elvevan.component.basecomponent.view.ScoreDistributedView;
import com.elvevan.optimal.component.newexperience.R;
import com.elvevan.optimal.component.newexperience.net.bean.PackageCommentsInfoBean;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ScoreCommentAdapter extends RecyclerView.Adapter<ScoreCommentAdapter.ViewHolder> {
    /**
     * Null until the first setComments call; while it is null the list shows no rows, not even the
     * header.
     */
    public List<PackageCommentsInfoBean.DataBean.ListBean> comments;
    /**
     * One options object is reused for every avatar load: the default comment icon is shown while
     * loading, on error and for a null URL, with no animation.
     */
    public RequestOptions imageOptions = new RequestOptions();
    /**
     * Taken from the header view when that view is created, and written by onBindViewHolder for
     * position 0 instead of the holder's own views; null until the header row has been created.
     */
    public ScoreDistributedView scoreView;
    /**
     * Passed to the header's setCommentCount on its next bind; setDistributionFilter alone sends
     * no change notice.
     */
    public int distributionFilter = 0;
    public int[] scoreDistribution;
    public float score;

    public PostCommentListener postCommentListener;

    public ScoreCommentAdapter(PostCommentListener listener) {
        this.postCommentListener = listener;
        imageOptions.placeholder(R.drawable.base_comment_default_icon).error(R.drawable.base_comment_default_icon)
                .fallback(R.drawable.base_comment_default_icon).dontAnimate();
    }

    /**
     * An empty but non-null list gives 1, the header alone.
     */
    @Override
    public int getItemCount() {
        // one extra row for the score header
        return comments == null ? 0 : comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and 1 a comment row; onCreateViewHolder branches on the same
        // values.
        return position == 0 ? 0 : 1;
    }

    /**
     * Only stores the values; they reach the header on its next bind, so a change notice is needed
     * for them to show.
     */
    public void setScoreData(float score, int[] distributions) {
        this.score = score;
        this.scoreDistribution = distributions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        if (viewType == 0) {
            // Inflating the header also captures scoreView and wires the post-comment button.
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.score_comments_header,
                    parent, false);
            scoreView = v.findViewById(R.id.score_distributed_v);
            TextView btnView = v.findViewById(R.id.post_comment);
            btnView.setOnClickListener(new WeakClickListener(this));
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.score_comments_item,
                    parent, false);
        }

        // Both layouts share one ViewHolder, so on the header its lookups of comment-row ids give
        // null.
        return new ViewHolder(v);
    }

    public void setDistributionFilter(int filterInt) {
        this.distributionFilter = filterInt;
    }

    public void setComments(List<PackageCommentsInfoBean.DataBean.ListBean> comments,
            boolean isRefresh) {
        // On the first call the given list is adopted as is and every row is redrawn.
        if (this.comments == null) {
            this.comments = comments;
            notifyDataSetChanged();
        } else if (isRefresh) {
            // On refresh the list held until now is emptied before the new one replaces it, so
            // that earlier list object is left empty.
            this.comments.clear();
            this.comments = comments;
            notifyDataSetChanged();
        } else {
            // On append, row 0 is the header, so the new rows start at oldSize + 1; with 10 held
            // comments and 5 new ones, rows 11 to 15 are inserted.
            int oldSize = this.comments.size();
            this.comments.addAll(comments);
            notifyItemRangeInserted(oldSize + 1, comments.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position == 0) {
            scoreView.setHasScoreOnly(false);
            scoreView.setScore(score);
            scoreView.setScoreDistributed(scoreDistribution);
            scoreView.setCommentCount(distributionFilter);
        } else {
            PackageCommentsInfoBean.DataBean.ListBean item = comments.get(position - 1);
            PackageCommentsInfoBean.DataBean.ListBean.UserInfoBean userInfo = item.getUserInfo();
            RequestBuilder<Drawable> rbuilder = Glide.with(
                    holder.itemView.getContext()).load(userInfo.getUserLogoUrl());
            rbuilder.apply(imageOptions);
            rbuilder.into(getLogoView(holder));
            getNameView(holder).setText(userInfo.getUserName());
            // the score value is halved to get the number of marked stars
            int starCount = item.getScoreValue() >> 1;
            // A score value of 7 gives starCount 3: stars 0 to 2 get the marked image, and the
            // second loop gives stars 4 and 3 the unmarked one. A starCount of 5 leaves the second
            // loop with nothing to do.
            for (int i = 0; i < starCount; i++) {
                RequestBuilder<Drawable> builder =
                        Glide.with(holder.itemView.getContext()).asDrawable();
                builder.load(R.drawable.ic_star_mark);
                builder.into(getStarViews(holder)[i]);
            }
            for (int i = 4; i >= starCount; i--) {
                RequestBuilder<Drawable> builder =
                        Glide.with(holder.itemView.getContext()).asDrawable();
                builder.load(R.drawable.ic_star_unmark);
                builder.into(getStarViews(holder)[i]);
            }
            getContentView(holder).setText(item.getContent());
            getTimeView(holder).setText(formatDate(item.getLastUpdateTime()));
            // Visibility is set on both branches, so a recycled holder that showed pictures is
            // hidden when the new comment has none.
            getPicView(holder).setSupportDel(false);
            if (item.getPictureUrlList() != null && item.getPictureUrlList().size() > 0) {
                getPicView(holder).setPicDataList(item.getPictureUrlList());
                getPicView(holder).setVisibility(View.VISIBLE);
            } else {
                getPicView(holder).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both calendars use the default time zone. The year appears in the pattern only when the time
     * falls in a different calendar year from now.
     */
    public final String formatDate(long time) {
        Calendar createCal = Calendar.getInstance();
        createCal.setTimeInMillis(time);
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(System.currentTimeMillis());
        SimpleDateFormat dateFormat = createCal.get(Calendar.YEAR)
                == nowCal.get(Calendar.YEAR)
                ? new SimpleDateFormat("M月d日", Locale.CHINA) :
                new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);
        return dateFormat.format(new Date(time));
    }

    /**
     * The five star slots are stored in order, star_1 to star_5, which the star loops index from 0
     * to 4.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView logoView;
        public TextView nameView;
        public ImageView[] starViews = new ImageView[5];
        public EmojiTextView contentView;
        public TextView timeView;
        public PicHorizontalGroupView picView;

        public ViewHolder(@NonNull View v) {
            super(v);
            logoView = v.findViewById(R.id.logo_iv);
            nameView = v.findViewById(R.id.user_name_tv);
            contentView = v.findViewById(R.id.user_comment_tv);
            timeView = v.findViewById(R.id.publish_time_tv);
            starViews[0] = v.findViewById(R.id.star_1);
            starViews[1] = v.findViewById(R.id.star_2);
            starViews[2] = v.findViewById(R.id.star_3);
            starViews[3] = v.findViewById(R.id.star_4);
            starViews[4] = v.findViewById(R.id.star_5);
            picView = v.findViewById(R.id.comment_emotion_image_layout);
        }
    }

    /**
     * Static accessors used by onBindViewHolder and the click listener; each returns the field as
     * it is.
     */
    public static RoundImageView getLogoView(ViewHolder viewHolder) {
        return viewHolder.logoView;
    }

    public static TextView getNameView(ViewHolder viewHolder) {
        return viewHolder.nameView;
    }

    public static ImageView[] getStarViews(ViewHolder viewHolder) {
        return viewHolder.starViews;
    }

    public static EmojiTextView getContentView(ViewHolder viewHolder){
        return viewHolder.contentView;
    }

    public static TextView getTimeView(ViewHolder viewHolder){
        return viewHolder.timeView;
    }

    public static PicHorizontalGroupView getPicView(ViewHolder viewHolder){
        return viewHolder.picView;
    }

    public static PostCommentListener getPostCommentListener(ScoreCommentAdapter scoreCommentAdapter) {
        return scoreCommentAdapter.postCommentListener;
    }

    /**
     * Holds the adapter only through a WeakReference, so the header button does not keep it alive;
     * once the adapter has been collected, clicks are ignored.
     */
    private static class WeakClickListener extends NoMultiClickListener {
        public WeakReference<ScoreCommentAdapter> adapterRef;

        public WeakClickListener(ScoreCommentAdapter adapter) {
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void onNoMultiClick(View view) {
            ScoreCommentAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            ScoreCommentAdapter.getPostCommentListener(adapter).onPostCommentClicked();
        }
    }

    /**
     * Supplied to the constructor and called when the header's post-comment button is clicked.
     */
    public interface PostCommentListener {
        void onPostCommentClicked();
    }
}
