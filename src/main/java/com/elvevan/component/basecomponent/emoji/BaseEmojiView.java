/*
 * Comment input panel for rating and writing a review. It inflates base_emoji_view and wires an
 * EmotionInputDetector that switches between the soft keyboard and the emoji panel. An emoji
 * fragment or a picture fragment is swapped into one shared container. Callers fill the panel with
 * setData; the mark button then checks the score and the trimmed text, and passes the score, the
 * text and the picture group's ids and URIs to the CommentListener. The caller reports the outcome
 * back through showResultToast. The score field holds half the ScoreView value, and a one-key
 * strip cycles through the default_comment string array.
 */
package com.elvevan.component.basecomponent.emoji;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevan.component.basecomponent.AppConfigs;
import com.elvevan.component.basecomponent.R;
import com.elvevan.component.basecomponent.api.NoMultiClickListener;
import com.elvevan.component.basecomponent.view.ScoreView;

import java.util.List;

/**
 * 评论输入控件（图片选择，表情选择等）
 */
public class BaseEmojiView extends FrameLayout {

    public static String defaultAppId = "10002";
    public Context context;

    public ListView contentListView;
    public AppCompatActivity activity;
    public EmotionInputDetector emojiHelper;
    public CheckBox smileCheckBox;
    public TextView textCountView;
    /**
     * Static and read only when bindViews builds the length filter, so changing it later does not
     * affect views that are already bound.
     */
    public static int maxLength = 500;
    public EditText inputEditText;
    public RadioButton emotionRadio;
    public RadioButton picEmojiRadio;
    public LinearLayout markLayout;
    public TextView cancelText;
    public PicHorizontalGroupView picGroupView;
    public LinearLayout defaultCommentLayout;
    public TextView defaultCommentText;
    public ImageView commentRefreshView;
    /**
     * Loaded from the default_comment string array; nextDefaultComment cycles through it and
     * isDefaultComment matches against it.
     */
    public String[] defaultComments;
    public EmoJiFragment emojiFragment;
    public PicFragment picFragment;
    /**
     * 评分控件
     */
    public ScoreView scoreView;
    /**
     * Kept at half the ScoreView scale: setData stores score / 2, and the default-comment click
     * stores 5 while the view shows 10. Zero means no rating and blocks submission.
     */
    public int score = 0;
    public final int maxScore = 10;
    public String commentText;
    public CommentListener commentListener;
    /**
     * Last toast shown; each new message cancels it first, so messages do not queue up behind one
     * another.
     */
    public Toast toast;

    public interface CommentListener {
        void onSubmit(int score, String comment, List<String> picIds, List<String> picUrls);
    }

    public LinearLayout getDefaultCommLayout() {
        return defaultCommentLayout;
    }

    public EditText getEt_input_container() {
        return inputEditText;
    }

    public TextView getTextCount() {
        return textCountView;
    }

    public final InputFilter createChineseFilter() {
        return new ChineseInputFilter(this);
    }

    public final void initEmojiFragment() {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        emojiFragment = new EmoJiFragment();
        emojiFragment.setEditText(inputEditText);
        transaction.replace(R.id.fl_emoji_contanier, emojiFragment).commitAllowingStateLoss();
    }

    public void setCommentChangedCallBack(CommentListener commentChangedCallBack) {
        this.commentListener = commentChangedCallBack;
    }

    @Override
    public void setVisibility(int visibility) {
        // Hides the emoji panel and the keyboard before going GONE, so cancelling or a successful
        // submit does not leave the keyboard on screen.
        if (visibility == View.GONE) {
            emojiHelper.hideEmojiLayoutIfShown();
            emojiHelper.hideSoftInput();
        }
        super.setVisibility(visibility);
    }

