/*
 * Draws each day cell of a sign-in calendar month grid, choosing labels, a translucent filled
 * circle and a points badge from the first scheme attached to the day. The constructor sets up
 * dp-sized paints and builds the badge bitmap once through createPointsBitmap, which reads the
 * context field and so must run after that field is set. updateSizes and drawDay override
 * MonthView hooks. drawDay positions every label from the inherited itemWidth, itemHeight and
 * textBaseLine fields, and most of its branches return as soon as their cell is drawn.
 */
package cn.telvebex.gamehall.widget.calendar.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import cn.telvebex.gamehall.R;
import cn.telvebex.gamehall.widget.calendar.MonthView;

import lib.app.core.calendar.bean.CalendarInfo;

public class CustomMonthView extends MonthView {
    /**
     * Circle radius in pixels. updateSizes derives it from the cell size, but drawDay overwrites
     * it with 22 dp on every call before any circle is drawn.
     */
    public int radius;
    public Paint todayTextPaint = new Paint();
    public Paint selectedTextPaint = new Paint();
    public Paint descriptionPaint = new Paint();
    public Paint dayTextPaint = new Paint();
    public Paint signedTextPaint = new Paint();
    public Paint circlePaint = new Paint();
    public Paint grayDayPaint = new Paint();
    public Paint unsignedTextPaint = new Paint();
    public Paint darkTextPaint = new Paint();
    public Paint pointsTextPaint = new Paint();
    public Paint whiteBoldTextPaint = new Paint();
    public Paint accentTextPaint = new Paint();
    public Paint redPaint = new Paint();
    public Paint grayCirclePaint = new Paint();
    public Paint highlightPaint = new Paint();
    public float smallGap;
    /**
     * Badge image scaled to 33x16 dp once in the constructor and reused for every cell that shows
     * a points multiplier.
     */
    public Bitmap pointsBitmap;
    /**
     * Used for dp conversions and resource loading; createPointsBitmap reads this field rather
     * than the constructor argument.
     */
    public Context context;

    public CustomMonthView(Context context) {
        super(context);
        this.context = context;
        // Must come after the context assignment above, since createPointsBitmap decodes its
        // resource through this field.
        pointsBitmap = createPointsBitmap();
        // Every text paint that drawDay uses is center-aligned, so the x passed to drawText is the
        // centre of the label.
        todayTextPaint.setTextSize(dp(context, 18));
        todayTextPaint.setColor(Color.parseColor("#00A680"));
        todayTextPaint.setAntiAlias(true);
        todayTextPaint.setFakeBoldText(true);
        todayTextPaint.setTextAlign(Paint.Align.CENTER);
        selectedTextPaint.setTextSize(dp(context, 13));
        selectedTextPaint.setColor(Color.parseColor("#FFFFFF"));
        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setFakeBoldText(true);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        descriptionPaint.setTextSize(dp(context, 13));
        descriptionPaint.setColor(Color.parseColor("#888888"));
        descriptionPaint.setAntiAlias(true);
        descriptionPaint.setFakeBoldText(true);
        descriptionPaint.setTextAlign(Paint.Align.CENTER);
        dayTextPaint.setTextSize(dp(context, 16));
        dayTextPaint.setColor(Color.parseColor("#FFFFFF"));
        dayTextPaint.setAntiAlias(true);
        dayTextPaint.setFakeBoldText(true);
        dayTextPaint.setTextAlign(Paint.Align.CENTER);
        signedTextPaint.setTextSize(dp(context, 8));
        signedTextPaint.setColor(Color.parseColor("#FFFFFF"));
        signedTextPaint.setAntiAlias(true);
        signedTextPaint.setTextAlign(Paint.Align.CENTER);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.parseColor("#00A680"));
        // Alpha 80 out of 255 leaves the filled sign-in circle largely transparent over the cell.
        circlePaint.setAlpha(80);
        grayDayPaint.setTextSize(dp(context, 16));
        grayDayPaint.setColor(Color.parseColor("#888888"));
        grayDayPaint.setAntiAlias(true);
        grayDayPaint.setFakeBoldText(true);
        grayDayPaint.setTextAlign(Paint.Align.CENTER);
        unsignedTextPaint.setTextSize(dp(context, 8));
        unsignedTextPaint.setColor(Color.parseColor("#BBBBBB"));
        unsignedTextPaint.setAntiAlias(true);
        unsignedTextPaint.setTextAlign(Paint.Align.CENTER);
        darkTextPaint.setTextSize(dp(context, 16));
        darkTextPaint.setColor(Color.parseColor("#222222"));
        darkTextPaint.setAntiAlias(true);
        darkTextPaint.setFakeBoldText(true);
        darkTextPaint.setTextAlign(Paint.Align.CENTER);
        pointsTextPaint.setTextSize(dp(context, 8));
        pointsTextPaint.setColor(Color.parseColor("#FFFFFF"));
        pointsTextPaint.setAntiAlias(true);
        pointsTextPaint.setTextAlign(Paint.Align.CENTER);
        whiteBoldTextPaint.setTextSize(dp(context, 8));
        whiteBoldTextPaint.setColor(Color.WHITE);
        whiteBoldTextPaint.setAntiAlias(true);
        whiteBoldTextPaint.setFakeBoldText(true);
        // No text size is set here; updateSizes copies it from the base class lunar text paint.
        accentTextPaint.setColor(0xFF489DFF);
        accentTextPaint.setAntiAlias(true);
        accentTextPaint.setTextAlign(Paint.Align.CENTER);

        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setTextAlign(Paint.Align.CENTER);
        highlightPaint.setFakeBoldText(true);
        highlightPaint.setColor(Color.WHITE);
        grayCirclePaint.setAntiAlias(true);
        grayCirclePaint.setStyle(Paint.Style.FILL);
        grayCirclePaint.setColor(0xFFEAEAEA);

