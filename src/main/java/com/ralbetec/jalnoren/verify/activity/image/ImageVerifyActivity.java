/*
 * Shows an image-choice captcha. It reads title, scene, source, request code and voice from the
 * intent and hands them to the view model, then redraws answer images, highlights, titles and the
 * result whenever the view model's LiveData emits. Answer clicks go to the view model by view id.
 * The view lists are built in AnswerViewIds order, so list index i matches answer index i in the
 * view model. Delays posted on rootLayout gate the close button, throttle refresh and briefly
 * disable answers after a new question loads.
 */
package com.ralbetec.jalnoren.verify.activity.image;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.verify.R;
import com.ralbetec.jalnoren.verify.VerifyConfig;
import com.ralbetec.jalnoren.verify.activity.ViewModelActivity;
import com.ralbetec.jalnoren.verify.base.analytics.Analytics;
import com.ralbetec.jalnoren.verify.bean.TitleInfo;
import com.ralbetec.jalnoren.verify.repository.AnswerViewIds;
import com.ralbetec.jalnoren.verify.utils.LifecycleTracker;
import com.ralbetec.jalnoren.verify.utils.OrientationHelper2;

import java.util.ArrayList;
import java.util.List;

/**
 * Image captcha screen. Every exit goes through finishWithResultIfReady: -1 on cancel, 0 on lock, 1 on
 * success.
 */
public class ImageVerifyActivity extends ViewModelActivity<ImageVerifyViewModel> implements View.OnClickListener {

    /**
     * Becomes true 1000 ms after layout. Until then, close touches are swallowed, answer clicks
     * are dropped and finishWithResultIfReady does nothing.
     */
    public boolean ready;
    /**
     * Cleared by refreshCaptcha and restored 1000 ms later; while false the refresh touch listener
     * consumes every event, so the button neither scales nor refreshes.
     */
    public boolean refreshEnabled = true;
    /**
     * Set once finishWithResultIfReady gets past its ready check; from then onClick ignores every
     * view, so no second result or answer click is sent.
     */
    public boolean answerLocked;

    /**
     * Defaults to 3 when the intent has no VERIFY_TYPE; it is passed to the view model as the
     * source id and logged with a cancel.
     */
    public int verifyType;
    public int voiceId;
    /**
     * Defaults to 272; the value 276 additionally logs a traffic verify success when all answers
     * are found.
     */
    public int requestCode;
    /**
     * Passed to the view model as the verify scene, and picks the title branch in showTitle: 1 or
     * 2 plain resource text, 7 the pay banner, anything else a resource at size 44.
     */
    public int titleKind;
    public String titleText;

    public RelativeLayout rootLayout;
    public RelativeLayout backgroundLayout;
    public TextView questionText;
    public RelativeLayout maskLayout;
    public ImageView closeButton;
    public ImageView refreshButton;

    /**
     * Filled in AnswerViewIds.answerIds order, so index i is the view that shows answer i of the
     * current question.
     */
    public List<ImageView> answerViews;
    public List<ImageView> answerBackgroundViews;
    public AutoStrokeTextView titleView;

    @Override
    public void preInit() {
        titleKind = getIntent().getIntExtra("TITLE_KIND", 0);
        titleText = getIntent().getStringExtra("TITLE");
        verifyType = getIntent().getIntExtra("VERIFY_TYPE", 3);
        requestCode = getIntent().getIntExtra("REQUEST_CODE", 272);
        voiceId = getIntent().getIntExtra("VOICE_ID", -1);
    }

    @Override
    public void onFirstResume() {
        // These four setters must run before init, because init reads them at once to load the
        // title, choose the voice and log the show event.
        viewModel.setVerifyScene(titleKind);
        viewModel.setSourceId(verifyType);
        viewModel.setRequestCode(requestCode);
        viewModel.setVoiceId(voiceId);
        viewModel.init();
    }

    @Override
    public int getLayoutId() {
        if (OrientationHelper2.get().isLandscape(this)) {
            return R.layout.verify_activity_landscape;
        } else {
            return R.layout.verify_activity_portrait;
        }
    }

