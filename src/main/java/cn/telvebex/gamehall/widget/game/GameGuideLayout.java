/*
 * Full-size overlay that steps through a queue of guide images, one per tap. setGuideData fills
 * the queue (the landscape set for type "0", the portrait set otherwise) and stores the drag
 * button, and showGuide displays the first image. Each tap drops the current image and shows the
 * next one; when the queue runs empty, the overlay hides itself, reveals the drag button and
 * notifies the optional listener. setGuideData must have stored a button before the last tap,
 * because the hide path uses it.
 */
package cn.telvebex.gamehall.widget.game;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.widget.DragFloatActionButton;

import java.util.ArrayList;

public class GameGuideLayout extends RelativeLayout {
    public ArrayList<Integer> guideImages = new ArrayList<>();
    public ImageView guideView;
    public DragFloatActionButton dragButton;
    public GuideOverListener guideOverListener;
    public GameGuideLayout(Context context) {
        this(context, null);
    }

    public GameGuideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameGuideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        guideView = new ImageView(context);
        // No children exist yet while the constructor runs, so the image view is added as the
        // first, full-size child.
        if (this.getChildCount() == 0) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            guideView.setLayoutParams(params);
            this.addView(guideView);
        }
        guideView.setOnClickListener(v -> onGuideClick(v));
    }

    /**
     * With three images a, b and c: the first tap removes a and shows b, the second shows c, and
     * the third empties the queue and takes the hide path.
     */
    private void onGuideClick(View v) {
        if (!guideImages.isEmpty()) {
            guideImages.remove(0);
        }

        if (guideImages.isEmpty()) {
            //全部展示完毕
            guideView.setClickable(false);
            guideView.setVisibility(GONE);
            this.setVisibility(GONE);
            // This throws if setGuideData never stored a button.
            dragButton.setVisibility(VISIBLE);
            if (guideOverListener != null) {
                guideOverListener.onGuideOver();
            }
        } else {
            guideView.setImageResource(guideImages.get(0));
        }
    }

    public void showGuide() {
        // With no images, only this layout is hidden; the drag button and the listener are left
        // alone.
        if (guideImages == null || guideImages.isEmpty()) {
            setVisibility(GONE);

        } else {
            guideView.setImageResource(guideImages.get(0));
        }
    }

    public void setGuideData(String mGameType, DragFloatActionButton dragButton) {
        // A null button returns before the queue is cleared, so the previous images and button are
        // kept.
        if (dragButton == null) {
            return;
        }
        if (!guideImages.isEmpty()) {
            guideImages.clear();
        }
        this.dragButton = dragButton;
        // TextUtils.equals is null-safe, so a null type selects the portrait set.
        if (TextUtils.equals(mGameType, "0")) {
            guideImages.add(R.mipmap.game_guide_landscape0);
            guideImages.add(R.mipmap.game_guide_landscape1);
            guideImages.add(R.mipmap.game_guide_landscape2);
        } else {
            guideImages.add(R.mipmap.game_guide_portrait0);
            guideImages.add(R.mipmap.game_guide_portrait1);
            guideImages.add(R.mipmap.game_guide_portrait2);
        }
    }

    public void setShowGuildeOverListener(GuideOverListener guideOverListener) {
        this.guideOverListener = guideOverListener;
    }

    public interface GuideOverListener{
        void onGuideOver();
    }
}
