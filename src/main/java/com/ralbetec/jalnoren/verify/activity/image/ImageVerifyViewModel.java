/*
 * Holds the captcha state: the current question from QuestionRepository, the correct picks in that
 * question, and the wrong picks across questions. The activity sets scene, source, request code
 * and voice, calls init, then forwards answer clicks and refreshes; results go back only through
 * the LiveData fields. A wrong pick resets progress and loads a new question until errorCount
 * reaches VerifyConfig's maximum, which emits lock false. Picking every correct answer emits lock
 * true.
 */
package com.ralbetec.jalnoren.verify.activity.image;

import android.app.Application;
import android.text.SpannableString;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralbetec.jalnoren.verify.VerifyConfig;
import com.ralbetec.jalnoren.verify.base.analytics.Analytics;
import com.ralbetec.jalnoren.verify.bean.Answer;
import com.ralbetec.jalnoren.verify.bean.Question;
import com.ralbetec.jalnoren.verify.bean.TitleInfo;
import com.ralbetec.jalnoren.verify.repository.AnswerViewIds;
import com.ralbetec.jalnoren.verify.repository.QuestionRepository;
import com.ralbetec.jalnoren.verify.repository.QuestionRepositoryImpl;
import com.ralbetec.jalnoren.verify.utils.LifecycleTracker;

import java.util.List;

public class ImageVerifyViewModel extends AndroidViewModel {

    public static final String TAG = ImageVerifyViewModel.class.getSimpleName();

    public QuestionRepository repository;
    /**
     * Replaced on each load; onAnswerClick indexes its answers by view position, so init must have
     * run before any answer click.
     */
    public Question question;

    public int correctCount = 0;
    /**
     * correctCount restarts with each question, but errorCount is never reset here, so new
     * questions and refreshes keep earlier failures.
     */
    public int errorCount = 0;

    public int verifyScene;
    public int sourceId;
    public int requestCode;
    public int voiceId;

    public final MutableLiveData<SpannableString> titleLiveData = new MutableLiveData<>();

    public final MutableLiveData<List<Answer>> answersLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> lockLiveData = new MutableLiveData<>();

    public final MutableLiveData<Integer> selectedLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> enableLiveData = new MutableLiveData<>();

    public final MutableLiveData<TitleInfo> titleResLiveData = new MutableLiveData<>();

    public ImageVerifyViewModel(@NonNull Application application) {
        super(application);
        repository = new QuestionRepositoryImpl(application);
    }

    /**
     * The title goes first, then the voice, then the question, whose load also logs the show
     * event.
     */
    public void init() {
        loadTitle();
        playVoice();
        loadQuestion();
    }

    public void loadTitle() {
        TitleInfo titleInfo = repository.getTitleInfo(verifyScene);

        titleResLiveData.setValue(titleInfo);
    }

    public void loadQuestion() {
        // Reset so that partial progress from the previous question does not count toward the new
        // one.
        correctCount = 0;

        question = repository.getQuestion();

        answersLiveData.setValue(question.getAnswers());

        titleLiveData.setValue(question.getTitleText());

        Analytics.get().onVerifyShow(sourceId, requestCode, verifyScene);
    }

    public void onAnswerClick(int clickViewId) {
        // Starts at 0, so an id not found in answerIds is treated as the first answer. Example:
        // the id at position 2 of answerIds selects answer 2.
        int clickIndex = 0;
        for (int i = 0; i < AnswerViewIds.answerIds.length; i++) {
            if (clickViewId == AnswerViewIds.answerIds[i]) {
                clickIndex = i;
            }
        }

        Answer answer = question.getAnswers().get(clickIndex);
        if (answer.isCorrect()) {
            onRightAnswer(clickIndex);
        } else {
            onWrongAnswer();
            Log.e(TAG, "clickAnswer: 错误答案");
        }
    }

    public void onRightAnswer(int clickIndex) {
        // Example: with an answer count of 2, the first correct pick plays the right sound and
        // highlights that view; the second emits lock true without the sound.
        correctCount++;

        if (correctCount == question.getAnswerCount()) {
            Log.e(TAG, "selectRightAnswer: 全答对了");

            Analytics.get().onVerifySuccess(sourceId, requestCode, verifyScene);

            lockLiveData.setValue(true);

        } else {
            LifecycleTracker.instance.get().playRightSound(getApplication());

            selectedLiveData.setValue(clickIndex);

        }
    }

    public void onWrongAnswer() {
        LifecycleTracker.instance.get().playWrongSound(getApplication());

        Analytics.get().onClickError(sourceId, requestCode, verifyScene);

        errorCount++;
        correctCount = 0;

        // Example: with a maximum of 3, the first two wrong picks load a new question and
        // re-enable the answers; the third emits lock false instead.
        if (errorCount >= VerifyConfig.get().getMaxErrorTime()) {
            Analytics.get().onLock(sourceId, requestCode, verifyScene);
            lockLiveData.setValue(false);
        } else {
            loadQuestion();
            enableLiveData.setValue(true);
        }
    }

    public void refreshQuestion() {
        // Stops any playing voice before reloading; unlike a wrong pick, it leaves errorCount
        // unchanged.
        LifecycleTracker.instance.get().stopVoice(getApplication());
        loadQuestion();
        enableLiveData.setValue(true);
    }

    public void playVoice() {
        // Scenes 3, 4 and 5 give -1 and the others give 0, so neither plays anything by itself;
        // only a positive voiceId is played. Example: voiceId 12 plays 12, and the intent default
        // of -1 plays nothing. Playback exceptions are printed and ignored.
        int voice = 0;

        if (verifyScene == 3 ||
                verifyScene == 4 ||
                verifyScene == 5) {
            voice = -1;
        }

        if (voiceId > 0) {
            voice = voiceId;
        }

        if (voice > 0) {
            try {
                LifecycleTracker.instance.get().playVoice(
                        voice, getApplication().getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public MutableLiveData<SpannableString> getTitleLiveData() {
        return titleLiveData;
    }

    public MutableLiveData<List<Answer>> getAnswersLiveData() {
        return answersLiveData;
    }

    public MutableLiveData<Boolean> getLockLiveData() {
        return lockLiveData;
    }

    public MutableLiveData<Integer> getSelectedLiveData() {
        return selectedLiveData;
    }

    public MutableLiveData<Boolean> getEnableLiveData() {
        return enableLiveData;
    }

    public MutableLiveData<TitleInfo> getTitleResLiveData() {
        return titleResLiveData;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setVerifyScene(int verifyScene) {
        this.verifyScene = verifyScene;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setVoiceId(int voiceId) {
        this.voiceId = voiceId;
    }
}