        redPaint.setAntiAlias(true);
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setTextAlign(Paint.Align.CENTER);
        redPaint.setColor(Color.RED);

        smallGap = dp(getContext(), 7);
        dp(getContext(), 3);
        dp(context, 2);
        Paint.FontMetrics fontMetrics = highlightPaint.getFontMetrics();
        float offset = fontMetrics.descent;
        float offsetCompute = fontMetrics.bottom - fontMetrics.top;
        float otherOffset = fontMetrics.top;
        dp(getContext(), 1);

        // BlurMaskFilter is not applied on hardware-accelerated canvases on many Android versions,
        // so the view draws in a software layer for the blurred circles.
        setLayerType(View.LAYER_TYPE_SOFTWARE, selectedPaint);
        selectedPaint.setMaskFilter(new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID));
        setLayerType(View.LAYER_TYPE_SOFTWARE, highlightPaint);
        highlightPaint.setMaskFilter(new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID));
    }

    /**
     * Scales dp by screen density and rounds half up by adding 0.5 before truncating; e.g. 15 dp
     * at density 1.5 is 22.5 + 0.5 = 23.0, giving 23, and 18 dp at density 3 gives 54.
     */
    public static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    @Override
    public void updateSizes() {
        // Keeps accentTextPaint at the same size as the base class lunar text.
        accentTextPaint.setTextSize(curMonthLunarTextPaint.getTextSize());
        // Integer division runs before the multiply; e.g. a 100x120 cell gives min 100, 100 / 11 =
        // 9, times 5 = 45.
        this.radius = Math.min(this.itemWidth, this.itemHeight) / 11 * 5;
    }

    @Override
    public void drawBackground(Canvas canvas, CalendarInfo calendar, int x, int y) {

    }

    @Override
    public boolean drawSchemeFlag(Canvas canvas, CalendarInfo calendar, int x, int y, boolean hasScheme) {
        return true;
    }

    @Override
    public void drawDay(Canvas canvas, CalendarInfo calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // cx is the horizontal centre of the cell. top lifts the first text row a sixth of the
        // cell height above y, and that row's baseline is top + textBaseLine; e.g. itemHeight 120
        // at y 240 gives top 220.
        int cx = x + this.itemWidth / 2;
        int cy = this.itemHeight / 2 + y;
        int top = y - this.itemHeight / 6;
        // Fixed 22 dp radius for every circle drawn below, whatever updateSizes computed.
        radius = dp(context, 22);

        // With no scheme list, or a null first entry, the cell shows only its day number in
        // darkTextPaint.
        if (calendar.getSchemes() == null || calendar.getSchemes().get(0) == null) {
            canvas.drawText(String.valueOf(calendar.getDay()), (float) cx, (float) top + textBaseLine, darkTextPaint);
            return;
        }

        // Only the first scheme decides how the cell looks; the method reads no other entries.
        CalendarInfo.Scheme scheme = (CalendarInfo.Scheme) calendar.getSchemes().get(0);
        if (scheme != null) {
            // Today's cell shows 今天 (today) or the scheme description on its top row; the sign
            // state and the multiplier decide the rest.
            if (scheme.getIsToday() == 1) {
                if (scheme.getDescription() == null || scheme.getDescription().isEmpty()) {
                    if (scheme.getIsSign() == 1) {//今天,签到,不显示描述
                        // Moving cy up 3 dp centres the circle 3 dp above the cell's middle.
                        cy -= dp(context, 3);
                        canvas.drawCircle((float) cx, (float) cy, (float) this.radius, circlePaint);//圈子
                        canvas.drawText("今天", (float) cx, (float) top + textBaseLine, selectedTextPaint);
                        // The signed-in caption's baseline is textBaseLine + y + itemHeight / 10 -
                        // 4 dp; e.g. itemHeight 100, y 0 and density 2 give textBaseLine + 10 - 8
                        // = textBaseLine + 2.
                        canvas.drawText("已签到", (float) cx, textBaseLine + y + this.itemHeight / 10 - dp(context, 4), signedTextPaint);
                        return;
                    }
                    // Today but not signed in: no circle, just the today label, plus the badge
                    // when the multiplier exceeds 1.
                    canvas.drawText("今天", cx, top + textBaseLine, todayTextPaint);
                    if (scheme.getMultiple() > 1) {
                        int dx = dp(context, 15);
                        int dy = dp(context, 8);
                        int dx2 = dp(context, 17);
                        int dy2 = dp(context, 9);
                        // The badge's left edge is 15 dp left of cx and its top 8 dp below top.
                        // The multiplier text is centred 17 dp into the 33 dp badge, at cx + 2 dp,
                        // with its baseline 17 dp below top. A multiple of 1 or less draws no
                        // badge.
                        canvas.drawBitmap(pointsBitmap, cx - dx, top + dy, darkTextPaint);
                        canvas.drawText("积分x" + scheme.getMultiple(), cx - dx + dx2, top + dy + dy2, pointsTextPaint);
                    }
                } else {
                    //今天,已签到,显示描述
                    if (scheme.getIsSign() == 1) {
                        if (scheme.getIsSign() == 1) {
                            //描述
                            cy -= dp(context, 3);
                            canvas.drawCircle((float) cx, (float) cy, (float) this.radius, circlePaint);//圈子
                            canvas.drawText(scheme.getDescription(), (float) cx, (float) top + textBaseLine, selectedTextPaint);
                            //已签到
                            canvas.drawText("已签到", (float) cx, textBaseLine + y + this.itemHeight / 10 - dp(context, 4), signedTextPaint);
                            return;
                        }
                    }
                    // Today with a description but not signed in: the description takes the place
                    // of 今天, with the same optional badge.
                    canvas.drawText(scheme.getDescription(), cx, top + textBaseLine, descriptionPaint);
                    if (scheme.getMultiple() > 1) {
                        int dx = dp(context, 15);
                        int dy = dp(context, 8);
                        int dx2 = dp(context, 17);
                        int dy2 = dp(context, 9);
                        canvas.drawBitmap(pointsBitmap, cx - dx, top + dy, darkTextPaint);
                        canvas.drawText("积分x" + scheme.getMultiple(), cx - dx + dx2, top + dy + dy2, pointsTextPaint);
                    }
                }
            } else {
                // Other days. Sign state 1 draws the circle with 已签到 under the day number or
                // description. State 3 draws no circle and adds 未签到. Any other state falls through
                // to the multiplier and description checks.
                if (scheme.getIsSign() == 1) {
                    //描述
                    if (scheme.getDescription() == null || scheme.getDescription().isEmpty()) {
                        cy -= dp(context, 3);
                        canvas.drawCircle((float) cx, (float) cy, (float) this.radius, circlePaint);//圈子
                        // A signed day without a description shows its number in dayTextPaint over
                        // the circle.
                        canvas.drawText(String.valueOf(calendar.getDay()), (float) cx, (float) top + textBaseLine, dayTextPaint);
                        //已签到
                        canvas.drawText("已签到", (float) cx, textBaseLine + y + this.itemHeight / 10 - dp(context, 4), signedTextPaint);
                        return;
                    }
                    cy -= dp(context, 3);
                    canvas.drawCircle((float) cx, (float) cy, (float) this.radius, circlePaint);//圈子
                    // A signed day with a description shows the description in place of the
                    // number.
                    canvas.drawText(scheme.getDescription(), (float) cx, (float) top + textBaseLine, selectedTextPaint);
                    //已签到
                    canvas.drawText("已签到", (float) cx, textBaseLine + y + this.itemHeight / 10 - dp(context, 4), signedTextPaint);
                    return;
                } else if(scheme.getIsSign() == 3){
                    //描述
                    if (scheme.getDescription() == null || scheme.getDescription().isEmpty()) {
                        // Sign state 3 without a description falls back to the day number in
                        // grayDayPaint.
                        canvas.drawText(String.valueOf(calendar.getDay()), (float) cx, (float) top + textBaseLine, grayDayPaint);
                    } else {
                        canvas.drawText(scheme.getDescription(), (float) cx, (float) top + textBaseLine, descriptionPaint);
                    }
                    //未签到
                    canvas.drawText("未签到", (float) cx, textBaseLine + y + this.itemHeight / 10 - dp(context, 4), unsignedTextPaint);
                    return;
                }else if (scheme.getMultiple() > 1) {
                    // Multiplier above 1 on a non-today day: same badge geometry as on today's
                    // cell, under either the day number or the description in darkTextPaint.
                    if (scheme.getDescription() == null || scheme.getDescription().isEmpty()) {
                        int dx = dp(context, 15);
                        int dy = dp(context, 8);
                        int dx2 = dp(context, 17);
                        int dy2 = dp(context, 9);
                        canvas.drawText(String.valueOf(calendar.getDay()), cx, top + textBaseLine, darkTextPaint);
                        canvas.drawBitmap(pointsBitmap, cx - dx, top + dy, darkTextPaint);
                        canvas.drawText("积分x" + scheme.getMultiple(), cx - dx + dx2, top + dy + dy2, pointsTextPaint);
                    } else {
                        int dx = dp(context, 15);
                        int dy = dp(context, 8);
                        int dx2 = dp(context, 17);
                        int dy2 = dp(context, 9);
                        canvas.drawText(scheme.getDescription(), cx, top + textBaseLine, darkTextPaint);
                        canvas.drawBitmap(pointsBitmap, cx - dx, top + dy, darkTextPaint);
                        canvas.drawText("积分x" + scheme.getMultiple(), cx - dx + dx2, top + dy + dy2, pointsTextPaint);
                    }
                    return;
                } else if (scheme.getDescription() == null || scheme.getDescription().isEmpty()) {
                    // No sign state, multiplier or description: plain day number.
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, top + textBaseLine, darkTextPaint);
                    return;
                }

                //描述
                canvas.drawText(scheme.getDescription(), cx, top + textBaseLine, darkTextPaint);
            }
        }
    }

    /**
     * Decodes the bubble mipmap and scales it by a matrix to 33x16 dp with filtering; e.g. a 99x48
     * source at density 2 targets 66x32, so both factors are about 0.667. The X and Y factors are
     * separate, so the aspect ratio changes when the source proportions differ from 33:16.
     */
    public final Bitmap createPointsBitmap() {
        // 创建原始Bitmap位图
        Bitmap sourceBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.integral_bubble3x);

        // 获取原始Bitmap的宽高
        int sourceWidth = sourceBitmap.getWidth();
        int sourceHeight = sourceBitmap.getHeight();

        // 定义缩放后的目标宽高
        int targetWidth = dp(context, 33);
        int targetHeight = dp(context, 16);

        // 创建缩放矩阵
        Matrix matrix = new Matrix();
        float scaleX = (float) targetWidth / sourceWidth;
        float scaleY = (float) targetHeight / sourceHeight;
        matrix.postScale(scaleX, scaleY);

        // 使用矩阵进行缩放
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceWidth, sourceHeight, matrix, true);

        // 获取缩放后Bitmap的宽高
        int resultWidth = resultBitmap.getWidth();
        int resultHeight = resultBitmap.getHeight();
        return resultBitmap;
    }
}
