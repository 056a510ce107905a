/*
 * Shows an overlay for one game package, attached to the current activity's decor view, with
 * update and continue buttons. show checks the id, attaches the view, observes a FragmentActivity
 * lifecycle and sets the building icon. It then parses an SVGA animation, and either outcome
 * starts the entrance: the panel widens, the side bar bounces and the buttons pop in. When these
 * end, a countdown starts. The countdown ending, a button tap or a backdrop tap after the panel
 * has widened calls hideView, whose end listener clears pendingGameId so the next show can run.
 * Notch updates widen the panel and pad its content by the right inset.
 */
package com.ralbetec.jalnoren.main.home.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.jalnoren.AnimatorPath.AnimatorListener;
import com.jalnoren.app.App;
import com.jalnoren.net.observer.BaseObserver;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;
import com.jalnoren.widgets.CityButtonRelativeLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.main.CityHelper;
import com.ralbetec.jalnoren.main.WorldUtil;
import com.ralbetec.jalnoren.main.bbsvga.BBSVGAHelper;
import com.ralbetec.jalnoren.main.manager.GameUpdateManager;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;
import com.superdo.magina.autolayout.AutoLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 世界游戏更新提示视图：提供更新、继续按钮，并带有倒计时
 */
public class WorldGameUpdateView
        extends RelativeLayout
        implements GameUpdateLifecycle, View.OnClickListener, LifecycleObserver {
    /**
     * Serves as both the log tag and the Once key that debounces show.
     */
    private static final String logTag = "com.ralbetec.jalnoren.main.home.view.WorldGameUpdateView";
    private static final String keyFirst = "M8A49DA3C_982F_9B03_5BF4_53912F2BB1D1";
    private static final String keySecond = "V5A9329EF_7357_5DBE_6B5A_452600130E55";
    private static final String keyThird = "Q5CF00B88_6A23_4306_2111_9D4BDB25EBCF";


    private ImageView buildingIcon;
    private TextView nameText;
    private TextView continueText;
    /**
     * Right inset from the last notch update, used to pad by the change in inset and to set how
     * far the hide slide moves.
     */
    private int notchInset;


    private View rootView;

    private RelativeLayout contentLayout;
    private ViewGroup backgroundLayout;

    private CityButtonRelativeLayout continueButton;
    private CityButtonRelativeLayout updateButton;
    private ImageView sideBar;
    private SVGAImageView svgaView;
    /**
     * fullWidth is the base panel width of 511 units, expandedWidth is the target of the entrance
     * widening (fullWidth plus the notch inset), and narrowWidth is the 447-unit base width of the
     * background.
     */
    private int fullWidth;
    private int expandedWidth;
    private int narrowWidth;


    private ObjectAnimator hideAnimator;
    private AnimatorSet entranceAnimator;
    private SVGAVideoEntity videoEntity;

    /**
     * Null whenever no countdown is running.
     */
    private Subscription countdownSubscription;
    /**
     * Set by show and cleared when the hide animation ends or on destroy; while it is set, show is
     * ignored, and download and open use this id.
     */
    private String pendingGameId;
    /**
     * True from the start of the hide animation until it ends or is cancelled; show refuses to run
     * during that time.
     */
    private boolean hiding = false;
    /**
     * Becomes true only when the panel widening ends, and backdrop taps are ignored until then.
     */
    private boolean bgShown = false;
    private boolean lifecycleRegistered;
    private Lifecycle registeredLifecycle;

    public WorldGameUpdateView(Context context) {
        this(context, null);
    }

    public WorldGameUpdateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorldGameUpdateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Starts hidden; show makes it visible once an activity is available.
        setVisibility(GONE);

        View.inflate(getContext(), R.layout.world_game_update, this);

        backgroundLayout = (ViewGroup) findViewById(R.id.rlBg);
        contentLayout = (RelativeLayout) findViewById(R.id.alContent);
        // Widths scale with the unit size; for example, a unit of 2 px gives fullWidth 1022 and
        // narrowWidth 894.
        int maxWidth = fullWidth = (int) (511f * AutoLayout.getUnitSize());
        expandedWidth = maxWidth;
        narrowWidth = (int) (447f * AutoLayout.getUnitSize());

        continueText = (TextView) findViewById(R.id.tvContinue);
        sideBar = (ImageView) findViewById(R.id.ivSideBar);
        svgaView = (SVGAImageView) findViewById(R.id.svgaIv);
        buildingIcon = (ImageView) findViewById(R.id.icon);
        rootView = findViewById(R.id.arRoot);

        continueButton = findViewById(R.id.continue_button);
        updateButton = findViewById(R.id.update_button);

        nameText = findViewById(R.id.tvName);

        setListeners();
    }

    private void setListeners() {
        updateButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        // Replaces the listener set just above, so taps on the panel are consumed and do nothing.
        contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //防快速点击
                if (Once.beenDone(500, view.getClass().getCanonicalName()) || !bgShown) {
                    return;
                }
                // Records this tap as the start of the next 500 ms window.
                Once.clearAndMarkDone(view.getClass().getCanonicalName());
                stopCountdown();
                hideView();
            }
        });
    }

    /**
     * 显示视图
     * @param gameId 游戏包ID
     */
    @Override
    public void show(String gameId) {
        if (pendingGameId != null) return;
        // Empty ids and packages that are already downloading show nothing.
        if (TextUtils.isEmpty(gameId) || PackManager.getInstance().isDownloading(gameId)) {
            return;
        }
        // 隐藏动画进行中，不再显示
        if (hiding) {
            LogUtil.e("Orin", "还没隐藏");
            return;
        }
        // A second show within 500 ms of the last one is dropped.
        if (!Once.beenDone(500, logTag)) {
            Once.clearAndMarkDone(logTag);
            pendingGameId = gameId;

            if (App.get().getCurAct() != null) {
                setVisibility(VISIBLE);
                ViewGroup rootView = (ViewGroup) App.get().getCurAct().getWindow().getDecorView();
                // Attaches to the decor view only once, and detaches from any old parent first
                // because a view can have only one parent.
                if (rootView.indexOfChild(this) == -1) {
                    if (getParent() != null) {
                        ((ViewGroup) getParent()).removeView(this);
                    }
                    rootView.addView(this);
                }

                // Lifecycle events reach this view only on a FragmentActivity.
                if (App.get().getCurAct() instanceof FragmentActivity) {
                    registerLifecycle();
                } else {
                    LogUtil.e("你的技术也太过时了吧，快使用FragmentActivity套件吧");
                }
            }

            // Reset so backdrop taps stay ignored until this entrance's widening ends.
            bgShown = false;

            PackBuildingItem packBuildingItem =
                    CityDataManager.getInstance().getPackBuildingItem(pendingGameId);
            if (packBuildingItem != null) {
                buildingIcon.setImageResource(packBuildingItem.getUpgradeImgResId());
            }
            // Both the success and the error callbacks start the entrance, so the panel appears
            // even without the animation.
            BBSVGAHelper.getInstance().parseAndKeep("city_main/home/main_update.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    videoEntity = videoItem;
                    videoEntity.setAntiAlias(true);
                    svgaView.setVideoItem(videoEntity);
                    svgaView.startAnimation();
                    startEntrance();
                }

                @Override
                public void onError() {
                    videoEntity = null;
                    startEntrance();
                }
            }, false);
        }
    }

    /**
     * The observer is added at most once per activity lifecycle and moves to the current one.
     */
    private void registerLifecycle() {
        Lifecycle lifecycle = ((FragmentActivity) App.get().getCurAct()).getLifecycle();
        // Re-registers only when nothing is registered yet or the current activity has a different
        // lifecycle, removing the observer from the old lifecycle first.
        if (!lifecycleRegistered || registeredLifecycle != lifecycle) {
            if (registeredLifecycle != null) {
                registeredLifecycle.removeObserver(this);
            }
            lifecycle.addObserver(this);
            registeredLifecycle = lifecycle;
            lifecycleRegistered = true;
        }
    }

    private void startEntrance() {
        // Runs inside the parse callback, so exceptions are printed rather than thrown from it.
        try {
            GameUpdateManager.get().setShowing(true);

            // Resets the label to the starting value 5 before the countdown takes over.
            updateCountdownText();
            playEntranceAnimations();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playEntranceAnimations() {
        // All three run together; the longest is the 300 ms delay plus the 400 ms button scale, so
        // the countdown starts about 700 ms after the entrance begins.
        entranceAnimator = new AnimatorSet();
        Collection<Animator> animList = new ArrayList<>();
        animList.add(createBgShowAnim());
        animList.add(createSideBarAnim());
        animList.add(createButtonScaleAnim());
        entranceAnimator.playTogether(animList);
        entranceAnimator.addListener(new AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startCountdown();
            }
        });
        entranceAnimator.start();
    }

    private Animator createButtonScaleAnim() {
        // Scale is set to 0 at once so the buttons stay hidden through the 300 ms start delay.
        continueButton.setScaleX(0);
        continueButton.setScaleY(0);
        updateButton.setScaleX(0);
        updateButton.setScaleY(0);
        AnimatorSet set = new AnimatorSet();
        // Overshoots to 1.1 and settles at 1 for a pop effect.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(continueButton, "scaleX", 0, 1.1f, 1);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(continueButton, "scaleY", 0, 1.1f, 1);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(updateButton, "scaleX", 0, 1.1f, 1);
        ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(updateButton, "scaleY", 0, 1.1f, 1);
        set.playTogether(objectAnimator1, objectAnimator2, objectAnimator3, objectAnimator4);
        set.setDuration(400);
        set.setStartDelay(300);
        return set;
    }

    /**
     * 创建背景显示动画
     * @return 背景显示动画
     */
    private Animator createBgShowAnim() {
        // Clears the slide left by an earlier hide and collapses the width to 0 before it grows
        // again.
        contentLayout.setTranslationX(0);
        contentLayout.getLayoutParams().width = 0;
        contentLayout.requestLayout();

        ViewAnimFactory animFactory = new ViewAnimFactory();
        animFactory.setView(contentLayout);
        LogUtil.e(logTag,"createBgShowAnim:" + expandedWidth);
        // ObjectAnimator drives the "width" property by calling setWidth on the factory each
        // frame.
        ObjectAnimator bgAnim = ObjectAnimator.ofInt(animFactory, "width", 0, expandedWidth);
        bgAnim.setDuration(300);
        bgAnim.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                contentLayout.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams)
                        contentLayout.getLayoutParams();
                // Sets the final width in the layout params when the animation ends.
                bgParams.width = expandedWidth;
                contentLayout.setLayoutParams(bgParams);
                bgShown = true;
            }
        });
        return bgAnim;
    }

    /**
     * 创建侧边栏动画
     * @return 侧边栏动画
     */
    private Animator createSideBarAnim() {

        ViewAnimFactory animFactory = new ViewAnimFactory();
        // With a 100-unit offset, setWidth sets translation to width minus 100 units, so the bar
        // shifts left by 30 units as it narrows to 70 and returns at 100.
        animFactory.setTranslationX((int) (100f * AutoLayout.getUnitSize()));
        animFactory.setView(sideBar);
        ObjectAnimator sideBarAnim = ObjectAnimator.ofInt(animFactory, "width", (int) (100f * AutoLayout.getUnitSize()), (int) (70f * AutoLayout.getUnitSize()), (int) (100f * AutoLayout.getUnitSize()));

        sideBarAnim.setDuration(200);
        sideBarAnim.setStartDelay(300);
        sideBarAnim.addListener(new AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                RelativeLayout.LayoutParams sideHandleParams = (RelativeLayout.LayoutParams) sideBar.getLayoutParams();
                // Sets the width back to 100 units when the bounce ends.
                sideHandleParams.width = (int) (100f * AutoLayout.getUnitSize());
                sideBar.setLayoutParams(sideHandleParams);
            }
        });
        return sideBarAnim;
    }

    private void updateCountdownText() {
        continueText.setText(getContext().getText(R.string.world_update_txt_continue)
                + String.valueOf(5));
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // The countdown runs only while a game id is pending, and any countdown already running is
        // stopped first.
        if (pendingGameId != null) {
            stopCountdown();
            if (countdownSubscription == null) {
                countdownSubscription = Observable
                        .interval(1, TimeUnit.SECONDS)
                        .takeUntil(new Func1<Long, Boolean>() {
                            @Override
                            public Boolean call(Long aLong) {
                                return aLong >= 3;
                            }
                        }).
                        observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                try {
                                    // The label shows 4, 3, 2, 1 after the initial 5; at tick 3
                                    // the value is 1, which ends the countdown.
                                    int left = (int) (4 - aLong);
                                    continueText.setText(getContext().getText(R.string.world_update_txt_continue)
                                            + String.valueOf(left));
                                    // 倒计时结束时隐藏，允许时自动进入游戏
                                    if (left <= 1) {
                                        // The game opens automatically only when CityHelper allows
                                        // it, but the panel hides either way.
                                        if (CityHelper.canAutoJumpPage()) {
                                            openGame();
                                        }
                                        hideView();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }

    /**
     * 停止倒计时
     */
    private void stopCountdown() {
        // Safe to call repeatedly, since the field is null after the first call.
        if (countdownSubscription != null) {
            if (!countdownSubscription.isUnsubscribed()) {
                countdownSubscription.unsubscribe();
            }
            countdownSubscription = null;
        }
    }

    /**
     * 隐藏视图
     */
    private void hideView() {
        // Built once and reused; it slides the panel right by the notch inset plus 500 px.
        if (hideAnimator == null) {
            hideAnimator = ObjectAnimator.ofFloat(contentLayout, "translationX", 0, notchInset + 500);
            hideAnimator.setDuration(300);
            hideAnimator.addListener(new AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    hiding = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Clearing the id here lets the next show run.
                    pendingGameId = null;
                    setVisibility(GONE);
                    hiding = false;
                    if (svgaView != null) {
                        svgaView.stopAnimation();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    hiding = false;
                }
            });
        }
        // Repeated hide calls, such as on pause and then on stop, don't restart a running slide.
        if (!hideAnimator.isRunning()) {
            hideAnimator.start();
        }
        // Marks the overlay as no longer showing as soon as hiding begins.
        GameUpdateManager.get().setShowing(false);
    }

    private int getViewWidth() {
        return 0;
    }

    private void reportButton(String button) {
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        //防快速点击
        if (Once.beenDone(500, getClass().getSimpleName() + view.getClass().getSimpleName())) {
            return;
        }
        Once.clearAndMarkDone(getClass().getSimpleName() + view.getClass().getSimpleName());

        if (i == R.id.update_button) {
            reportButton("更新");
            // The countdown stops first so its timer cannot open the game or hide the panel again
            // while this action runs.
            stopCountdown();

            startDownload();
            hideView();

        } else if (i == R.id.continue_button) {
            reportButton("继续");
            stopCountdown();

            openGame();
            hideView();
        }
    }

    /**
     * 开始下载
     */
    private void startDownload() {
        // The id is still set here, because hideView clears it only when its animation ends.
        if (pendingGameId != null) {
            try {
                PackDownloadManage.getInstance().download(pendingGameId).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开游戏
     */
    private void openGame() {
        if (pendingGameId != null) {
            try {
                WorldUtil.openGame(0, "", pendingGameId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 清理状态并停止倒计时
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Clears the id so a later show is not blocked, then stops the countdown.
        pendingGameId = null;
        stopCountdown();

        GameUpdateManager.get().onDestroy();
    }

    /**
     * 隐藏视图
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Stopping the panel on pause; the stop event repeats both calls without restarting a
        // running slide.
        hideView();
        stopCountdown();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        hideView();
        stopCountdown();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {

    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Hides the panel on resume if it is visible; the next entrance makes it visible again
        // when widening starts.
        if (contentLayout != null && GONE != contentLayout.getVisibility()) {
            contentLayout.setVisibility(GONE);
        }
    }

    @Override
    public void onNotchUpdate(int left, int top, int right, int bottom) {
        // Returns before the views are bound.
        if (contentLayout == null) {
            return;
        }
        Log.d(logTag, "onNotchUpdate() called with: left = [" + left + "], top = [" + top + "], right = [" + right + "], bottom = [" + bottom + "]");
        ViewGroup.LayoutParams contentParams = contentLayout.getLayoutParams();
        // Example: with fullWidth 1022 and a right inset of 80, the panel and the widening target
        // become 1102, and the background becomes 894 + 80 = 974.
        contentParams.width = fullWidth + right;

        contentLayout.setLayoutParams(contentParams);
        ViewGroup.LayoutParams bgParams = backgroundLayout.getLayoutParams();

        expandedWidth = fullWidth + right;

        bgParams.width = narrowWidth + right;
        backgroundLayout.setLayoutParams(bgParams);
        LogUtil.d(logTag,expandedWidth);
        LogUtil.d(logTag,fullWidth);

        // Padding grows only by the change from the last inset, so going from 80 to 100 adds 20
        // rather than 100.
        svgaView.setPadding(svgaView.getPaddingLeft(), svgaView.getPaddingTop(),
                svgaView.getPaddingRight() + right - notchInset, svgaView.getPaddingBottom());
        nameText.setPadding(nameText.getPaddingLeft(), nameText.getPaddingTop(),
                nameText.getPaddingRight() + right - notchInset, nameText.getPaddingBottom());

        // Stores the inset for the next padding change and for the hide distance.
        notchInset = right;
    }

    /**
     * Gives ObjectAnimator a "width" property: setWidth writes the target's layout width and, when
     * a positive offset is set, moves the target by width minus that offset.
     */
    static class ViewAnimFactory {
        private View target;
        private int translationX;

        public void setTranslationX(int translationX) {
            this.translationX = translationX;
        }

        public void setView(View target) {
            this.target = target;
        }

        public void setWidth(int width) {
            target.getLayoutParams().width = width;
            // The background animation leaves the offset at 0, so only its width changes.
            if (translationX > 0) {
                target.setTranslationX(width - translationX);
            }
            target.requestLayout();
        }
    }


}
