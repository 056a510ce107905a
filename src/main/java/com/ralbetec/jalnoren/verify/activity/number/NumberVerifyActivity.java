/*
 * Runs a three-digit ordering check. restart draws three distinct digits from 0 to 9 into
 * answerIndices, shows their labels in questionLayout, and wires every button in both answer rows
 * so that releasing a button calls checkAnswer with the number printed on it. Each correct press
 * moves currentIndex forward, and the third correct press finishes with result 1. A wrong press
 * shakes the question, and when the animation ends restart draws new digits and begins again at
 * index 0. failCount survives those restarts, so the third wrong press in the activity locks
 * through VerifyConfig and finishes with result 0; the close button finishes with -1.
 */
package com.ralbetec.jalnoren.verify.activity.number;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetec.jalnoren.verify.R;
import com.ralbetec.jalnoren.verify.VerifyConfig;
import com.ralbetec.jalnoren.verify.activity.ViewModelActivity;
import com.ralbetec.jalnoren.verify.config.VerifyConstants;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

public class NumberVerifyActivity extends ViewModelActivity<NumberViewModel> {

    /**
     * Indexed by a drawn digit, so it must keep ten entries to cover every value nextInt(10) can
     * return.
     */
    public String[] digitLabels = new String[]{
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
    };

    public AutoLinearLayout questionLayout;
    public AutoLinearLayout answerLayout1;
    public AutoLinearLayout answerLayout2;
    public AutoRelativeLayout verifyDialogLayout;

    /**
     * Holds the three drawn digits in the order they must be pressed; the entry at currentIndex is
     * the one expected next.
     */
    public ArrayList<Integer> answerIndices = new ArrayList<>();

