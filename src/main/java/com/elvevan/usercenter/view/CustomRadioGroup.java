/*
 * Keeps at most one RadioButton checked among those found at any depth inside its children, laid
 * out vertically. addView counts the buttons in each new child and records any that is already
 * checked. The hierarchy delegate then gives each button an id and the shared internal listener,
 * and removes that listener when the child leaves. When a button becomes checked, the internal
 * listener unchecks the previously recorded one and records the new id. The checking flag stops
 * the callback this causes from re-entering. Listeners receive a position derived from the id, not
 * the id itself.
 */
package com.elvevan.usercenter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

public class CustomRadioGroup extends LinearLayout {
    // holds the checked id; the selection is empty by default
    public int checkedId = -1;
    /**
     * Receives a 1-based position computed in setCheckedId, not the raw view id.
     */
    public OnItemCheckedListener onCheckedChangeListener;
    /**
     * One instance is shared by every button in the group. It is attached in onChildViewAdded and
     * cleared in onChildViewRemoved.
     */
    public CompoundButton.OnCheckedChangeListener internalCheckedListener;
    public HierarchyChangeDelegate hierarchyDelegate;
    /**
     * True while the group itself changes a button's state, so CheckedChangeHandler ignores the
     * callbacks this causes.
     */
    public boolean checking = false;
    /**
     * Total RadioButtons found across added children. It is only ever increased and is the divisor
     * for the reported position.
     */
    public int radioButtonCount = 0;

    public interface OnItemCheckedListener {
        void onItemChecked(CustomRadioGroup group, @IdRes int checkedId);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        @Override
        public void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {

            // A missing layout_width or layout_height falls back to WRAP_CONTENT instead of being
            // required.
            height = a.hasValue(heightAttr)
                    ? a.getLayoutDimension(heightAttr, "layout_height")
                    : WRAP_CONTENT;

            width = a.hasValue(widthAttr)
                    ? a.getLayoutDimension(widthAttr, "layout_width")
                    : WRAP_CONTENT;
        }
    }

    public CustomRadioGroup(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        init();
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // On Android O and later, a group left at automatic autofill importance is marked
        // important for autofill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && getImportantForAutofill() == IMPORTANT_FOR_AUTOFILL_AUTO) {
            setImportantForAutofill(IMPORTANT_FOR_AUTOFILL_YES);
        }
        setOrientation(LinearLayout.VERTICAL);