    @Override
    public void onPostInit() {
        viewModel.getTitleLiveData().observe(this, title -> {
            questionText.setVisibility(View.VISIBLE);
            questionText.setText(title);
        });
        // The loop runs over the view count and reads the answer at the same index, then loads
        // each image by name with a pop animation.
        viewModel.getAnswersLiveData().observe(this, answers -> {
            for (int i = 0; i < answerViews.size(); i++) {
                setImageByName(answerViews.get(i), answers.get(i).getImageName());
            }
        });
        // Marks a correct pick: its background shows the selected drawable and the view stops
        // taking clicks, so the same answer cannot raise the correct count twice.
        viewModel.getSelectedLiveData().observe(this, index -> {
            if (answerBackgroundViews != null && answerBackgroundViews.get(index) != null) {
                answerBackgroundViews.get(index).setVisibility(View.VISIBLE);
                answerBackgroundViews.get(index).setImageResource(R.drawable.verify_image_bg_select);
            }
            if (answerViews != null && answerViews.get(index) != null) {
                answerViews.get(index).setClickable(false);
            }
        });
        // False means the error limit was reached: a toast is shown, VerifyConfig.ipcLock is
        // called and result 0 is sent. True means every correct answer was picked, giving result
        // 1. Either result is dropped while ready is still false.
        viewModel.getLockLiveData().observe(this, lockSuccess -> {
            int resultCode;
            if (!lockSuccess) {
                // 锁定失败
                ToastUtil.showToastLong(getString(R.string.verify_fail_lock_tip));
                VerifyConfig.ipcLock();
                resultCode = 0;
            } else {
                if (this.requestCode == 276) {
                    Analytics.get().trafficVerifySuccess();
                }
                resultCode = 1;
            }
            finishWithResultIfReady(resultCode);
        });
        // Fires after a new question loads on a wrong pick or a refresh. It clears all highlights
        // and disables the answers for 1000 ms, so a click aimed at the old images cannot land on
        // the new question. The emitted value is not read.
        viewModel.getEnableLiveData().observe(this, aBoolean -> {
            for (ImageView imageView : answerBackgroundViews) {
                imageView.setImageResource(R.drawable.verify_bg_answer_image_normal);
            }
            for (ImageView imageView : answerViews) {
                imageView.setClickable(false);
            }
            rootLayout.postDelayed(() -> {
                for (ImageView imageView : answerViews) {
                    imageView.setClickable(true);
                }
            }, 1000);
        });
        // Null title info is skipped here, so showTitle's own null check only matters for direct
        // calls.
        viewModel.getTitleResLiveData().observe(this, titleInfo -> {
            if (titleInfo != null) {
                showTitle(titleInfo);
            }
        });
    }

    @Override
    public void onLayoutReady() {
        rootLayout = findViewById(R.id.verify_id_root_view);
        maskLayout = findViewById(R.id.verify_id_rl_mask);
        backgroundLayout = findViewById(R.id.iv_verify_bg);
        closeButton = findViewById(R.id.iv_close_btn);
        questionText = findViewById(R.id.tv_question);
        refreshButton = findViewById(R.id.iv_refresh_btn);
        titleView = findViewById(R.id.tvTitle);

        answerViews = new ArrayList<>();

        // Starts the 1000 ms timer that sets ready; postDelayed runs it on the main thread, where
        // all the checks of ready also run.
        rootLayout.postDelayed(() -> ready = true, 1000);

        // findViewById returns null for an id missing from the current layout, and such nulls are
        // stored as they are; the selected observer checks for them.
        for (int answerId : AnswerViewIds.answerIds) {
            ImageView imageView = findViewById(answerId);
            answerViews.add(imageView);
        }

        answerBackgroundViews = new ArrayList<>();
        for (int answerBgId : AnswerViewIds.answerBackgroundIds) {
            ImageView imageView = findViewById(answerBgId);
            answerBackgroundViews.add(imageView);
        }
        bindListeners();
    }

