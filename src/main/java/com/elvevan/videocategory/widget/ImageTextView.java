/*
 * Compound view that inflates an image and a text view into itself and forwards image, text and
 * text-size setters to them.
 */
package com.elvevan.videocategory.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvevan.videocategory.R;

public class ImageTextView extends RelativeLayout {
    public Context context;
    public ImageView imageView = null;
    public TextView textView = null;

    public ImageView getmImgView() {
        return imageView;
    }

    public TextView getmTextView() {
        return textView;
    }

    /**
     * The only constructor takes attrs, so the view is made from XML or with both arguments in
     * code. CENTER_CROP is set after inflating and overrides any scale type in the layout.
     */
    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.cmdc_imgtextview, this, true);
        this.context = context;
        imageView = (ImageView) this.findViewById(R.id.img);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.textView = (TextView) findViewById(R.id.text);
    }

    // 设置图片
    public void setImageResource(int resId) {
        this.imageView.setImageResource(resId);
    }

    // 设置文字
    public void setText(String text) {
        this.textView.setText(text);
    }

    // 设置文字大小
    public void setTextSize(float size) {
        // TextView.setTextSize(float) treats size as scaled pixels (sp).
        this.textView.setTextSize(size);
    }
}
