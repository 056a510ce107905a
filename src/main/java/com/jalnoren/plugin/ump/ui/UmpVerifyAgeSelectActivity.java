/*
 * Verify screen where the parent scrolls a horizontal picker of years, from the current year back
 * to 1900, and confirms a birth year. The list holds a "----" placeholder where currentYear minus
 * minAge would sit, and the picker opens on it with confirm disabled. The first real move removes
 * the placeholder, keeps the picked year selected and enables confirm. onConfirm then turns the
 * year into an age and checks it against minAge and UmpManager.MAX_AGE. A wrong answer goes
 * through onVerifyFailed, whose refreshContent rebuilds the list with the placeholder and greys
 * confirm again, and all clicks, arrows included, share one 500 ms debounce.
 */
package com.jalnoren.plugin.ump.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.jalnoren.app.App;
import com.jalnoren.plugin.ump.R;
import com.jalnoren.plugin.ump.databinding.UmpVerifyActivityAgeSelectBinding;
import com.jalnoren.plugin.ump.manager.UmpCallbackHolder;
import com.jalnoren.plugin.ump.manager.UmpManager;
import com.jalnoren.plugin.ump.ui.widget.NumberPicker;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

import java.util.ArrayList;
import java.util.List;

import jonathanfinerty.once.Once;

/**
 * 家长验证-时间选择轮播验证
 */

public class UmpVerifyAgeSelectActivity extends BaseUmpVerifyActivity implements View.OnClickListener {

    private NumberPicker picker; // 年份选择的轮播控件
    private UmpVerifyActivityAgeSelectBinding binding;
    protected ImageView confirmButton; // 确认按钮
    /**
     * Holds year strings in descending order plus, until the first change, the placeholder; the
     * picker's displayed values and max are rebuilt from it whenever it changes.
     */
    protected final List<String> yearList = new ArrayList<>(); // 可选中的年份范围
    protected AutoTextView confirmText; // 确定按钮的文字
    /**
     * Captured from the layout in bindViews so disableConfirm can put the original text colour
     * back.
     */
    private ColorStateList confirmTextColors; // 确定按钮文字的初始颜色
    /**
     * Index of the placeholder, which equals minAge because the list starts at the current year
     * and drops one year per slot.
     */
    private int selectedIndex; // 占位符在列表中的位置
    /**
     * Guards the one-time placeholder removal; reset whenever the list is rebuilt.
     */
    private boolean placeholderRemoved = false; // 占位符是否已被移除

    @Override
    protected void refreshContent() {
        // Same order as the first start: rebuild the list, reapply it to the picker so it moves
        // back to the placeholder, then grey out confirm.
        placeholderRemoved = false;
        // 重建年份列表
        buildYearList();
        // 配置样式
        setupPicker();
        // 默认置灰确认按钮
        disableConfirm();
    }

    @Override
    protected int getLineThreshold() {
        // Questions of three or more lines get the tighter line height in styleContent.
        return 3;
    }

    @Override
    protected View initContentView() {
        binding = UmpVerifyActivityAgeSelectBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        // super.initData runs first so currentYear and minAge are set before the list is built,
        // and the list must exist before initView hands its size and selectedIndex to the picker.
        super.initData();
        //初始化 LIST 的可选择范围
        buildYearList();
    }