    /**
     * 绑定事件
     */
    public void bindListeners() {
        maskLayout.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        // Before ready every event is consumed, so no click reaches onClick. After that the button
        // shrinks to 0.8 on press and returns to full size on release or cancel. It returns false
        // so the normal click still fires.
        closeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!ready) {
                    return true;
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setScaleX(0.8f);
                    v.setScaleY(0.8f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setScaleX(1f);
                    v.setScaleY(1f);
                }
                return false;
            }
        });

        // Refresh runs from ACTION_UP or ACTION_CANCEL right here. The button is also registered
        // with onClick, but onClick has no branch for its id.
        refreshButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!refreshEnabled) {
                    return true;
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setScaleX(0.8f);
                    v.setScaleY(0.8f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setScaleX(1f);
                    v.setScaleY(1f);
                    refreshCaptcha();
                }

                return false;
            }
        });

        for (ImageView answerView : answerViews) {
            answerView.setOnClickListener(this);
        }
    }

    /**
     * 刷新
     */
    public void refreshCaptcha() {
        // Asks the view model for a new question, then blocks the refresh button for 1000 ms. Any
        // exception is printed and swallowed, and refreshEnabled keeps whatever value it had when
        // the exception was thrown.
        try {
            if (viewModel != null) {
                viewModel.refreshQuestion();
            }

            this.refreshEnabled = false;

            rootLayout.postDelayed(() -> refreshEnabled = true, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setImageByName(ImageView imageView, final String imageName) {
        // Resolves the drawable by name within this app's package; getIdentifier returns 0 when no
        // drawable has that name.
        int id = getResources().getIdentifier(imageName, "drawable", getPackageName());
        Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), id);
        imageView.setImageDrawable(drawable);

        // Grows from 10% to 110% around the view's centre over 150 ms; without fillAfter the view
        // then shows at its normal size.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1.1f, 0.1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(150);
        imageView.startAnimation(scaleAnimation);
    }

    public void showTitle(TitleInfo titleInfo) {
        // Order of precedence: a title stored in VerifyConfig wins and is cleared after use, so it
        // shows once. The intent title comes next, and only then titleInfo, chosen by titleKind.
        // Example: titleKind 7 with no intent title shows the pay banner string.
        if (!TextUtils.isEmpty(VerifyConfig.get().getTitle())) {
            titleView.setText(String.valueOf(VerifyConfig.get().getTitle()));
            VerifyConfig.get().setTitle("");
        } else if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        } else {

            if (titleInfo == null) {
                return;
            }

            if (titleKind == 1 || titleKind == 2) {
                setTitleFromText(titleInfo);
            } else if (titleKind == 7) {
                showPayTitle();
            } else {
                setTitleFromResource(titleInfo);
            }
        }
    }

    public void setTitleFromText(TitleInfo titleInfo) {
        // Sets the text from the resource id and keeps the current text size, unlike
        // setTitleFromResource, which first forces size 44.
        titleView.setText(titleInfo.getTitleResId());
        updateTitle(titleInfo);
    }

    public void showPayTitle() {
        // Reached from showTitle only when titleText is empty, so that path always loads the
        // banner string at size 44 and caches it in titleText.
        if (TextUtils.isEmpty(titleText)) {
            titleText = getString(R.string.verify_title_pay_banner);

            titleView.setTextUnitSize(44);
        }

        titleView.setText(titleText);

        // Passing null means a two-line pay title is shrunk to 36 but never swapped for a
        // subtitle.
        updateTitle(null);
    }

    public void setTitleFromResource(TitleInfo titleInfo) {
        titleView.setTextUnitSize(44);
        titleView.setText(getString(titleInfo.getTitleResId()));
        updateTitle(titleInfo);
    }

    public void updateTitle(TitleInfo titleInfo) {
        // post defers the check until after layout, when getLineCount reflects the new text.
        // Example: a title wrapping to 2 lines drops to size 36 and, when titleInfo is given, is
        // replaced by its subtitle resource.
        titleView.post(() -> {
            int lineCount = titleView.getLineCount();
            if (lineCount >= 2) {
                // 文字显示为2行，字号为36
                titleView.setTextUnitSize(36);

                if (titleInfo != null) {
                    titleView.setText(getString(titleInfo.getSubTitleResId()));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Once a result is being returned, every click is ignored.
        if (answerLocked) {
            return;
        }

        int viewId = v.getId();
        // Close and mask both return -1; only close plays a click sound and logs a cancel event.
        if (viewId == R.id.iv_close_btn) {
            this.playClickSound();
            Analytics.get().cancel(verifyType, requestCode, titleKind);
            finishWithResultIfReady(-1);
        } else if (viewId == R.id.verify_id_rl_mask) {
            finishWithResultIfReady(-1);
        } else if (viewId == R.id.iv_answer_1 || viewId == R.id.iv_answer_2 ||
                viewId == R.id.iv_answer_3 || viewId == R.id.iv_answer_4 ||
                viewId == R.id.iv_answer_5 || viewId == R.id.iv_answer_6) {
            // Answer clicks before ready are dropped; the view model maps the view id back to an
            // answer index.
            if (ready) {
                viewModel.onAnswerClick(viewId);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the screen is left only through finishWithResultIfReady. Back presses
        // in the first 1000 ms do nothing.
        finishWithResultIfReady(-1);
    }

    /**
     * The ready check stops any result, including a lock from the view model, from ending the
     * screen in the first 1000 ms. answerLocked is set before finishing, so clicks that arrive
     * meanwhile are ignored.
     */
    public void finishWithResultIfReady(int resultCode) {
        if (!ready) {
            return;
        }

        answerLocked = true;
        finishWithResult(resultCode);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and destroy are reported to LifecycleTracker, the same object that plays this
        // screen's voice and answer sounds.
        LifecycleTracker.instance.get().onActivityPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LifecycleTracker.instance.get().onActivityDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning to the screen logs it again.
        Analytics.get().viewActivating("验证框");
    }
}