    /**
     * Consumes every touch that reaches this view, so taps on empty parts of the panel do not fall
     * through to the views behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public BaseEmojiView(Context context) {
        this(context, null);
    }

    public BaseEmojiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseEmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Needs an AppCompatActivity context, because activity stays null otherwise. bindViews passes
     * activity to EmotionInputDetector, and initEmojiFragment uses it for the fragment manager.
     * The layout is inflated before bindViews because findViewById depends on it.
     */
    public BaseEmojiView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
        LayoutInflater.from(context).inflate(R.layout.base_emoji_view, this);
        bindViews();
    }

    public final void bindViews() {
        contentListView = findViewById(R.id.listView_Content);
        smileCheckBox = findViewById(R.id.cb_smile);
        textCountView = findViewById(R.id.mark_text_count);
        inputEditText = findViewById(R.id.et_input_container);
        // Input is capped at maxLength characters and then passed through ChineseInputFilter.
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), createChineseFilter()});
        inputEditText.setOnKeyListener(new EmojiBackKeyListener(this));
        LinearLayout faceLayout = findViewById(R.id.ll_face_container);
        emotionRadio = findViewById(R.id.rb_emotion_emoji);
        picEmojiRadio = findViewById(R.id.rb_pic_emoji);
        markLayout = (LinearLayout) findViewById(R.id.mark_btn);
        cancelText = (TextView) findViewById(R.id.mark_cancel);
        picGroupView = (PicHorizontalGroupView) findViewById(R.id.emotion_image_layout);
        markLayout.setOnClickListener(new ClickHandler());
        cancelText.setOnClickListener(new ClickHandler());
        defaultComments = context.getResources().getStringArray(R.array.default_comment);
        defaultCommentLayout = (LinearLayout) findViewById(R.id.default_comment_layout);
        defaultCommentText = (TextView) findViewById(R.id.default_comment_text);
        commentRefreshView = (ImageView) findViewById(R.id.default_comment_refresh);
        defaultCommentLayout.setOnClickListener(new ClickHandler());
        emotionRadio.setOnClickListener(new ClickHandler());
        // The picture tab is offered only when the configured emotion picture list has at least
        // one entry; otherwise the tab is hidden and gets no click handler.
        if (AppConfigs.getEmotionPicBean() != null && AppConfigs.getEmotionPicBean().getData() != null && AppConfigs.getEmotionPicBean().getData().getList() != null && AppConfigs.getEmotionPicBean().getData().getList().size() > 0) {
            picEmojiRadio.setOnClickListener(new ClickHandler());
        } else {
            picEmojiRadio.setVisibility(View.GONE);
        }
        scoreView = (ScoreView) findViewById(R.id.mark_score_view);
        scoreView.setRatingStarChangedCallBack(new RatingListener(this));
        // The detector receives the edit text, emoji layout, list and smile checkbox before its
        // soft-input mode is set. emojiHelper is assigned only after that setup, and both
        // setVisibility and showSoftInput depend on it.
        EmotionInputDetector emotionInputDetector = EmotionInputDetector.create(activity);
        emotionInputDetector.setEmojiView(this);
        emotionInputDetector.bindEditText(inputEditText);
        emotionInputDetector.setEmotionLayout(faceLayout);
        emotionInputDetector.setContentView(contentListView);
        emotionInputDetector.bindCheckBox(smileCheckBox);
        emotionInputDetector.setupSoftInputMode();
        emojiHelper = emotionInputDetector;
        // Starts with the emoji page in the container.
        initEmojiFragment();
    }

    public void showSoftInput() {
        emojiHelper.showSoftInput();
    }

    public String commentContent;
    public int state = 0;

    class ClickHandler extends NoMultiClickListener {

        public ClickHandler() {}

        @Override
        public void onNoMultiClick(View v) {
            if (v.getId() == R.id.mark_btn) {
                // Trimmed, so input made only of whitespace counts as empty.
                commentText = inputEditText.getText().toString().trim();
                if (toast != null) {
                    toast.cancel();
                    toast = null;
                }
                // Checks run in this order and stop at the first failure: no score and no text, no
                // score, no text, then fewer than five characters. For example, score 3 with
                // "good" fails only the length check.
                if (score == 0 && (commentText == null || "".equals(commentText))) {
                    toast = Toast.makeText(getContext(),
                            getContext().getString(R.string.base_comment_no_content), Toast.LENGTH_LONG);
                    toast.show();
                    return;
                } else if (score == 0) {
                    toast = Toast.makeText(getContext(),
                            getContext().getString(R.string.base_comment_no_star), Toast.LENGTH_LONG);
                    toast.show();
                    return;
                } else if (commentText == null || "".equals(commentText)) {
                    toast = Toast.makeText(getContext(),
                            getContext().getString(R.string.base_comment_tip), Toast.LENGTH_LONG);
                    toast.show();
                    return;
                } else if (commentText.toString().length() < 5) {
                    toast = Toast.makeText(getContext(),
                            getContext().getString(R.string.base_comment_count), Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }

                // Without a listener a valid comment goes nowhere; the panel stays open until
                // showResultToast or cancel closes it.
                if(commentListener!=null){
                    commentListener.onSubmit(score,commentText,picGroupView.getPicId(),picGroupView.getPicUri());
                }
            } else if (v.getId() == R.id.mark_cancel) {
                setVisibility(GONE);
            } else if (v.getId() == R.id.rb_emotion_emoji) {
                showEmoji();
            } else if (v.getId() == R.id.rb_pic_emoji) {
                showPic();

            } else if (v.getId() == R.id.default_comment_layout) {
                // The first tap turns the one-key label into the refresh label and shows the
                // refresh icon; later taps only fill in the next default comment. Either way the
                // rating becomes full: 5 internally and 10 on the view.
                if (defaultCommentText.getText().equals(getContext().getString(R.string.base_onekey_comment))) {
                    defaultCommentText.setText(R.string.base_default_comment_refresh);
                    commentRefreshView.setVisibility(VISIBLE);
                }
                score = 5;
                scoreView.setScore(10.0F);
                nextDefaultComment();
            }
        }
    }

    /**
     * 更新数据
     *
     * @param score         分数
     * @param id            图片id
     * @param isDefault     是否可以使用默认评论
     */
    public void setData(int score, String comment, List<String> id, boolean isDefault) {
        // Integer halving keeps score on the internal scale while scoreView receives the raw
        // value; for example, 7 stores 3 and shows 7.
        this.score = score / 2;
        this.commentContent = comment;
        this.isDefault = isDefault;
        if (scoreView != null) {
            scoreView.setScore(score);
        }
        if (inputEditText != null) {
            if (commentContent != null) {
                inputEditText.setText(commentContent);
                float size = inputEditText.getTextSize();
                // The text is set again as emoji spans sized to the edit text's font, and the
                // cursor is then moved to the end.
                inputEditText.setText(EmojiRepository.toEmojiText(0, context, commentContent, size));
                Editable editable = inputEditText.getText();
                inputEditText.setSelection(editable.length());
            } else {
                inputEditText.setText("");
            }
        }
        // The one-key strip appears only when default comments are allowed and there is no
        // existing comment.
        if (isDefault) {
            if(commentContent == null || TextUtils.isEmpty(commentContent)){
                defaultCommentLayout.setVisibility(VISIBLE);
                defaultCommentText.setText(R.string.base_onekey_comment);
                commentRefreshView.setVisibility(GONE);
            }else{
                defaultCommentLayout.setVisibility(GONE);
            }
        } else {
            defaultCommentLayout.setVisibility(GONE);
        }
        // A non-empty id list replaces the picture row; null or an empty list clears it.
        if (id != null && id.size() > 0) {
            //组装并显示默认图片
            picGroupView.setPicDataList(id);
        } else {
            picGroupView.clear();
        }
    }

    /**
     * 选择表情
     */
    public final void showEmoji() {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // The fragment is reused across tab switches, with only its edit text link refreshed.
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state.
        if (emojiFragment == null) {
            emojiFragment = new EmoJiFragment();
        }
        emojiFragment.setEditText(inputEditText);
        transaction.replace(R.id.fl_emoji_contanier, emojiFragment).commitAllowingStateLoss();
    }

    /**
     * 展示图片选择
     */
    public final void showPic() {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (picFragment == null) {
            picFragment = new PicFragment();
        }
        // Same reuse pattern as showEmoji, pointing the picture fragment at the shared picture
        // group.
        picFragment.setGroupView(picGroupView);
        transaction.replace(R.id.fl_emoji_contanier, picFragment).commitAllowingStateLoss();
    }

    //默认评论索引
    public int defaultCommentIndex = 0;
    public boolean isDefault = false;

    /**
     * 切换下一条默认评论
     */
    public final void nextDefaultComment() {
        // Does nothing when there are fewer than two entries. The index wraps before use and
        // advances after it, so with three comments the taps show entries 0, 1, 2 and then 0
        // again.
        if (defaultComments != null && defaultComments.length > 1) {
            if (defaultCommentIndex >= defaultComments.length) {
                defaultCommentIndex = 0;
            }
            String text = defaultComments[defaultCommentIndex];
            inputEditText.setText(text);
            inputEditText.setSelection(text.length());
            defaultCommentIndex++;
        }
    }

    /**
     * 判断是否为默认评论
     */
    public final boolean isDefaultComment(CharSequence text) {
        if (text == null || defaultComments == null) {
            return false;
        }
        // Exact, case-sensitive match against the array; null text or a missing array gives false.
        String commentText = text.toString();
        for (int i = 0; i < defaultComments.length; i++) {
            if (commentText.equals(defaultComments[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * 更新默认评论
     */
    public void updateDefaultComment(CharSequence text) {
        // Keeps the strip in step with edits. Emptying the input restores the one-key label,
        // typing text that is not a default comment hides the strip, and text equal to a default
        // comment leaves the strip as it is.
        if (!isDefault) {
            return;
        }
        if (text == null || TextUtils.isEmpty(text)) {
            defaultCommentLayout.setVisibility(VISIBLE);
            defaultCommentText.setText(R.string.base_onekey_comment);
            commentRefreshView.setVisibility(GONE);
        } else if (defaultCommentLayout.getVisibility() == VISIBLE && !isDefaultComment(text)) {
            defaultCommentLayout.setVisibility(GONE);
        }
    }

    /**
     * 显示评论结果提示
     *
     * @param code    提交结果，0-失败, 1-提交成功
     * @param comment 评论内容
     */
    public void showResultToast(int code, String comment) {
        // Code 0 shows the network-unavailable message and keeps the panel open; code 1 closes the
        // panel and then shows success; any other code does nothing.
        if (0 == code) {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            toast = Toast.makeText(getContext(),
                    getContext().getString(R.string.base_network_unavailable), Toast.LENGTH_LONG);
            toast.show();
        } else if (1 == code) {
            setVisibility(GONE);
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            toast = Toast.makeText(getContext(),
                    getContext().getString(R.string.base_comment_submit_success), Toast.LENGTH_LONG);
            toast.show();
        }
    }

}
