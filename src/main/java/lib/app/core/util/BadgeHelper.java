/*
 * Marks game cards in two ways. First, it draws coloured squares on an ImageView's overlay: a
 * left-hand "联运" badge and a right-hand member mark. Each drawable is stored in the view's tag
 * under a resource key, so a later call can find it again and remove it. Second, it sets a game
 * name with a coloured "免费" or "会员" suffix, and sets underlined link text. The name suffix depends
 * on freeSign and memberGameLevel. These fields persist between calls, so a bind that takes only a
 * name uses whatever was set last until reset().
 */
package lib.app.core.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.model.bean.GameDetail;

import lib.app.core.util.DensityUtil;

/**
 * 游戏卡片的标注：图标左上角的联运角标、右上角的会员标记，游戏名后的“会员 / 免费”标签，以及链接样式的文字。
 */
public class BadgeHelper {

    /**
     * Colours in ARGB. Badge and mark fill the squares, and the two tag colours fill the suffix
     * text.
     */
    private static final int BADGE_COLOR = Color.parseColor("#FF8A00");
    private static final int MARK_COLOR = Color.parseColor("#D9A441");
    private static final int VIP_TAG_COLOR = Color.parseColor("#C9892B");
    private static final int FREE_TAG_COLOR = Color.parseColor("#10C74C");

    /**
     * The free flag and member level used by bindGameName(TextView, String). The GameDetail
     * overload overwrites both on each call.
     */
    private int freeSign;
    private int memberGameLevel;

    public BadgeHelper(Context context) {
    }

    // ---- 图标角标

    private static void overlay(ImageView view, int key, int color, boolean left, int size, int margin) {
        // Any earlier drawable under the same key is removed first, so repeated calls replace the
        // badge instead of piling them up.
        clear(view, key);
        if (view == null) {
            return;
        }
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(color);
        // Corners round at a quarter of the size. For example, size 40 gives a radius of 10.
        badge.setCornerRadius(size / 4f);
        // Before layout the view width is 0, so three badge widths are assumed instead. For
        // example, size 60 and margin 0 give width 180, and a right-hand square spans 120 to 180.
        int width = view.getWidth() > 0 ? view.getWidth() : size * 3;
        int l = left ? margin : width - margin - size;
        badge.setBounds(l, margin, l + size, margin + size);
        view.getOverlay().add(badge);
        // The drawable is kept under the key so that clear() can remove exactly this one later.
        view.setTag(key, badge);
    }

    private static void clear(ImageView view, int key) {
        if (view == null) {
            return;
        }
        Object old = view.getTag(key);
        // Only a Drawable stored under the key is removed from the overlay, and the tag is cleared
        // in every case.
        if (old instanceof Drawable) {
            view.getOverlay().remove((Drawable) old);
        }
        view.setTag(key, null);
    }

    /**
     * 联运角标
     */
    public void showBadge(ImageView view, int size, int margin) {
        overlay(view, R.id.game_badge, BADGE_COLOR, true, size, margin);
    }

    public void showBadge(ImageView view) {
        // A 20 dp square at the top-left corner with no margin.
        showBadge(view, DensityUtil.dp2px(20f), 0);
    }

    public void addBadge(ImageView view, int size, int margin) {
        showBadge(view, size, margin);
    }

    public void hideBadge(ImageView view) {
        clear(view, R.id.game_badge);
    }

    public void clearBadge(ImageView view) {
        hideBadge(view);
    }

    public void removeBadge(ImageView view) {
        hideBadge(view);
    }

    /**
     * 会员标记
     */
    public void applyMark(ImageView view) {
        // A 16 dp square placed at the top-right corner.
        overlay(view, R.id.game_mark, MARK_COLOR, false, DensityUtil.dp2px(16f), 0);
    }

    public void clearMark(ImageView view) {
        clear(view, R.id.game_mark);
    }

    // ---- 游戏名

    public void reset() {
        freeSign = 0;
        memberGameLevel = 0;
    }

    public void setFreeSign(int freeSign) {
        this.freeSign = freeSign;
    }

    public void setMemberGameLevel(int memberGameLevel) {
        this.memberGameLevel = memberGameLevel;
    }

    public void setMemberLevel(int memberGameLevel) {
        setMemberGameLevel(memberGameLevel);
    }

    /**
     * The name followed by "免费" for a free game or "会员" for a member game, as set before.
     */
    public void bindGameName(TextView view, String name) {
        if (view == null) {
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(name == null ? "" : name);
        // A free game wins: with freeSign 1, the member tag is not shown even for a member game. A
        // freeSign of anything but 1 with a member level of 0 gives no tag.
        if (freeSign == 1) {
            appendTag(text, "免费", FREE_TAG_COLOR);
        } else if (memberGameLevel != 0) {
            appendTag(text, "会员", VIP_TAG_COLOR);
        }
        view.setText(text);
    }

    private static void appendTag(SpannableStringBuilder text, String tag, int color) {
        // The span begins after the added space, so only the tag text is coloured. For example,
        // "Foo" becomes "Foo 免费" with the span covering 4 to 6.
        int start = text.length() + 1;
        text.append(' ').append(tag);
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void bindName(TextView view, String name) {
        bindGameName(view, name);
    }

    public void bindGameName(TextView view, GameDetail detail) {
        // A null detail changes nothing, not even the stored flags.
        if (detail == null) {
            return;
        }
        setFreeSign(detail.freeSign);
        setMemberGameLevel(detail.memberGameLevel);
        bindGameName(view, detail.gameName);
    }

    public void setGameName(TextView view, GameDetail detail) {
        bindGameName(view, detail);
    }

    public void bindLabel(TextView view, GameDetail detail) {
        bindGameName(view, detail);
    }

    public void bindGameInfo(TextView view, GameDetail detail) {
        bindGameName(view, detail);
    }

    // ---- 链接文字

    /**
     * Underlined link text such as "查看更多".
     */
    public void applyText(TextView view, String text) {
        // Null or empty text returns early, so the view keeps its earlier text.
        if (view == null || TextUtils.isEmpty(text)) {
            return;
        }
        SpannableString link = new SpannableString(text);
        link.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(link);
    }

    public void setLabelText(TextView view, String text) {
        applyText(view, text);
    }
}
