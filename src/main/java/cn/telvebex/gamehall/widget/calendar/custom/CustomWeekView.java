/*
 * Draws one week row of a calendar: a filled disc behind today when it is not selected, a blurred
 * circle for the selected day, a corner badge with scheme text, a small dot near the bottom, and
 * the day number over lunar or solar-term text. The constructor derives the badge geometry from dp
 * values and font metrics, and updateSizes sets the circle radius from the cell size. drawDay
 * recolours the inherited text paints for each cell before drawing.
 */
package cn.telvebex.gamehall.widget.calendar.custom;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import cn.telvebex.gamehall.widget.calendar.WeekView;

import lib.app.core.calendar.bean.CalendarInfo;

public class CustomWeekView extends WeekView {
    public int radius;
    public Paint schemeTextPaint = new Paint();
    public Paint solarTermPaint = new Paint();
    public Paint dotPaint = new Paint();

    public Paint todayCirclePaint = new Paint();
    public Paint schemeCirclePaint = new Paint();

    /**
     * Badge circle radius; gap is the badge's margin from the cell edges and also sets the dot's
     * height.
     */
    public float schemeRadius;
    public int gap;
    public float textOffset;
    /**
     * Used as the dot's radius in drawDot.
     */
    public float dotOffset;

    public CustomWeekView(Context context) {
        super(context);

        schemeTextPaint.setTextSize(dp(context, 8));
        schemeTextPaint.setColor(Color.WHITE);
        schemeTextPaint.setAntiAlias(true);
        schemeTextPaint.setFakeBoldText(true);

        solarTermPaint.setColor(0xFF489DFF);
        solarTermPaint.setAntiAlias(true);
        solarTermPaint.setTextAlign(Paint.Align.CENTER);

        schemeCirclePaint.setAntiAlias(true);
        schemeCirclePaint.setStyle(Paint.Style.FILL);
        schemeCirclePaint.setTextAlign(Paint.Align.CENTER);
        schemeCirclePaint.setFakeBoldText(true);
        schemeCirclePaint.setColor(Color.WHITE);

        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(Color.RED);

        todayCirclePaint.setAntiAlias(true);
        todayCirclePaint.setStyle(Paint.Style.FILL);
        todayCirclePaint.setColor(0xFFEAEAEA);

        schemeRadius = dp(getContext(), 7);
        gap = dp(getContext(), 3);
        dotOffset = dp(context, 2);
        Paint.FontMetrics fontMetrics = schemeCirclePaint.getFontMetrics();
        // Badge text baseline measured down from gap: schemeRadius minus descent, plus half the
        // line height, plus 1 dp.
        textOffset = (schemeRadius - fontMetrics.descent) + ((fontMetrics.bottom - fontMetrics.top) / 2)
                + dp(getContext(), 1);

        // Software layer so the BlurMaskFilter on the selected and badge circles is drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, selectedPaint);
        selectedPaint.setMaskFilter(new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID));
        setLayerType(View.LAYER_TYPE_SOFTWARE, schemeCirclePaint);
        schemeCirclePaint.setMaskFilter(new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID));
    }

    public static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    @Override
    public void updateSizes() {
        solarTermPaint.setTextSize(curMonthLunarTextPaint.getTextSize());
        // Integer division first; e.g. a 90x110 cell gives 90 / 11 = 8, times 5 = 40.
        this.radius = Math.min(this.itemWidth, this.itemHeight) / 11 * 5;
    }

    @Override
    public void drawDot(Canvas canvas, CalendarInfo calendar, int x) {
        // The dot is white on the selected day and gray otherwise. Its centre sits 3 * gap above
        // the cell bottom; e.g. gap 6 in a 100 px cell puts it at y 82.
        dotPaint.setColor(isSelectedDay(calendar) ? Color.WHITE : Color.GRAY);
        canvas.drawCircle(x + itemWidth / 2, itemHeight - 3 * gap, dotOffset, dotPaint);
    }

    @Override
    public boolean drawSelectedCircle(Canvas canvas, CalendarInfo calendar, int x, boolean hasScheme) {
        // The selected circle is centred in the cell, so drawDay's today disc and this circle
        // share one centre and one radius.
        canvas.drawCircle(x + itemWidth / 2, itemHeight / 2, radius, selectedPaint);
        return true;
    }

    @Override
    public void drawDay(Canvas canvas, CalendarInfo calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + itemWidth / 2;
        int cy = itemHeight / 2;

        // This row has no y offset, so top is negative: the day number's baseline is textBaseLine
        // - itemHeight / 6 and the lunar line's is textBaseLine + itemHeight / 10.
        int top = -itemHeight / 6;
        if (calendar.isCurrentDay() && !isSelected) {
            canvas.drawCircle(cx, cy, radius, todayCirclePaint);
        }

        if (hasScheme) {
            // The badge circle's centre is gap + schemeRadius / 2 in from the right edge. Its text
            // starts schemeRadius / 2 further left, because schemeTextPaint keeps the default left
            // alignment.
            canvas.drawCircle(x + itemWidth - gap - schemeRadius / 2, gap + schemeRadius, schemeRadius, schemeCirclePaint);
            // Only the badge text takes the scheme colour; the circle keeps schemeCirclePaint's
            // colour.
            schemeTextPaint.setColor(calendar.getSchemeColor());
            canvas.drawText(calendar.getScheme(), x + itemWidth - gap - schemeRadius, gap + textOffset, schemeTextPaint);
        }

        // These paints are shared across cells, so both branches set all six colours; otherwise a
        // weekend colour would carry into the next weekday.
        if (calendar.isWeekend() && calendar.isCurrentMonth()) {
            this.curMonthTextPaint.setColor(0xFF489DFF);
            curMonthLunarTextPaint.setColor(0xFF489DFF);
            schemeDayTextPaint.setColor(0xFF489DFF);
            this.schemeLunarTextPaint.setColor(0xFF489DFF);
            this.otherMonthLunarTextPaint.setColor(0xFF489DFF);
            this.otherMonthTextPaint.setColor(0xFF489DFF);
        } else {
            this.curMonthTextPaint.setColor(0xFF333333);
            curMonthLunarTextPaint.setColor(0xFFCFCFCF);
            schemeDayTextPaint.setColor(0xFF333333);
            this.schemeLunarTextPaint.setColor(0xFFCFCFCF);
            this.otherMonthTextPaint.setColor(0xFFE1E1E1);
            this.otherMonthLunarTextPaint.setColor(0xFFE1E1E1);
        }
        // Selection wins over a scheme, and a scheme wins over the plain styles.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, textBaseLine + top, selectedDayTextPaint);
            canvas.drawText(calendar.getLunar(), cx, textBaseLine + itemHeight / 10, selectedLunarTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, textBaseLine + top, calendar.isCurrentMonth() ? schemeDayTextPaint : this.otherMonthTextPaint);
            // A non-empty solar term switches the second line to solarTermPaint.
            canvas.drawText(calendar.getLunar(), cx, textBaseLine + itemHeight / 10, TextUtils.isEmpty(calendar.getSolarTerm()) ? this.schemeLunarTextPaint : solarTermPaint);
        } else {
            // In plain cells today's paint wins, then current-month, then other-month; the lunar
            // line uses solarTermPaint only when the day is not today.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, textBaseLine + top, calendar.isCurrentDay() ? currentDayTextPaint : calendar.isCurrentMonth() ? this.curMonthTextPaint : this.otherMonthTextPaint);
            canvas.drawText(calendar.getLunar(), cx, textBaseLine + itemHeight / 10,
                    calendar.isCurrentDay() ? currentDayLunarTextPaint : TextUtils.isEmpty(calendar.getSolarTerm()) ? (calendar.isCurrentMonth() ? curMonthLunarTextPaint : this.otherMonthLunarTextPaint) : solarTermPaint);
        }
    }
}