    @Override
    protected void initListener() {
        // Looks up views in rootView and uses picker, so initView, which inflates the layout and
        // calls setupPicker, must have run first.
        super.initListener();
        // 前一个按钮
        View left = rootView.findViewById(R.id.ump_verify_ic_arrow_left);
        // 后一个按钮
        View right = rootView.findViewById(R.id.ump_verify_ic_arrow_right);
        // 确认按钮
        View confirmBtn = rootView.findViewById(R.id.ump_verify_ic_btn_conform);
        // 关闭按钮
        View close = rootView.findViewById(R.id.ump_verify_ic_close);
        // 设置点击监听
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        close.setOnClickListener(this);
        // 首次改变选中项时移除占位符并启用确认按钮
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                log("onValueChange:oldVal =" + oldVal + ",newVal = " + newVal);
                // 只处理一次占位符的逻辑
                if (!placeholderRemoved && oldVal != newVal) {
                    enableConfirm();
                    // The label is read before removal, because removing the placeholder shifts
                    // every later entry down by one.
                    int value = picker.getValue();
                    String label = yearList.get(value);
                    // For example, with minAge 16 the placeholder is at 16; moving to 17 picks the
                    // year 16 years before now, which sits at 16 after removal, and the picker is
                    // reset to that index with one entry fewer.
                    placeholderRemoved = true;
                    yearList.remove(selectedIndex); // 移除占位符
                    int index = yearList.indexOf(label);
                    picker.setDisplayedValues(yearList.toArray(new String[0]));
                    picker.setMaxValue(yearList.size() - 1);
                    picker.setValue(index);
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        if (App.get().isCurScreenVertical) {
            // 竖屏幕
            rootView = binding.typeSelectPortrait.inflate();
        } else {
            //横屏幕
            rootView = binding.typeSelectLandscape.inflate();
        }
        styleContent();
        decorateTips();
        bindViews();
        setupPicker();
        disableConfirm();
        updateCloseIcon();
    }

    @Override
    public void onClick(View v) {
        // Every button here shares the 500 ms debounce under the base TAG, so a fast second arrow
        // tap is dropped too.
        if (Once.beenDone(500L, TAG)) {
            return; // 防抖
        }
        Once.markDone(TAG);
        int id = v.getId();
        if (id == R.id.ump_verify_ic_btn_conform) {
            // 确认(就是提交已经选择好的值)
            onConfirm();
        } else if (id == R.id.ump_verify_ic_arrow_left) {
            // 选择上一项
            if (picker.getValue() > 0) {
                // Arrows step one slot at a time and are ignored at either end of the list.
                picker.stepValue(false, 1);
            }
        } else if (id == R.id.ump_verify_ic_arrow_right) {
            // 选择下一项
            if (picker.getValue() < yearList.size() - 1) {
                picker.stepValue(true, 1);
            }
        } else if (id == R.id.ump_verify_ic_close) {
            // Reports false for the result and true for the close flag; this branch does not call
            // finish itself.
            UmpCallbackHolder.getInstance().getVerifyCallback().onConsentFormResult(this, false, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        View left = rootView.findViewById(R.id.ump_verify_ic_arrow_left);
        View right = rootView.findViewById(R.id.ump_verify_ic_arrow_right);
        View close = rootView.findViewById(R.id.ump_verify_ic_close);
        // 加点击音效的动画
        left.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        right.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        close.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        confirmText = rootView.findViewById(R.id.ump_verify_ic_btn_txt);
        // Stored before enableConfirm or disableConfirm changes the colour.
        confirmTextColors = confirmText.getTextColors();
        confirmButton = rootView.findViewById(R.id.ump_verify_ic_btn_conform);
        confirmButton.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
    }

    private void setupPicker() {
        // Selected and normal text sizes are unit counts scaled by AutoLayout: 80 and 56 in
        // portrait, 90 and 68 in landscape.
        int selectedTextSize = App.get().isCurScreenVertical ? 80 : 90;
        int normalSize = App.get().isCurScreenVertical ? 56 : 68;
        // Also called from refreshContent, so range, values and selection are reapplied to the
        // same picker each time.
        picker = rootView.findViewById(R.id.ump_verify_picker);
        picker.setOrientation(LinearLayout.HORIZONTAL);// 横向显示
        picker.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);// 隐藏分割线
        picker.setFadingEdgeEnabled(false);// 关闭边缘渐隐
        picker.setMinValue(0);// 最小值
        picker.setDividerColor(ContextCompat.getColor(this, com.ralbetec.jalnoren.autolayout.R.color.transparent)); // 隐藏分割线
        // Range and labels come from yearList, so the picker covers exactly its entries,
        // placeholder included.
        picker.setMaxValue(yearList.size() - 1);// 最大值为数据长度-1
        picker.setDisplayedValues(yearList.toArray(new String[0]));// 设置要显示的数据
        // Starts on the placeholder slot when one was inserted.
        picker.setValue(selectedIndex);// 设置初始值
        // 被选中的样式(颜色，大小，加粗)
        picker.setSelectedTextColor(Color.parseColor("#3E59BE"));// 设置字体颜色
        picker.setSelectedTextSize(selectedTextSize * AutoLayout.getUnitSize());// 设置选项的字体大小
        picker.setSelectedTypeface(Typeface.DEFAULT_BOLD);// 设置字体加粗
        // 未被选中的样式(颜色，大小，加粗)
        picker.setTextColor(Color.parseColor("#7D9EED")); // 设置非选中字体颜色
        picker.setTextSize(normalSize * AutoLayout.getUnitSize()); // 设置非选中字体大小
        picker.setTypeface(Typeface.DEFAULT_BOLD); // 非选中字体加粗
    }

    /**
     * 初始化年份列表
     */
    private void buildYearList() {
        // The default birth year is the one that gives exactly minAge.
        int initialYear = currentYear - minAge;
        yearList.clear();
        // 从当前年份倒序排列到1900
        for (int year = currentYear; year >= 1900; year--) {
            yearList.add(String.valueOf(year));
        }
        // Found, at index minAge, only when minAge lies between 0 and currentYear minus 1900;
        // otherwise no placeholder is added and selectedIndex keeps its previous value.
        int index = yearList.indexOf(String.valueOf(initialYear));
        if (index != -1) {
            //定位到默认年份的位置
            selectedIndex = index;
            // Inserting pushes the default year one slot later, so the placeholder takes its
            // place: minAge 16 puts "----" at 16 and that year at 17.
            yearList.add(index, "----");// 使用占位符，待用户改变选择时移除
        }
    }

    private void onConfirm() {
        // Confirm is enabled only after the placeholder is gone, so the index normally points at a
        // year string.
        int pickedIndex = picker.getValue();
        try {
            LogUtil.d(TAG, "当前选中的年份是：" + yearList.get(pickedIndex));
            int value = Integer.parseInt(yearList.get(pickedIndex));
            int age = currentYear - value;
            // Same age rule as the keypad screen: the answer passes when currentYear minus the
            // picked year lies between minAge and MAX_AGE inclusive.
            if (age >= minAge && age <= UmpManager.MAX_AGE) {
                hideContent();
                // Success passes true for the result and false for the close flag without
                // finishing here.
                UmpCallbackHolder.getInstance().getVerifyCallback().onConsentFormResult(this, true, false);
            } else {
                onVerifyFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按钮置灰(针对那个确定按钮)
     */
    protected void disableConfirm() {
        // Any exception is printed and ignored, leaving the button as it was.
        try {
            confirmButton.setEnabled(false);// 禁用按钮
            // The disabled look comes from a separate drawable, not only from the enabled flag.
            confirmButton.setImageResource(R.drawable.um_age_select_btn_disable);// 置灰
            confirmText.setTextColor(confirmTextColors);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启用确认按钮（恢复正常样式）
     */
    protected void enableConfirm() {
        try {
            // Called from the first value change, so confirm lights up once the placeholder has
            // been removed.
            confirmButton.setEnabled(true);// 启用按钮
            confirmButton.setImageResource(R.drawable.ump_verify_ic_btn);// 恢复正常样式
            // disableConfirm restores the layout's original colour.
            confirmText.setTextColor(Color.parseColor("#FFFFFF"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