    /**
     * Set once the third digit is matched; bindTouch then consumes every further touch without
     * checking an answer.
     */
    public boolean verified = false;
    public int currentIndex = 0;
    /**
     * Counts wrong presses for the whole life of the activity; restart does not reset it.
     */
    public int failCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.verify_activity_number;
    }

    @Override
    public void onLayoutReady() {
        questionLayout = findViewById(R.id.ll_question);
        answerLayout1 = findViewById(R.id.ll_answer1);
        answerLayout2 = findViewById(R.id.ll_answer2);
        verifyDialogLayout = findViewById(R.id.rl_verify_dialog);

        findViewById(R.id.verify_id_root_view).setOnClickListener(v -> {
        });

        findViewById(R.id.iv_close).setOnClickListener(v -> finishWithResult(-1));
        // restart uses the layout fields found above, so it must run after them.
        restart();
    }

    @Override
    public void onFirstResume() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public final void restart() {
        // Digits are drawn before the labels are bound because bindQuestionText reads
        // answerIndices.
        pickAnswers();
        currentIndex = 0;
        bindQuestionText();
        bindAnswerButtons(answerLayout1, false);
        bindAnswerButtons(answerLayout2, false);
    }

    public final void bindQuestionText() {
        // Child i shows the label for answerIndices.get(i), so questionLayout may hold at most
        // three children; a fourth would index past the list.
        int count = questionLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView label = (AutoTextView) questionLayout.getChildAt(i);
            label.setText(digitLabels[answerIndices.get(i)]);
            label.setTextColor(Color.parseColor(VerifyConstants.EMPTY_STRING_U));
            // Labels start at 57 units; resetHighlight later sets a matched label to 62 units and
            // another colour.
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, 57 * AutoLayout.getUnitSize());
        }
    }

    public final void bindAnswerButtons(AutoLinearLayout buttonLayout, boolean lockAll) {
        int count = buttonLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            // Each child must be a frame holding the icon at index 0 and the number text at index
            // 1, or the casts fail.
            ViewGroup container = (AutoFrameLayout) buttonLayout.getChildAt(i);
            ImageView icon = (ImageView) container.getChildAt(0);
            TextView tag = (TextView) container.getChildAt(1);
            bindTouch(container, icon, tag);
        }
    }

    /**
     * 数字按钮触摸事件
     */
    public final void bindTouch(final ViewGroup container, final ImageView icon, final TextView tag) {
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true keeps consuming the gesture while ignoring it once verification
                // has succeeded.
                if (verified) return true;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Shrinks the pressed button to 80% as feedback; CANCEL and UP both restore
                    // full size, but only UP counts as a press.
                    v.setScaleX(0.8f);
                    v.setScaleY(0.8f);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setScaleX(1.0f);
                    v.setScaleY(1.0f);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setScaleX(1.0f);
                    v.setScaleY(1.0f);
                    checkAnswer(container, icon, tag);
                }
                return true;
            }
        });
    }

    public final void checkAnswer(ViewGroup container, ImageView icon, TextView tag) {
        // The button's number comes from its trimmed text; text that is not an integer makes
        // parseInt throw NumberFormatException.
        int selectedValue = Integer.parseInt(tag.getText().toString().trim());
        if (isAnswerAt(currentIndex, selectedValue)) {
            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }
    }

    public final boolean isAnswerAt(int index, int value) {
        // get returns an Integer that is unboxed before comparing with the int, so numeric values
        // are compared. For example, answers [4, 7, 1] with currentIndex 1 accept only a button
        // reading 7.
        return answerIndices.get(index) == value;
    }

    public final void onWrongAnswer() {
        failCount++;
        // Starting from zero, the first two wrong presses shake and reshuffle, and the third
        // locks.
        if (failCount >= 3) {
            VerifyConfig.get().lock();
            finishWithResult(0);
        } else {
            shakeQuestion();
        }
    }

    public final void onCorrectAnswer() {
        // Restyles the label at currentIndex before the index moves on, so the digit just matched
        // is the one that changes.
        resetHighlight();
        // Index 2 is the last of the three drawn digits, so this match completes the sequence.
        if (currentIndex == 2) {
            verified = true;
            finishWithResult(1);
        } else {
            currentIndex++;
        }
    }

    public final void pickAnswers() {
        // A set discards repeated draws, so the loop continues until it holds three different
        // digits. The list order then follows the set's iteration order, not the order of drawing.
        Random random = new Random();
        HashSet<Integer> picked = new HashSet<>();
        while (picked.size() < 3) {
            picked.add(random.nextInt(10));
        }
        answerIndices.clear();
        for (int val : picked) {
            answerIndices.add(val);
        }
    }

    public final void shake(View target, float amplitude, long duration) {
        // Eleven keyframes at tenths of the duration swing translationX between -amplitude and
        // +amplitude, starting and ending at zero. With the 800 ms that shakeQuestion passes, each
        // swing lasts 80 ms.
        Keyframe kf0 = Keyframe.ofFloat(0f, 0f);
        Keyframe kf1 = Keyframe.ofFloat(.1f, -amplitude);
        Keyframe kf2 = Keyframe.ofFloat(.2f, amplitude);
        Keyframe kf3 = Keyframe.ofFloat(.3f, -amplitude);
        Keyframe kf4 = Keyframe.ofFloat(.4f, amplitude);
        Keyframe kf5 = Keyframe.ofFloat(.5f, -amplitude);
        Keyframe kf6 = Keyframe.ofFloat(.6f, amplitude);
        Keyframe kf7 = Keyframe.ofFloat(.7f, -amplitude);
        Keyframe kf8 = Keyframe.ofFloat(.8f, amplitude);
        Keyframe kf9 = Keyframe.ofFloat(.9f, -amplitude);
        Keyframe kf10 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(
                View.TRANSLATION_X, kf0, kf1, kf2, kf3, kf4, kf5, kf6, kf7, kf8, kf9, kf10);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target, holder);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
        // onAnimationEnd calls restart, so new digits appear only after the shake has finished.
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                restart();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public final void shakeQuestion() {
        // The amplitude is ten layout units and the shake lasts 800 ms.
        shake(questionLayout, AutoLayout.getUnitSize() * 10, 800);
    }

    public final void resetHighlight() {
        try {
            // getChildAt returns null for an index past the last child, which the null check below
            // skips.
            if (currentIndex >= 0) {
                TextView prev = (AutoTextView) questionLayout.getChildAt(currentIndex);
                if (prev != null) {
                    prev.setTextSize(TypedValue.COMPLEX_UNIT_PX, 62 * AutoLayout.getUnitSize());
                    prev.setTextColor(Color.parseColor(VerifyConstants.EMPTY_STRING_V));
                }
            }
        } catch (Exception e) {
            // Any exception while restyling is printed and swallowed, so onCorrectAnswer still
            // advances or finishes.
            e.printStackTrace();
        }
    }
}
