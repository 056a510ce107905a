/*
 * Runs a multiplication check screen. The view model publishes two factors and an array of answer
 * options, and observers draw each number with images from the view model's digit image table.
 * Tapping an option shows the chosen number and tints it at once. 300 ms later it is compared with
 * the product: a match finishes with result 1; a miss shows a toast, generates a new question, or
 * locks and finishes with 0 once the configured maximum is reached. Close, back or a tap on the
 * content view cancel with -1, and answerPending plus the shared Handler keep taps tied to one
 * delayed check at a time.
 */
package com.ralbetec.jalnoren.verify.activity.multi;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.verify.R;
import com.ralbetec.jalnoren.verify.VerifyConfig;
import com.ralbetec.jalnoren.verify.activity.ViewModelActivity;
import com.ralbetec.jalnoren.verify.base.analytics.Analytics;
import com.ralbetec.jalnoren.verify.utils.OrientationHelper2;
import com.ralbetec.jalnoren.verify.utils.ClickFilter;

public class MultiVerifyActivity extends ViewModelActivity<MultiVerifyViewModel> implements View.OnClickListener {
    public static final String TAG2 = "MultiVerifyActivity";

    public String title;
    public RelativeLayout contentView;
    public TextView titleView;
    public ImageView questionNumber1Image;
    public ImageView questionNumber2Image;
    public ImageView userResult1Image;
    public ImageView userResult2Image;
    public ImageView result1Number1Image;
    public ImageView result1Number2Image;
    public View result1Layout;
    public ImageView result2Number1Image;
    public ImageView result2Number2Image;
    public View result2Layout;
    public ImageView result3Number1Image;
    public ImageView result3Number2Image;
    public View result3Layout;
    public ImageView result4Number1Image;
    public ImageView result4Number2Image;
    public View result4Layout;
    public ImageView result5Number1Image;
    public ImageView result5Number2Image;
    public View result5Layout;
    public ImageView result6Number1Image;
    public ImageView result6Number2Image;
    public View result6Layout;
    public View closeButton;
    public int verifyType;
    public int requestCode;
    public int titleKind;
    /**
     * Set while a tapped answer waits for its delayed check; onClick ignores every tap while it is
     * true, and it is cleared when the check runs on a non-null question or half a second after
     * each resume.
     */
    public boolean answerPending = false;
    public int voiceId;
    /**
     * Incremented on every delayed check, right or wrong, and compared with VerifyConfig's maximum
     * only on the wrong-answer path.
     */
    public int errorCount = 0;
    public String placeholderText = "";
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity; it carries only the 300 ms answer check, which close and back remove before
     * cancelling.
     */
    public Handler handler = new Handler();

    /**
     * onLayoutReady looks up the same view ids whichever of the two layouts is chosen here.
     */
    @Override
    public int getLayoutId() {
        if (OrientationHelper2.getInstance().isLandscape(this)) {
            return R.layout.verify_activity_multi;
        }
        return R.layout.verify_activity_multi_portrait;
    }

    /**
     * Splits each option into a tens digit (value / 10) and a units digit (value % 10) and uses
     * them as indexes into the digit image table, so options must lie between 0 and 99 and the
     * array must hold at least six entries; 42 shows images 4 and 2. Hiding the chosen-answer
     * images makes every new option set start with an empty answer slot.
     */
    public final void showResultDigits(int[] answer) {
        result1Number1Image.setImageResource(viewModel.getDigitImageIds()[answer[0] / 10]);
        result1Number2Image.setImageResource(viewModel.getDigitImageIds()[answer[0] % 10]);
        result2Number1Image.setImageResource(viewModel.getDigitImageIds()[(answer[1]) / 10]);
        result2Number2Image.setImageResource(viewModel.getDigitImageIds()[(answer[1]) % 10]);
        result3Number1Image.setImageResource(viewModel.getDigitImageIds()[(answer[2]) / 10]);
        result3Number2Image.setImageResource(viewModel.getDigitImageIds()[(answer[2]) % 10]);
        result4Number1Image.setImageResource(viewModel.getDigitImageIds()[(answer[3]) / 10]);
        result4Number2Image.setImageResource(viewModel.getDigitImageIds()[(answer[3]) % 10]);
        result5Number1Image.setImageResource(viewModel.getDigitImageIds()[(answer[4]) / 10]);
        result5Number2Image.setImageResource(viewModel.getDigitImageIds()[(answer[4]) % 10]);
        result6Number1Image.setImageResource(viewModel.getDigitImageIds()[(answer[5]) / 10]);
        result6Number2Image.setImageResource(viewModel.getDigitImageIds()[(answer[5]) % 10]);
        userResult1Image.setVisibility(View.GONE);
        userResult2Image.setVisibility(View.GONE);
    }

