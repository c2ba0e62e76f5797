/*
 * Pairs a score summary with a comment list that is not scrolled on its own and shows at most five
 * items through a CommentScoreAdapter. setDatas and setCommentScore both rebuild the adapter's
 * list and keep an own comment (count 1) at its head. setDatas also passes the last item's status
 * to the summary as the total comment count. Clicks on the summary's post button and on a row's
 * all-comments link go to the registered CommentScoreCallback. Both click handlers read the
 * callback only when clicked, so it can be registered at any time.
 */
package com.elvevan.component.basecomponent.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.elvevan.component.basecomponent.R;
import com.elvevan.component.basecomponent.model.ContentInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the score summary above a list of at most five comments. An own comment (count 1)
 * is kept at the top of the list.
 */
public class CommentScoreView extends FrameLayout {
    public float score;
    public int[] distribution;  // 分数分布1-5星
    public ScoreDistributedView scoreDistributedView;
    public RecyclerView commentList;
    public CommentScoreAdapter adapter;
    public Toast toast;
    public CommentScoreCallback callback;
    /**
     * A message posted to this handler shows the sorry toast, but only while the view is still
     * reachable and a callback is registered.
     */
    public Handler handler = new MyHandler(this);

    public CommentScoreView(@NonNull Context context) {
        this(context, null);
    }

    public CommentScoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentScoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CommentScoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The layout is inflated into this FrameLayout before initViews, because initViews finds
        // the children by id.
        LayoutInflater.from(context).inflate(R.layout.base_comment_score_layout, this);
        initViews(context);
    }

    public float getScore() {
        return score;
    }

    public int[] getScoreDistributed() {
        return distribution;
    }

    /**
     * 更新本地评论
     *
     * @param comment 评论
     */
    public void setCommentScore(ContentInfo comment) {
        // A null comment, or an adapter that does not exist yet, makes this call do nothing.
        if (comment != null && adapter != null) {
            // The current rows are copied into a new list, so the list the adapter held before is
            // not edited.
            List<ContentInfo> datas = new ArrayList<>();
            if (adapter.getComments() != null) {
                datas.addAll(adapter.getComments());
            }
            // Only an own comment (count 1) at the head is replaced, so it appears once.
            if (datas.size() > 0 && datas.get(0) != null && datas.get(0).getCount() == 1) {
                datas.remove(0);
            }
            datas.add(0, comment);

            // For example, five items with no own comment at the head become six once the comment is added,
            // and the last one is dropped. If the head was an own comment, the count stays at five.
            if (datas.size() > 5) {
                adapter.setComments(datas.subList(0, 5));
            } else {
                adapter.setComments(datas);
            }
            // Shown on every update, because the list view may have been hidden in the layout
            // until data arrives.
            commentList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 注册显示评论回调
     *
     * @param callback 回调
     */
    public void setCommentScoreCallBack(CommentScoreCallback callback) {
        this.callback = callback;
    }

    /**
     * 评论数、评论分数统一填充接口
     *
     * @param comments 最好只填<=5个
     */
    public void setDatas(ArrayList<ContentInfo> comments) {
        if (adapter != null) {
            // Edits the caller's list by inserting the current own-comment head, so the user's own
            // comment survives a refresh.
            if (comments != null && adapter.getComments() != null && adapter.getComments().size() > 0 && adapter.getComments().get(0) != null && adapter.getComments().get(0).getCount() == 1) {
                comments.add(0, adapter.getComments().get(0));
            }

            // For example, five new comments plus a kept own comment give six items, and the first
            // five are kept, which drops the last new comment. subList returns a view backed by
            // the caller's list, so the adapter shares storage with it.
            if (comments != null && comments.size() > 5) {
                adapter.setComments(comments.subList(0, 5));
            } else {
                adapter.setComments(comments);
            }
            commentList.setVisibility(View.VISIBLE);
        }

        // The total comes from the status of the last item in the full list, after any own comment
        // is inserted, not from the list size. With seven items the adapter shows five, but the
        // count still comes from the seventh item. A null or empty list gives 0.
        int commentCount = 0;
        if (comments != null && comments.size() != 0) {
            commentCount = comments.get(comments.size() - 1).getStatus();
        }
        if (scoreDistributedView != null) {
            scoreDistributedView.setCommentCount(commentCount);  // 使用最后一项的评论总数
        }
    }

    /**
     * Kept here for getScore and forwarded to the summary view.
     */
    public void setScore(float score) {
        this.score = score;
        if (scoreDistributedView != null) {
            scoreDistributedView.setScore(score);
        }
    }

    /**
     * The array is kept by reference, so getScoreDistributed returns the caller's own array.
     */
    public void setScoreDistributed(int[] distribution) {
        this.distribution = distribution;
        if (scoreDistributedView != null) {
            scoreDistributedView.setScoreDistributed(distribution);
        }
    }

    public final void initViews(Context context) {
        scoreDistributedView = findViewById(R.id.score_distributed);
        commentList = findViewById(R.id.comment_layout);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        commentList.setLayoutManager(manager);

        adapter = new CommentScoreAdapter(context);
        commentList.setAdapter(adapter);

        // Nested scrolling is turned off, so a surrounding scroll container handles the scrolling
        // instead of this list.
        commentList.setNestedScrollingEnabled(false);

        scoreDistributedView.setHasScoreOnly(false);
        // The callback is read at click time, so setCommentScoreCallBack can be called before or
        // after this listener is set.
        scoreDistributedView.findViewById(R.id.post_comment).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onPostCommentClick();
                }
            }
        });
        // Set right after the adapter is created and before any rows exist, so every view holder
        // picks up this listener in its constructor.
        adapter.setAllCommentClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onAllCommentClick();
                }
            }
        });
    }

    public final void showSorryToast() {
        // The toast is built once and reused. Later calls reset its text and gravity and show the
        // same instance again.
        if (toast == null) {
            toast = Toast.makeText(getContext(), getResources().getString(R.string.sorry_toast_msg), Toast.LENGTH_SHORT);
        }

        toast.setText(getResources().getString(R.string.sorry_toast_msg));
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 500);
        toast.show();
    }

    /**
     * Forwards to the adapter. Nothing happens before the adapter exists.
     */
    public void dismissDialog() {
        if (adapter != null) {
            adapter.dismissDialog();
        }
    }

    //回调接口
    public interface CommentScoreCallback {
        void onAllCommentClick(); // 全部评论

        void onPostCommentClick(); // 我要评论
    }

    // 静态Handler内部类，可以防止内存泄漏
    private static class MyHandler extends Handler {
        // 弱引用持有CommentScoreView，GC时可被回收
        private final WeakReference<CommentScoreView> weakReference;

        private MyHandler(CommentScoreView commentScoreView) {
            weakReference = new WeakReference<>(commentScoreView);
        }

        @Override
        public void handleMessage(Message msg) {
            CommentScoreView commentScoreView = weakReference.get();
            if (commentScoreView != null && commentScoreView.callback != null) {
                commentScoreView.showSorryToast();
            }
        }
    }
}
