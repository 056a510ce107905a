/*
 * Shows a multiplication captcha: two question digits appear as images and the user types the
 * product on a 0–9 keypad, one digit per tap. Intent extras read in preInit configure the view
 * model in onFirstResume, and the question and title LiveData observers set up in onPostInit
 * update the images and heading. Each tap goes through onClick to inputDigit, which builds
 * inputNumber, colours the typed digits and, once an answer can be judged, hands it to
 * checkAnswer. checkAnswer judges it 300 ms later on the shared handler. It then ends the activity
 * with result 1 on success or 0 on lockout, or resets the input and asks for a new question. The
 * inputLocked flag is shared by these steps to block taps while the screen is settling or an
 * answer is being judged.
 */
package com.ralbetec.jalnoren.verify.activity.multi.inland;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.verify.R;
import com.ralbetec.jalnoren.verify.VerifyConfig;
import com.ralbetec.jalnoren.verify.activity.ViewModelActivity;
import com.ralbetec.jalnoren.verify.activity.multi.MultiVerifyViewModel;
import com.ralbetec.jalnoren.verify.base.analytics.Analytics;
import com.ralbetec.jalnoren.verify.base.manager.VerifyShaJiaManager;
import com.ralbetec.jalnoren.verify.bean.TitleInfo;
import com.ralbetec.jalnoren.verify.utils.ClickFilter;
import com.ralbetec.jalnoren.verify.utils.LifecycleTracker;
import com.ralbetec.jalnoren.verify.utils.OrientationHelper2;

public class InLandMultiVerifyActivity extends ViewModelActivity<MultiVerifyViewModel> implements View.OnClickListener {

    /**
     * Starts true so taps are ignored until onResume clears it after 500 ms; checkAnswer sets it
     * again while an answer is pending.
     */
    public boolean inputLocked = true;
    public int verifyType;
    public String title;
    public int titleKind;
    public int requestCode;
    public boolean requestVoice;
    public int voiceId;

    public AutoStrokeTextView titleView;
    public ImageView questionImage1, questionImage2;
    public ImageView userResultImage1, userResultImage2;
    public ImageView multiImage;

    public View number1Layout, number2Layout, number3Layout, number4Layout, number5Layout;
    public View number6Layout, number7Layout, number8Layout, number9Layout, number0Layout;
    /**
     * Digits typed so far for the current question, accumulated in base 10; only reset to 0 after
     * a wrong answer that does not lock.
     */
    public int inputNumber;
    public View rootView;
    public RelativeLayout contentView;
    public static final String TAG3 = "InLandMultiVerifyActivity";

    /**
     * Runs the delayed answer check; the close and back paths clear its queue so no pending check
     * runs after the activity starts finishing.
     */
    public Handler handler = new Handler();
    public View closeButton;
    /**
     * Incremented once per judged answer in checkAnswer and compared with VerifyConfig's maximum
     * error count.
     */
    public int errorCount = 0;
    /**
     * Passed to every VerifyShaJiaManager show and click record; the shown code never changes it
     * from the empty string.
     */
    public String recordTag = "";

    /**
     * Reads the launch extras; when an extra is absent the defaults are verify type 1, request
     * code 272, voice enabled and voice id -1.
     */
    @Override
    public void preInit() {
        title = getIntent().getStringExtra("TITLE");
        verifyType = getIntent().getIntExtra("VERIFY_TYPE", 1);
        titleKind = getIntent().getIntExtra("TITLE_KIND", 0);
        requestCode = getIntent().getIntExtra("REQUEST_CODE", 272);
        requestVoice = getIntent().getBooleanExtra("REQUEST_VOICE", true);
        voiceId = getIntent().getIntExtra("VOICE_ID", -1);
    }

    /**
     * Picks the landscape or portrait layout from the current orientation, so both layouts must
     * define the same view ids used in onLayoutReady.
     */
    @Override
    public int getLayoutId() {
        boolean isLandscape = OrientationHelper2.getInstance().isLandscape(this);
        if (isLandscape) {
            return R.layout.verify_activity_multi_spe;
        }
        return R.layout.verify_activity_multi_spe_portrait;
    }

    /**
     * Does not call super; the activity is ended through finishWithResult(-1) after pending checks
     * are dropped and a cancel event is logged.
     */
    @Override
    public void onBackPressed() {
        handler.removeCallbacksAndMessages(null);
        Analytics.get().cancel(verifyType, requestCode, titleKind);
        finishWithResult(-1);
    }

