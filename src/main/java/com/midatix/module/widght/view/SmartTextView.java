/*
 * A text view that hides itself (GONE) when it has neither text nor any compound drawable,
 * absolute or relative, and becomes VISIBLE as soon as either appears. The overridden text and
 * drawable setters call the superclass first and then re-check visibility, so the check always
 * sees the new content. The constructor runs the same check once after inflation, so an empty
 * declaration in XML starts out hidden.
 */
package com.midatix.module.widght.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;

/**
 * 支持自我管理可见性的 TextView
 */
public final class SmartTextView extends AppCompatTextView {

    public SmartTextView(Context context) {
        this(context, null);
    }

    public SmartTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SmartTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super so that text and drawables from the XML attributes are already applied
        // before the first check.
        updateVisibility();
    }

    /**
     * 是否为空内容
     */
    private boolean isEmptyContent() {
        // 文本内容是否为空
        if (!TextUtils.isEmpty(getText())) {
            return false;
        }

        // 绝对图标是否为空
        for (Drawable drawable : getCompoundDrawables()) {
            if (drawable != null) {
                return false;
            }
        }

        // 相对图标是否为空
        for (Drawable drawable : getCompoundDrawablesRelative()) {
            if (drawable != null) {
                return false;
            }
        }
        // Reached only when the text is null or zero-length and all eight drawable slots are null;
        // text made only of spaces still counts as content.
        return true;
    }

    private void updateVisibility() {
        if (isEmptyContent()) {
            // Visibility is set only when it differs from the target. INVISIBLE counts as not
            // VISIBLE, so it is switched to VISIBLE once content exists.
            if (getVisibility() != View.GONE) {
                setVisibility(View.GONE);
            }
        } else if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable start, @Nullable Drawable top,
                                     @Nullable Drawable end, @Nullable Drawable bottom) {
        super.setCompoundDrawables(start, top, end, bottom);
        updateVisibility();
    }

    @Override
    public void setCompoundDrawablesRelative(@Nullable Drawable start, @Nullable Drawable top,
                                             @Nullable Drawable end, @Nullable Drawable bottom) {
        super.setCompoundDrawablesRelative(start, top, end, bottom);
        updateVisibility();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        updateVisibility();
    }
}
