/*
 * Verify screen where the parent types a birth year on an on-screen keypad. initView inflates the
 * portrait or landscape variant into rootView, styles it and listens to the input widget. When the
 * widget reports a finished entry, the year is turned into an age and checked against minAge and
 * UmpManager.MAX_AGE. A pass hides the content and reports success to the shared verify callback;
 * a fail goes through onVerifyFailed, which clears the input via refreshContent. Keypad and close
 * taps all arrive at onClick, wired up in initListener once rootView exists.
 */
package com.jalnoren.plugin.ump.ui;

import android.os.Bundle;
import android.view.View;

import com.jalnoren.app.App;
import com.jalnoren.plugin.ump.R;
import com.jalnoren.plugin.ump.databinding.UmpVerifyActivityAgeInputBinding;
import com.jalnoren.plugin.ump.manager.UmpCallbackHolder;
import com.jalnoren.plugin.ump.manager.UmpManager;
import com.jalnoren.plugin.ump.ui.widget.UmpInputTextView;
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.ralbetec.jalnoren.utils.BBSoundUtil;

import jonathanfinerty.once.Once;

/**
 * 家长验证-数字键盘输入验证
 */

public class UmpVerifyAgeInputActivity extends BaseUmpVerifyActivity implements View.OnClickListener {

    private UmpInputTextView inputView; // 输入的数字的RootView
    private UmpVerifyActivityAgeInputBinding binding;

    @Override
    protected int getLineThreshold() {
        // Questions of four or more lines get the tighter line height in styleContent.
        return 4;
    }

    @Override
    protected void refreshContent() {
        // Called by onVerifyFailed so the next attempt starts from an empty entry.
        inputView.clearInput();
    }

    @Override
    protected View initContentView() {
        binding = UmpVerifyActivityAgeInputBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Uses rootView, so initView must already have inflated the layout.
        bindClickListeners();
    }

    @Override
    protected void initView() {
        super.initView();
        // Only one of the two layout stubs is inflated, and every later findViewById goes through
        // the chosen rootView.
        if (App.get().isCurScreenVertical) {
            // 竖屏幕
            rootView = binding.typeSelectPortrait.inflate();
        } else {
            //横屏幕
            rootView = binding.typeSelectLandscape.inflate();
        }
        styleContent();
        decorateTips();
        styleInputLine();
        inputView = rootView.findViewById(R.id.ump_verify_input_txt);
        inputView.setOnInputListener(new UmpInputTextView.OnInputListener() {
            @Override
            public void onInputChanged(String input, boolean end) {
                log("输入的内容：" + input);
                // Partial input is only logged; the age check runs once the widget flags the entry
                // as complete.
                if (end) {
                    try {
                        int value = Integer.parseInt(input);
                        // For example, with minAge 16, a year 20 below the current one gives age
                        // 20 and passes if that does not exceed MAX_AGE; a year later than the
                        // current one gives a negative age and fails.
                        int age = currentYear - value;
                        if (age >= minAge && age <= UmpManager.MAX_AGE) {
                            hideContent();
                            // Success passes true for the result and false for the close flag; the
                            // activity is handed over and not finished here.
                            UmpCallbackHolder.getInstance().getVerifyCallback().onConsentFormResult(UmpVerifyAgeInputActivity.this, true, false);
                        } else {
                            onVerifyFailed();
                        }
                    } catch (Exception e) {
                        // A non-numeric or empty entry makes parseInt throw and counts as a wrong
                        // answer.
                        e.printStackTrace();
                        onVerifyFailed();
                    }
                }
            }
        });
        updateCloseIcon();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ump_verify_ic_close) {
            // Only the close key is debounced: a second tap within 500 ms is dropped. The key is the
            // shared TAG, so both verify screens share one debounce. Keypad keys are taken as typed.
            if (Once.beenDone(500L, TAG)) {
                return;// 防抖处理
            }
            Once.markDone(TAG);
            // Closing reports false for the result and true for the close flag, then ends this
            // screen.
            UmpCallbackHolder.getInstance().getVerifyCallback().onConsentFormResult(this, false, true);
            finish();
        } else {
            // 数字键盘按键
            BBSoundUtil.get().playClickSound();
            // The pressed view's id is passed on, so the input widget decides which digit or
            // delete it stands for.
            inputView.handleKey(id);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 绑定按钮的点击事件
     */
    private void bindClickListeners() {
        // 带缩放和音效的关闭按钮
        View close = rootView.findViewById(R.id.ump_verify_ic_close);
        // Only the close icon gets the scale-and-sound touch effect; keypad keys play the click
        // sound from onClick instead.
        close.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        close.setOnClickListener(this);
        // Ten digit keys and delete share this activity as listener and are told apart by view id.
        rootView.findViewById(R.id.umpNumberLayoutOne).setOnClickListener(this);
        rootView.findViewById(R.id.umpNumberLayoutTwo).setOnClickListener(this);
        rootView.findViewById(R.id.umpNumberLayoutThree).setOnClickListener(this);
        rootView.findViewById(R.id.umpNumberLayoutFour).setOnClickListener(this);
        rootView.findViewById(R.id.umpNumberLayoutFive).setOnClickListener(this);
        rootView.findViewById(R.id.umpNumberLayoutSix).setOnClickListener(this);
        rootView.findViewById(R.id.umpNumberLayoutSeven).setOnClickListener(this);
        rootView.findViewById(R.id.umpNumberLayoutEight).setOnClickListener(this);
        rootView.findViewById(R.id.umpNumberLayoutNine).setOnClickListener(this);
        rootView.findViewById(R.id.umpNumberLayoutZero).setOnClickListener(this);
        rootView.findViewById(R.id.umpNumberLayoutDelete).setOnClickListener(this);
    }

    /**
     * 设置输入框下划线的样式
     */
    private void styleInputLine() {
        View line = rootView.findViewById(R.id.ump_verify_input_line);
        // Skipped when the inflated layout has no underline view.
        if (line != null) {
            ShapeBuilder.create().radius(2f).solid(R.color.ump_input_under_line).build(line);
        }
    }
}
