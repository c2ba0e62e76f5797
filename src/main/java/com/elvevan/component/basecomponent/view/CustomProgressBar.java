/*
 * A progress bar that draws a label over its track, with the label's color and sometimes the fill
 * chosen by a numeric state code. setState swaps the progress drawable through updateDrawable
 * before storing the new code. onDraw maps known codes, and any other code as 101, to
 * drawProgress. drawProgress calls applyStateColor to set the text color and, for some codes, the
 * bar's progress, then centers the label. The mutators are synchronized and call invalidate to
 * schedule a redraw.
 */
package com.elvevan.component.basecomponent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.elvevan.component.basecomponent.R;
import com.elvevan.component.basecomponent.utils.SystemUtils;

/**
 * description: 按状态显示文字的进度条
 */
public class CustomProgressBar extends ProgressBar {
    /**
     * Shared by all label drawing. applyStateColor sets its color before each label is drawn.
     */
    public Paint paint;
    public Context context;
    /**
     * The label drawn over the bar. It falls back to a download string when the XML attribute is
     * absent and is replaced by setText or setProgress(float, String).
     */
    public String text;
    public float textSize;
    /**
     * The current state code. It starts at 101, and onDraw draws unknown codes as 101.
     */
    public int state;
    public PorterDuffXfermode xfermode;  // 混合模式
    /**
     * The percent from 0 to 100, kept as a float from setProgress(float, String). State 105
     * redraws the fill from this value.
     */
    public float progress;  // 下载百分比
    /**
     * Set from XML only. It picks the starting drawable and the label color in state 101.
     */
    public boolean showBgTheme;
    /**
     * Starts equal to showBgTheme, and updateDrawable clears it for states 102 and 105. Nothing
     * here sets it back to true, so after one of those states, codes 103, 106 and 107 use the
     * theme color.
     */
    public boolean bgThemeApplied; // 为true时部分状态文字为白色

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(context, attrs);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Determinate mode, so the drawable follows setProgress values. The maximum is set to 100
        // further down to match a percent scale.
        setIndeterminate(false);
        setIndeterminateDrawable(ContextCompat.getDrawable(this.context, android.R.drawable.progress_indeterminate_horizontal));
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.customprogressbar);
        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            text = arr.getString(R.styleable.customprogressbar_text);

            if (text == null) {
                text = getResources().getString(R.string.base_package_download);
            }

            // The default of 14 is in sp and is converted to pixels with spToPx.
            textSize = arr.getDimension(R.styleable.customprogressbar_textSize, SystemUtils.spToPx(this.context, 14));
            showBgTheme = arr.getBoolean(R.styleable.customprogressbar_showbgtheme, false);
            bgThemeApplied = showBgTheme;
        } finally {
            arr.recycle();
        }

        // Chooses the starting track drawable. updateDrawable picks it again when the state
        // changes.
        if (showBgTheme) {
            setProgressDrawable(ContextCompat.getDrawable(this.context, R.drawable.base_shape_progress_finish_bg));
        } else {
            setProgressDrawable(ContextCompat.getDrawable(this.context, R.drawable.base_shape_progress_bg));
        }
        setMax(100);
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // White is only a starting color, because applyStateColor overrides it before every draw.
        paint.setColor(Color.WHITE);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        // This starting value matters because setState compares against it, so calling
        // setState(101) first does nothing.
        state = 101;
    }

    public int getState() {
        return this.state;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super draws the progress drawable first, so the label lands on top of it.
        super.onDraw(canvas);

        // Each known code passes itself. Any other code, 106 included, is drawn as 101.
        switch (state) {
            case 101:
                drawProgress(canvas, 101, true);
                break;
            case 102:
                drawProgress(canvas, 102, true);
                break;
            case 103:
                drawProgress(canvas, 103, true);
                break;
            case 104:
                drawProgress(canvas, 104, true);
                break;
            case 105:
                drawProgress(canvas, 105, true);
                break;
            case 107:
                drawProgress(canvas, 107, true);
                break;
            default:
                drawProgress(canvas, 101, true);
                break;

        }
    }

    /**
     * 设置最新百分比
     *
     * @param progress 数值
     * @param text     文字
     */
    synchronized public void setProgress(float progress, String text) {
        // ProgressBar stores an int, so 42.7 shows as 42 on the bar while the progress field keeps
        // 42.7.
        super.setProgress((int) progress);
        this.progress = progress;
        this.text = text;
        invalidate();
    }


    /**
     * 设置最新状态
     *
     * @param state 状态
     */
    synchronized public void setState(int state) {
        // A call with the current state returns early, with no drawable reset and no redraw.
        // updateDrawable needs the old state, so it runs before the field changes.
        if (this.state != state) {
            updateDrawable(state, this.state);
            this.state = state;
            invalidate();
        }
    }

    /**
     * 设置最新名字
     *
     * @param text 文字
     */
    synchronized public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /*
     * 绘制状态文字
     */
    public final void drawProgress(Canvas canvas, int type, boolean isLoadAsset) {
        float offsetSpan = 5f;  // dp
        // The color, and for some states the bar's progress, are set before the label is measured.
        applyStateColor(type);

        String label = text;
        // A label made only of digits, such as "45", is skipped and only the bar is drawn.
        if (TextUtils.isDigitsOnly(label)) {
            return;
        }

        Rect textBounds = new Rect();
        paint.getTextBounds(label, 0, label.length(), textBounds);

        if (isLoadAsset) {
            // The text bounds are relative to the baseline, so subtracting their center from the
            // view's center centers the ink. For example, a 200 by 40 view with bounds from x 0 to
            // 60 and y -20 to 4 gives x 100 - 30 = 70 and a baseline at 20 - (-8) = 28.
            canvas.drawText(label, getWidth() / 2 - textBounds.centerX(), getHeight() / 2 - textBounds.centerY(), paint);
        } else {
            Bitmap bmpDownload = getStateBitmap(type);
            float textX = getWidth() / 2 - measureTextOffset(bmpDownload.getWidth(), textBounds.centerX(), offsetSpan, true);
            float textY = getHeight() / 2 - textBounds.centerY();
            canvas.drawText(label, textX, textY, paint);

            float bitmapX = getWidth() / 2 - bmpDownload.getWidth() - measureTextOffset(bmpDownload.getWidth(), textBounds.centerX(), offsetSpan, false);
            float bitmapY = getHeight() / 2 - bmpDownload.getHeight() / 2;
            canvas.drawBitmap(bmpDownload, bitmapX, bitmapY, paint);

            if (type == 101) {
                return;
            } else {
                Bitmap textLayer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(textLayer);

                c.drawBitmap(bmpDownload, bitmapX, bitmapY, paint);
                c.drawText(label, textX, textY, paint);

                paint.setXfermode(xfermode);
                paint.setColor(Color.WHITE);
                c.drawRect(new RectF(0, 0, getWidth() * progress / 100, getHeight()), paint);
                canvas.drawBitmap(textLayer, 0, 0, null);
                paint.setXfermode(null);

                if (!bmpDownload.isRecycled()) {
                    bmpDownload.isRecycled();
                }

                if (!textLayer.isRecycled()) {
                    textLayer.recycle();
                }
            }
        }
    }

    /**
     * Besides the color, codes 101, 104 and unknown codes force the bar to 100, and 105 restores
     * the stored percent. Codes 102, 103, 106 and 107 leave the bar's value as it is.
     */
    public final void applyStateColor(int type) {
        switch (type) {
            case 101:
                setProgress(100);
                if (showBgTheme) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(ContextCompat.getColor(context, R.color.base_theme_color));
                }
                break;
            case 102:
                paint.setColor(ContextCompat.getColor(context, R.color.base_theme_color));
                break;
            case 103:
                if (bgThemeApplied) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(ContextCompat.getColor(context, R.color.base_theme_color));
                }
                break;
            case 104:
                setProgress(100);
                paint.setColor(Color.WHITE);
                break;
            case 105:
                // 按当前百分比绘制进度
                float tempProgress = progress;
                // Zero or negative percents are clamped to 0, and positive ones are truncated, so
                // for example 37.9 becomes 37.
                if (tempProgress > 0) {
                    setProgress((int) tempProgress);
                } else {
                    setProgress(0);
                }
                paint.setColor(ContextCompat.getColor(context, R.color.base_theme_color));
                break;
            case 106:
                if (bgThemeApplied) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(ContextCompat.getColor(context, R.color.base_theme_color));
                }
                break;
            case 107:
                if (bgThemeApplied) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(ContextCompat.getColor(context, R.color.base_theme_color));
                }
                break;
            default:
                setProgress(100);
                paint.setColor(ContextCompat.getColor(context, R.color.base_theme_color));
                break;

        }
    }

    public final Bitmap getStateBitmap(int type) {
        return null;
    }

    /**
     * 测量所占Textview的偏移量
     *
     * @param bitmapW    图片宽度
     * @param textHalfW  文字中心横坐标
     * @param offsetSpan 图片与文字的间距
     * @param isLeft     true文字偏移，false图片偏移
     * @return 偏移量
     */
    public final float measureTextOffset(float bitmapW, float textHalfW, float offsetSpan, boolean isLeft) {
        float halfW = (bitmapW + SystemUtils.dpToPx((int) offsetSpan) + (textHalfW * 2)) / 2;
        if (isLeft) { // 需要偏移
            return (halfW - bitmapW - offsetSpan);
        } else {
            return (halfW - bitmapW);
        }
    }

    /**
     * 不同状态下更换背景
     *
     * @param state    状态
     * @param preState 之前的状态
     */
    public final void updateDrawable(int state, int preState) {
        // Chooses the track drawable from the new state. Codes 102 and 105 use the layered
        // drawable and also clear bgThemeApplied, and 104 uses the finish background.
        if (state == 105 || state == 102) {
            bgThemeApplied = false;
            setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.base_layer_list_progress));
        } else if (state == 104) {
            setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.base_shape_progress_finish_bg));
        } else if (!showBgTheme && preState == 104 && (state == 106 || state == 103 || state == 107)) {
            setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.base_shape_progress_bg));
        } else if (state == 101) {
            if (showBgTheme) {
                setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.base_shape_progress_finish_bg));
            } else {
                setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.base_shape_progress_bg));
            }
        }
    }
}