    /**
     * Immediate feedback: verify_question when the answer equals the product of the current
     * factors, verify_result otherwise; nothing changes while no question has been published.
     */
    public final void updateResultTint(int answer) {
        int[] q = viewModel.getQuestionLiveData().getValue();
        if (q != null) {
            if (q[0] * q[1] == answer) {
                userResult1Image.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                        R.color.verify_question));
                userResult2Image.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                        R.color.verify_question));
            } else {
                userResult1Image.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                        R.color.verify_result));
                userResult2Image.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                        R.color.verify_result));
            }
        }
    }

    /**
     * Blocks further taps through answerPending, then checks 300 ms later on the handler's looper,
     * repeating the tint and choosing between success, a fresh question and lock.
     */
    public final void checkAnswerDelayed(final int answer) {
        updateResultTint(answer);
        answerPending = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable is removed from the handler only on cancel, so otherwise it can fire
                // after the activity has finished.
                if (viewModel == null)
                    return;
                int[] q = viewModel.getQuestionLiveData().getValue();
                if (q != null) {
                    // With a maximum of 3 and three misses in a row, the counts run 1, 2, 3, so
                    // the third miss takes the lock branch instead of getting a new question.
                    errorCount++;
                    if (q[0] * q[1] == answer) {
                        userResult1Image.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                                R.color.verify_question));
                        userResult2Image.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                                R.color.verify_question));
                        Analytics.get().onVerifySuccess(verifyType, requestCode, titleKind);//验证成功
                        Analytics.get().onClickRight(verifyType, requestCode, titleKind);//点击正确数
                        if(requestCode == 276) {
                            Analytics.get().trafficVerifySuccess();
                        }

                        // Result 1 is success; the lock path finishes with 0 and every cancel path
                        // with -1.
                        finishWithResult(1);
                    } else {
                        userResult1Image.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                                R.color.verify_result));
                        userResult2Image.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                                R.color.verify_result));
                        ToastUtil.showToastShort(R.string.verify_google_check_failed);
                        Analytics.get().onClickError(verifyType, requestCode, titleKind);//点击错误数
                        // At the limit the screen reports the lock, shows the lock tip and calls
                        // VerifyConfig.ipcLock instead of offering another question.
                        if (errorCount >= VerifyConfig.get().getMaxErrorTime()) {
                            Analytics.get().onLock(verifyType, requestCode, titleKind);
                            ToastUtil.showToastLong(BBHelper.getAppContext().getString(R.string.verify_fail_lock_tip));
                            VerifyConfig.ipcLock();
                            finishWithResult(0);
                        } else {
                            // The new options reach showResultDigits through the answer observer,
                            // which also hides the wrong answer just shown.
                            if (viewModel != null)
                                viewModel.generateQuestion();
                        }
                    }
                    // Reached after either branch; if the question value was null the flag stays
                    // set until the reset posted in onResume.
                    answerPending = false;
                }
            }
        }, 300);
    }


    /**
     * Shows the tapped option in the two chosen-answer images as tens and units digits, then
     * starts the delayed check; onClick has already ruled out a pending one.
     */
    public final void showAnswer(int answer) {
        userResult1Image.setImageResource(viewModel.getDigitImageIds()[answer / 10]);
        userResult2Image.setImageResource(viewModel.getDigitImageIds()[answer % 10]);
        userResult1Image.setVisibility(View.VISIBLE);
        userResult2Image.setVisibility(View.VISIBLE);
        checkAnswerDelayed(answer);
    }

    /**
     * Missing extras fall back to verify type 1, title kind 0, request code 272 and voice id -1;
     * the verify type later becomes the view model's difficulty, and type, request code and title
     * kind go with every analytics event.
     */
    @Override
    public void preInit() {
        title = getIntent().getStringExtra("TITLE");
        verifyType = getIntent().getIntExtra("VERIFY_TYPE", 1);
        titleKind = getIntent().getIntExtra("TITLE_KIND", 0);
        requestCode = getIntent().getIntExtra("REQUEST_CODE", 272);
        voiceId = getIntent().getIntExtra("VOICE_ID", -1);
    }

    /**
     * Difficulty is set before generateQuestion because setDifficulty empties the candidate pool,
     * so the first question comes from a pool rebuilt for that difficulty.
     */
    @Override
    public void onFirstResume() {
        updateTitle();
        viewModel.setDifficulty(verifyType);
        viewModel.setOverrideVoiceId(voiceId);
        viewModel.generateQuestion();
        Analytics.get().onVerifyShow(verifyType, requestCode, titleKind);
    }

    @Override
    public void onPostInit() {
        // The factors are used directly as indexes into the digit image table, which holds because
        // the view model only produces factors from 3 to 9.
        viewModel.getQuestionLiveData().observe(this, new Observer<int[]>() {
            @Override
            public void onChanged(int[] ints) {
                //刷新问题数组到控件
                questionNumber1Image.setImageResource(viewModel.getDigitImageIds()[ints[0]]);
                questionNumber2Image.setImageResource(viewModel.getDigitImageIds()[ints[1]]);

            }
        });
        viewModel.getAnswerLiveData().observe(this, new Observer<int[]>() {
            @Override
            public void onChanged(int[] ints) {
                showResultDigits(ints);
            }
        });
    }

    @Override
    public void onLayoutReady() {
        // Binds all views, adds click sounds, sends the six option layouts and the content view to
        // this activity's onClick, and starts the factors and chosen-answer digits in the
        // verify_question colour.
        closeButton = findViewById(R.id.verify_google_close);
        questionNumber1Image = findViewById(R.id.verify_google_question_number1);
        questionNumber2Image = findViewById(R.id.verify_google_question_number2);
        userResult1Image = findViewById(R.id.verify_google_user_result1);
        userResult2Image = findViewById(R.id.verify_google_user_result2);

        result1Number1Image = findViewById(R.id.verify_google_result1_number1);
        result1Number2Image = findViewById(R.id.verify_google_result1_number2);
        result2Number1Image = findViewById(R.id.verify_google_result2_number1);
        result2Number2Image = findViewById(R.id.verify_google_result2_number2);
        result3Number1Image = findViewById(R.id.verify_google_result3_number1);
        result3Number2Image = findViewById(R.id.verify_google_result3_number2);

        result4Number1Image = findViewById(R.id.verify_google_result4_number1);
        result4Number2Image = findViewById(R.id.verify_google_result4_number2);
        result5Number1Image = findViewById(R.id.verify_google_result5_number1);
        result5Number2Image = findViewById(R.id.verify_google_result5_number2);
        result6Number1Image = findViewById(R.id.verify_google_result6_number1);
        result6Number2Image = findViewById(R.id.verify_google_result6_number2);

        result1Layout = findViewById(R.id.verify_google_result1_layout);
        result2Layout = findViewById(R.id.verify_google_result2_layout);
        result3Layout = findViewById(R.id.verify_google_result3_layout);
        result4Layout = findViewById(R.id.verify_google_result4_layout);
        result5Layout = findViewById(R.id.verify_google_result5_layout);
        result6Layout = findViewById(R.id.verify_google_result6_layout);
        BBAnimatorUtil.setClickSound(result1Layout);
        BBAnimatorUtil.setClickSound(result2Layout);
        BBAnimatorUtil.setClickSound(result3Layout);
        BBAnimatorUtil.setClickSound(result4Layout);
        BBAnimatorUtil.setClickSound(result5Layout);
        BBAnimatorUtil.setClickSound(result6Layout);
        BBAnimatorUtil.setClickSound(closeButton);

        contentView = (RelativeLayout) findViewById(R.id.verify_content_view);

        // A tap landing on the content view itself is treated as a cancel in onClick.
        contentView.setOnClickListener(this);

        questionNumber1Image.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                R.color.verify_question));
        questionNumber2Image.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                R.color.verify_question));
        userResult1Image.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                R.color.verify_question));
        userResult2Image.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                R.color.verify_question));

        titleView = (TextView) findViewById(R.id.verify_google_title);
        result1Layout.setOnClickListener(this);
        result2Layout.setOnClickListener(this);
        result3Layout.setOnClickListener(this);
        result4Layout.setOnClickListener(this);
        result5Layout.setOnClickListener(this);
        result6Layout.setOnClickListener(this);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickFilter.isFastClick(view, 1000L)) {
                    return;
                }
                // Removing every queued callback first means a pending answer check cannot report
                // success or lock after the screen has been cancelled with -1.
                handler.removeCallbacksAndMessages(null);
                Analytics.get().cancel(verifyType, requestCode, titleKind);
                finishWithResult(-1);
            }
        });
    }


    /**
     * Title kind 0 and kinds 1, 2 and 8 all set verify_google_title_parent; any other kind keeps
     * the layout's own text. Kind 0 relies on titleView already being bound by onLayoutReady.
     */
    public final void updateTitle() {
        TextView view = null;
        if (titleKind == 0) {
            view = titleView;
            view.setText(R.string.verify_google_title_parent);
        } else {
            view = (TextView) findViewById(R.id.verify_google_title);
            switch (titleKind) {
                case 1:
                case 2:
                case 8:
                    view.setText(com.ralbetec.jalnoren.verify.R.string.verify_google_title_parent);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Same cancel sequence as the close button, but without its ClickFilter check.
     */
    @Override
    public void onBackPressed() {
        handler.removeCallbacksAndMessages(null);
        Analytics.get().cancel(verifyType, requestCode, titleKind);
        finishWithResult(-1);
    }

    /**
     * Taps are ignored while a check is pending and while no options exist, and that includes the
     * cancel tap on the content view; the option layouts map by view id to answer positions 0 to
     * 5.
     */
    @Override
    public void onClick(View view) {
        if (answerPending)
            return;
        int[] answer = viewModel.getAnswerLiveData().getValue();
        if (answer != null) {
            if (view == contentView) {
                Analytics.get().cancel(verifyType, requestCode, titleKind);
                finishWithResult(-1);
            } else if (view.getId() == R.id.verify_google_result1_layout) {
                showAnswer(answer[0]);
            } else if (view.getId() == R.id.verify_google_result2_layout) {
                showAnswer(answer[1]);
            } else if (view.getId() == R.id.verify_google_result3_layout) {
                showAnswer(answer[2]);
            } else if (view.getId() == R.id.verify_google_result4_layout) {
                showAnswer(answer[3]);
            } else if (view.getId() == R.id.verify_google_result5_layout) {
                showAnswer(answer[4]);
            } else if (view.getId() == R.id.verify_google_result6_layout) {
                showAnswer(answer[5]);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.get().viewActivating("验证框");
        // Half a second after each resume answerPending is forced back to false, so taps are
        // accepted again even if no check cleared it.
        titleView.postDelayed(() -> answerPending = false, 500);
    }

}