        init();
    }


    /**
     * 每次添加子view，累加其中RadioButton的个数
     * 如果子view为RadioButton，就尝试获取其自身选中状态，如果为选中状态，则取消其他已选中的item。
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Runs before super.addView, so these buttons do not yet have the internal listener or,
        // unless checked, generated ids. Those are set in onChildViewAdded during the super call.
        List<RadioButton> radioButtons = findRadioButtons(child);
        // Counting happens before setCheckedId below, so radioButtonCount already includes the new
        // buttons when it is used as a divisor.
        if (null != radioButtons && radioButtons.size() > 0) {
            radioButtonCount += radioButtons.size();
            for (RadioButton item : radioButtons) {
                if (item.isChecked()) {
                    // A checked button needs a real id now, because checkedId records it before
                    // onChildViewAdded would assign one.
                    if (item.getId() == View.NO_ID) {
                        item.setId(View.generateViewId());
                    }
                    checking = true;

                    // The previous button is already attached and carries the internal listener,
                    // so checking makes that listener return early when the button is unchecked.
                    if (checkedId != -1) {
                        //取消已经选中控件
                        setButtonChecked(checkedId, false);
                    }

                    checking = false;
                    //标记新的值
                    setCheckedId(item.getId());
                }
            }
        }
        super.addView(child, index, params);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's LayoutParams count as valid for children.
        return p instanceof CustomRadioGroup.LayoutParams;
    }

    @Override
    public LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new CustomRadioGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public CustomRadioGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new CustomRadioGroup.LayoutParams(getContext(), attrs);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return CustomRadioGroup.class.getName();
    }


    /**
     * @return the id of the currently selected radio button in this group
     */
    @IdRes
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // checks the appropriate radio button as requested in the XML file
        if (checkedId != -1) {
            // checking keeps the internal listener from treating this as a button change.
            // setCheckedId then reports the id again, which reaches a listener only if one was set
            // before inflation finished.
            checking = true;
            //选中子radioButton
            setButtonChecked(checkedId, true);
            checking = false;
            //变更选中id的值
            setCheckedId(checkedId);
        }
    }

    public void setOnCheckedChangeListener(OnItemCheckedListener listener) {
        onCheckedChangeListener = listener;
    }

    /**
     * 变更当选中id值
     * 回调中传递的是按id对按钮总数取余得到的位置（从1开始）
     */
    private void setCheckedId(@IdRes int id) {
        checkedId = id;
        if (onCheckedChangeListener != null) {
            // Example: with three buttons whose ids are 7, 8 and 9, 7 % 3 gives 1 and 8 % 3 gives
            // 2, while 9 % 3 gives 0, which the next line maps to 3.
            int userPosition = checkedId % radioButtonCount;
            userPosition = userPosition == 0 ? radioButtonCount : userPosition;
            onCheckedChangeListener.onItemChecked(this, userPosition);
        }
    }

    /**
     * 设置子view的选中状态
     *
     * @param id      子view的id
     * @param checked 是否选中
     */
    public final void setButtonChecked(int id, boolean checked) {
        // findViewById searches this group and all its descendants, so nested buttons are found.
        // An id that is not found, or that belongs to a view that is not a RadioButton, is
        // ignored.
        View checkedView = findViewById(id);
        if (null != checkedView && checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }


    /**
     * Replacing the delegate would skip the id and listener setup for new buttons, so the caller's
     * listener is stored and called after that setup instead.
     */
    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // the user listener is delegated to our pass-through listener
        hierarchyDelegate.userListener = listener;
    }

    /**
     * Called from each constructor. The delegate is installed through super because this class's
     * override only stores a user listener.
     */
    public final void init() {
        internalCheckedListener = new CheckedChangeHandler();
        hierarchyDelegate = new HierarchyChangeDelegate();
        super.setOnHierarchyChangeListener(hierarchyDelegate);
    }

    /**
     * 处理子view选中状态更改
     */
    private class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Without this guard, unchecking the old button would run this handler and record the
            // old id as checked again.
            if (checking) {
                return;
            }
            checking = true;

            if (checkedId != -1) {
                //取消已经选中控件
                setButtonChecked(checkedId, false);
            }

            checking = false;
            //标记新的值
            setCheckedId(buttonView.getId());
        }
    }

    public final List<RadioButton> findRadioButtons(View view) {
        // Walks depth-first in child order. A null view gives an empty list, never null.
        List<RadioButton> list = new ArrayList<>();
        if (null != view) {
            if (view instanceof RadioButton) {
                list.add((RadioButton) view);

            } else if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = viewGroup.getChildAt(i);
                    //递归查询所有子类
                    List<RadioButton> radioButtons = findRadioButtons(child);
                    list.addAll(radioButtons);
                }

            }
        }
        return list;

    }

    /**
     * 处理子view出现移除或者添加时的变更
     */
    private class HierarchyChangeDelegate implements OnHierarchyChangeListener {
        public OnHierarchyChangeListener userListener;

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (parent == CustomRadioGroup.this) {
                List<RadioButton> radioButtons = findRadioButtons(child);
                if (null != radioButtons && radioButtons.size() > 0) {
                    for (RadioButton item : radioButtons) {
                        final int id = item.getId();
                        // generates an id if it's missing
                        if (id == View.NO_ID) {
                            item.setId(View.generateViewId());
                        }
                        //添加 item事件
                        item.setOnCheckedChangeListener(internalCheckedListener);
                    }
                }
            }
            //保留用户设置state changed
            if (null != userListener) {
                userListener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Detaching the listener means a removed button no longer changes this group's
            // selection.
            if (parent == CustomRadioGroup.this) {
                List<RadioButton> radioButtons = findRadioButtons(child);
                if (null != radioButtons && radioButtons.size() > 0) {
                    for (RadioButton item : radioButtons) {
                        item.setOnCheckedChangeListener(null);
                    }
                }
            }
            if (null != userListener) {
                userListener.onChildViewRemoved(parent, child);
            }
        }
    }
}