    /**
     * Pushes the intent values into the view model once, then logs the show event and records it
     * under recordTag.
     */
    @Override
    public void onFirstResume() {
        viewModel.setDifficulty(verifyType);
        viewModel.setEnabled(requestVoice);
        viewModel.setOverrideVoiceId(voiceId);
        viewModel.submitAnswer(titleKind);

        Analytics.get().onVerifyShow(verifyType, requestCode, titleKind);
        VerifyShaJiaManager.get().recordShow(recordTag);
    }

    /**
     * Each question value must hold two entries that are valid indexes into the view model's digit
     * image array; any exception while registering is only printed.
     */
    @Override
    public void onPostInit() {
        try {
            viewModel.getQuestionLiveData().observe(this, new Observer<int[]>() {
                @Override
                public void onChanged(int[] ints) {
                    questionImage1.setImageResource(viewModel.getDigitImageIds()[ints[0]]);
                    questionImage2.setImageResource(viewModel.getDigitImageIds()[ints[1]]);
                    // A new question clears the previous answer images.
                    hideResultImages();
                }
            });
            // Every result value is routed to updateTitle, which may still ignore it when a
            // configured or intent title exists.
            viewModel.getResultLiveData().observe(this, this::updateTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideResultImages() {
        userResultImage1.setVisibility(View.GONE);
        userResultImage2.setVisibility(View.GONE);
    }

    /**
     * Runs after the layout is inflated; every findViewById here must succeed before the listeners
     * below are attached, because later methods use these fields without null checks.
     */
    @Override
    public void onLayoutReady() {

        closeButton = findViewById(R.id.close);
        questionImage1 = findViewById(R.id.question_number1);
        questionImage2 = findViewById(R.id.question_number2);
        userResultImage1 = findViewById(R.id.user_result1);
        userResultImage2 = findViewById(R.id.user_result2);
        number0Layout = findViewById(R.id.number0_layout);
        number1Layout = findViewById(R.id.number1_layout);
        number2Layout = findViewById(R.id.number2_layout);
        number3Layout = findViewById(R.id.number3_layout);
        number4Layout = findViewById(R.id.number4_layout);
        number5Layout = findViewById(R.id.number5_layout);
        number6Layout = findViewById(R.id.number6_layout);
        number7Layout = findViewById(R.id.number7_layout);
        number8Layout = findViewById(R.id.number8_layout);
        number9Layout = findViewById(R.id.number9_layout);

        //添加点击音效
        BBAnimatorUtil.setClickSound(number0Layout);
        BBAnimatorUtil.setClickSound(number1Layout);
        BBAnimatorUtil.setClickSound(number2Layout);
        BBAnimatorUtil.setClickSound(number3Layout);
        BBAnimatorUtil.setClickSound(number4Layout);
        BBAnimatorUtil.setClickSound(number5Layout);
        BBAnimatorUtil.setClickSound(number6Layout);
        BBAnimatorUtil.setClickSound(number7Layout);
        BBAnimatorUtil.setClickSound(number8Layout);
        BBAnimatorUtil.setClickSound(number9Layout);
        BBAnimatorUtil.setClickSound(closeButton);

        rootView = findViewById(R.id.verify_id_root_view);
        contentView = findViewById(R.id.verify_content_view);
        multiImage = findViewById(R.id.ivMulti);


        // The typed-answer images start with the question colour; inputDigit later switches them
        // between this colour and the result colour.
        questionImage1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));
        questionImage2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));
        userResultImage1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));
        userResultImage2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));
        multiImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_multi));

        titleView = findViewById(R.id.verify_title);
        titleView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.verify_title));

        number1Layout.setOnClickListener(this);
        number2Layout.setOnClickListener(this);
        number3Layout.setOnClickListener(this);
        number4Layout.setOnClickListener(this);
        number5Layout.setOnClickListener(this);
        number6Layout.setOnClickListener(this);
        number7Layout.setOnClickListener(this);
        number8Layout.setOnClickListener(this);
        number9Layout.setOnClickListener(this);
        number0Layout.setOnClickListener(this);
        // A tap on the root outside the content acts like close: onClick logs a cancel and
        // finishes with -1.
        rootView.setOnClickListener(this);
        //拦截内容区域的点击，避免传到根布局触发关闭
        contentView.setOnClickListener(v -> {

        });
        // The close button has its own handler instead of onClick, so it still works while
        // inputLocked is true.
        closeButton.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        // Taps on the same view less than 1000 ms apart are dropped, so a double tap does not log
        // or finish twice.
        if (!ClickFilter.isFastClick(view, 1000)) {
            handler.removeCallbacksAndMessages(null);
            Analytics.get().cancel(verifyType, requestCode, titleKind);
            VerifyShaJiaManager.get().recordClick("关闭弹窗", recordTag);
            finishWithResult(-1);
        }
    }

    /**
     * 根据titleKind来显示title的文字和大小
     */
    public final void updateTitle(TitleInfo titleInfo) {

        // Title priority is: a one-off title from VerifyConfig (cleared after use so only the next
        // screen shows it), then the intent title, then the TitleInfo chosen by titleKind.
        if (!TextUtils.isEmpty(VerifyConfig.get().getTitle())) {
            titleView.setText(String.valueOf(VerifyConfig.get().getTitle()));
            VerifyConfig.get().setTitle("");
            return;
        }

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            return;
        }
        if (titleInfo == null) {
            return;
        }

        // Kinds 1 and 2 keep the layout's text size, kind 7 uses the pay-banner string, and every
        // other kind uses the 44-unit large text.
        switch (titleKind) {
            case 1:
            case 2: {
                showDefaultTitle(titleInfo);

                break;
            }
            case 7: {
                showPayBannerTitle();
                break;
            }
            default: {
                showLargeTitle(titleInfo);
                break;
            }
        }

    }

    public final void showLargeTitle(TitleInfo titleInfo) {

        titleView.setTextUnitSize(44);
        titleView.setText(titleInfo.getTitle());

        onTitleShown(titleInfo);
    }

    public final void showDefaultTitle(TitleInfo titleInfo) {
        titleView.setText(titleInfo.getTitle());

        onTitleShown(titleInfo);
    }

    /**
     * The 44-unit size is applied only when the string resource replaces a missing title; a
     * supplied title keeps the current size.
     */
    public final void showPayBannerTitle() {
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.verify_title_pay_banner);
            titleView.setTextUnitSize(44);
        }
        titleView.setText(title);

        onTitleShown(null);
    }

    /**
     * Writes into the TextView it is given rather than titleView, and stores the fallback string
     * in the title field.
     */
    public final void showBannerTitle(TextView titleView) {
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.verify_pay_banner_title);
        }

        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    public final void onTitleShown(TitleInfo titleInfo) {
    }

    /**
     * Requires the text to be laid out already, because getLineCount reports the wrapped line
     * count of the current text.
     */
    private void shrinkTitle(TitleInfo titleInfo) {
        //标题超过一行时缩小字号并改用短标题
        if (titleView.getLineCount() >= 2) {
            titleView.setTextUnitSize(36);
            if (titleInfo != null) {
                titleView.setText(titleInfo.getShortTitle());
            }
        }
    }


    /**
     * Input stays locked for 500 ms after each resume, including returns from the background,
     * before the keypad accepts taps.
     */
    @Override
    public void onResume() {
        super.onResume();
        HandlerUtil.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                inputLocked = false;
            }
        }, 500);
        Analytics.get().viewActivating("验证框");
        LifecycleTracker.Companion.getInstance().notifyResumed();
    }

    @Override
    public void onClick(View view) {
        // While locked, every tap except the close button is ignored, including the root tap that
        // would close.
        if (!inputLocked) {
            if (view == number1Layout) {
                inputDigit(1);
            } else if (view == number2Layout) {
                inputDigit(2);
            } else if (view == number3Layout) {
                inputDigit(3);
            } else if (view == number4Layout) {
                inputDigit(4);
            } else if (view == number5Layout) {
                inputDigit(5);
            } else if (view == number6Layout) {
                inputDigit(6);
            } else if (view == number7Layout) {
                inputDigit(7);
            } else if (view == number8Layout) {
                inputDigit(8);
            } else if (view == number9Layout) {
                inputDigit(9);
            } else if (view == number0Layout) {
                inputDigit(0);
            } else if (view == rootView) {
                if (!ClickFilter.isFastClick(view, 1000)) {
                    Analytics.get().cancel(verifyType, requestCode, titleKind);
                    VerifyShaJiaManager.get().recordClick("关闭弹窗", recordTag);
                    finishWithResult(-1);
                }
            }
        }
    }

    /**
     * Judges digits as they arrive. For 3×4=12, typing 1 matches the tens digit of 12, so it is
     * shown in the question colour and the method waits; typing 2 makes inputNumber 12, which
     * reaches checkAnswer. For 2×3=6, typing 6 differs from the tens digit 0, so it is judged at
     * once.
     */
    public final void inputDigit(int number) {
        try {
            inputNumber = inputNumber * 10 + number;
            // Above 90 nothing is drawn or judged, which keeps the two answer images able to show
            // every value.
            if (inputNumber > 90) {
                return;
            }

            if (null != viewModel) {
                //这里要处理两位数和一位数的情况
                int tenNumber = inputNumber / 10;
                int numberInUnitDigit = inputNumber % 10;
                // A leading zero leaves inputNumber at 0, so the tens image is hidden and only the
                // units image shows.
                if (tenNumber > 0) {
                    userResultImage1.setImageResource(viewModel.getDigitImageIds()[tenNumber]);
                    userResultImage1.setVisibility(View.VISIBLE);
                } else {
                    userResultImage1.setImageResource(viewModel.getDigitImageIds()[0]);
                    userResultImage1.setVisibility(View.GONE);
                }

                userResultImage2.setImageResource(viewModel.getDigitImageIds()[numberInUnitDigit]);
                userResultImage2.setVisibility(View.VISIBLE);
                int[] questionNumbers = viewModel.getQuestionLiveData().getValue();
                if (questionNumbers == null) {
                    return;
                }
                // The expected answer is recomputed from the current question each tap, so a
                // question change between taps is picked up.
                int result = questionNumbers[0] * questionNumbers[1];
                int resultTenseDigit = result / 10;
                int resultUnitDigit = result % 10;
                // With two digits the whole number is compared, so both images get the question
                // colour only on an exact match.
                if (tenNumber != 0) {//原来是多位数
                    if (result == inputNumber) {
                        userResultImage1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));
                        userResultImage2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));
                    } else {
                        userResultImage1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_result));
                        userResultImage2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_result));
                    }

                } else {//原来是个位数
                    // With one digit the typed digit is compared with the tens digit of the
                    // product, since it may be the start of a two-digit answer.
                    if (resultTenseDigit == numberInUnitDigit) {
                        userResultImage2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));
                    } else {
                        userResultImage2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_result));
                    }
                }

                // Judged when two digits are typed or when a single digit cannot start the
                // product; a single digit equal to the product's tens digit keeps waiting for the
                // next tap.
                if (inputNumber >= 10 || (numberInUnitDigit != resultTenseDigit)) {

                    checkAnswer(inputNumber);

                }


            }
        } catch (Exception e) {
        }
    }

    /**
     * @param inputNumber 用户输入的答案
     */
    public final void checkAnswer(int inputNumber) {
        //在这里启动延迟mHandler确认是否回答了正确答案
        inputLocked = true;
        // The 300 ms delay lets the coloured digits stay on screen before the result; inputLocked
        // blocks further taps until the runnable ends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (viewModel != null && viewModel.getQuestionLiveData() != null) {
                                                /*
                                                检查玩家选择的答案和我们预设的结果是否一致
                                                 */
                    int[] questionNumbers = viewModel.getQuestionLiveData().getValue();
                    if (null == questionNumbers) {
                        return;
                    }
                    // Counted before the comparison, so a correct answer also counts, though
                    // success finishes the activity.
                    errorCount++;
                    if (questionNumbers[0] * questionNumbers[1] == inputNumber) {
                        Analytics.get().onVerifySuccess(verifyType, requestCode, titleKind);
                        // Request code 276 adds one extra traffic success event on top of the
                        // normal success event.
                        if (requestCode == 276) {
                            Analytics.get().trafficVerifySuccess();
                        }
                        finishWithResult(1);

                        VerifyShaJiaManager.get().recordClick("验证成功", recordTag);
                    } else {
                        userResultImage1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_result));
                        userResultImage2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_result));

                        ToastUtil.showToastShort(R.string.verify_google_check_failed);
                        Analytics.get().onClickError(verifyType, requestCode, titleKind);
                        // Reaching VerifyConfig's maximum triggers the lock: a long toast, a lock
                        // event, VerifyConfig.ipcLock() and result 0.
                        if (errorCount >= VerifyConfig.get().getMaxErrorTime()) {
                            ToastUtil.showToastLong(getString(R.string.verify_fail_lock_tip));
                            Analytics.get().onLock(verifyType, requestCode, titleKind);
                            VerifyConfig.ipcLock();
                            VerifyShaJiaManager.get().recordClick("验证失败", recordTag);
                            finishWithResult(0);

                        } else {
                            // Below the limit the typed number is cleared and a new question is
                            // requested; the question observer then hides the old answer images.
                            if (viewModel != null) {
                                InLandMultiVerifyActivity.this.inputNumber = 0;
                                viewModel.generateQuestion();
                            }
                        }
                    }
                    // Reopens input after any judged answer that had a question; if the question
                    // was null the runnable returns early and input stays locked.
                    inputLocked = false;
                }
            }
        }, 300);


    }
}
