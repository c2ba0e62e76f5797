/*
 * Draws a rounded horizontal progress bar. A white rounded rectangle is painted first, then the
 * same rectangle is filled through a bitmap shader whose cached bitmap is colored only up to the
 * progress fraction of the width. onMeasure sizes the view and, on its first pass, builds the
 * paints, the inset rect and the cache bitmap, so drawing depends on measurement having run first.
 * setProgress clamps and stores the value, and setStop switches the fill between the loading and
 * stop colors; while stopped, progress updates are ignored.
 */
package cn.telvebex.gamehall.widget.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.telvebex.gamehall.R;

public class DownloadProgressBar extends View {

    public Paint progressPaint;
    public Paint borderPaint;
    public Bitmap cacheBitmap;
    public BitmapShader shader;
    public RectF rect;
    /**
     * radius and borderWidth are pixel values read in readAttributes; currentColor is the fill
     * color that drawProgress applies.
     */
    public int loadingColor, stopColor, currentColor, radius, borderWidth;
    public Canvas cacheCanvas;
    public boolean stop = false;
    public float maxProgress = 100, progress;
    /**
     * Given in dp and converted to pixels in onMeasure.
     */
    public int defaultHeight = 18;
    public PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

    public DownloadProgressBar(Context context) {
        this(context, null);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    public final int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // The cast truncates, so 18 dp at density 2.75 gives 49.5 and becomes 49 px.
        return (int) (dp * density);
    }

    public final void initPaints() {
        //初始化画笔
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStrokeWidth(borderWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);

        // Inset by borderWidth on every side and built from the measured size, so it needs
        // setMeasuredDimension to have run already.
        rect = new RectF(borderWidth, borderWidth, getMeasuredWidth() - borderWidth, getMeasuredHeight() - borderWidth);
        currentColor = loadingColor;
        createCacheBitmap();
    }

    public final void drawBorder(final Canvas canvas) {
        borderPaint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawRoundRect(rect, radius, radius, borderPaint);
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DownloadProgressBar);
        try {
            loadingColor = a.getColor(R.styleable.DownloadProgressBar_loadingColor, Color.parseColor("#40c4ff"));
            stopColor = a.getColor(R.styleable.DownloadProgressBar_stopColor, Color.parseColor("#ff9800"));
            radius = (int) a.getDimension(R.styleable.DownloadProgressBar_radius, 1);
            borderWidth = (int) a.getDimension(R.styleable.DownloadProgressBar_borderWidth, 1);
        } finally {
            a.recycle();
        }
    }

    public final void createCacheBitmap() {
        // The bitmap is borderWidth smaller than the view on each axis; Bitmap.createBitmap throws
        // if either size comes out zero or negative, for example when the measured width is 0.
        cacheBitmap = Bitmap.createBitmap(getMeasuredWidth() - borderWidth, getMeasuredHeight() - borderWidth, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);
    }

    @SuppressLint("WrongConstant")
    public final void drawProgress(final Canvas canvas) {
        progressPaint.setColor(currentColor);
        // The fill width is the progress fraction of the view width: progress 40 of 100 on a 300
        // px view gives 120 px.
        float w = progress / (float) maxProgress * getMeasuredWidth();
        // Clearing first means a lower progress than the last frame leaves no stale fill behind.
        cacheBitmap.eraseColor(Color.TRANSPARENT);
        cacheCanvas.save();
        // The clip limits drawColor to the span from 0 to w, so the rest of the bitmap stays
        // transparent.
        cacheCanvas.clipRect(0, 0, w, getMeasuredHeight());
        cacheCanvas.drawColor(currentColor);
        cacheCanvas.restore();
        if (!stop) {
            progressPaint.setXfermode(xfermode);
            progressPaint.setXfermode(null);
        }
        // The shader maps the bitmap from the canvas origin, so the rounded rect shows color only
        // where the bitmap was filled, and the white background shows through elsewhere; CLAMP
        // repeats edge pixels past the bitmap's bounds.
        shader = new BitmapShader(cacheBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        progressPaint.setShader(shader);
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background goes first so the progress fill is painted over it.
        drawBorder(canvas);
        drawProgress(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        // AT_MOST and UNSPECIFIED both take the 18 dp default without checking the AT_MOST limit;
        // only EXACTLY uses the given size.
        switch (specHeightMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                height = dpToPx(defaultHeight);
                break;
            case MeasureSpec.EXACTLY:
                height = specHeightSize;
                break;
            default:
                height = 0;
                break;
        }
        // The width always comes from the spec size, whatever the width mode.
        setMeasuredDimension(specWidthSize, height);

        // initPaints runs only while cacheBitmap is null, which is the first measure, so the rect
        // and bitmap keep that first measured size.
        if (null == cacheBitmap) {
            initPaints();
        }
    }

    public void setProgress(float progress) {
        if (!stop) {
            // Values at or above the maximum are clamped: 120 with a maximum of 100 stores 100.
            // Negative values are stored unchanged.
            if (progress < maxProgress) {
                this.progress = progress;
            } else {
                this.progress = maxProgress;
            }
            invalidate();
        }
    }

    public void setStop(boolean stop) {
        this.stop = stop;
        // Only the color changes; the stored progress stays, so resuming continues from the same
        // fill width.
        if (this.stop)
            currentColor = stopColor;
        else
            currentColor = loadingColor;
        invalidate();
    }
}
