/*
 * Supplies the verify screen's multiplication questions. A pool of candidate numbers is built
 * lazily; each draw removes one at random, turns it into two factors on questionLiveData, and the
 * repository turns those factors into answer options on answerLiveData. setDifficulty empties the
 * pool, so the difficulty in force at the next generateQuestion decides which pairs appear, and no
 * pair repeats until the pool runs dry and is rebuilt.
 */
package com.ralbetec.jalnoren.verify.activity.multi;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.verify.bean.TitleInfo;
import com.ralbetec.jalnoren.verify.repository.QuestionRepository;
import com.ralbetec.jalnoren.verify.repository.QuestionRepositoryImpl;
import com.ralbetec.jalnoren.verify.utils.LifecycleTracker;

import java.util.ArrayList;

public class MultiVerifyViewModel extends AndroidViewModel {
    public static final String TAG = "MultiVerifyViewModel";
    public int overrideVoiceId;
    public QuestionRepository repository;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean enabled;

    public MutableLiveData<int[]> questionLiveData = new MutableLiveData<>();
    public MutableLiveData<int[]> answerLiveData = new MutableLiveData<>();
    public MutableLiveData<TitleInfo> resultLiveData = new MutableLiveData<>();


    public int[] digitImageIds;
    public ArrayList<Integer> candidateNumbers;
    public int difficulty;
    public final int resultCount = 6;

    //播放声音
    private void playVoice(int voiceId) {
        LifecycleTracker.Companion.getInstance().playVoice(voiceId, getApplication().getApplicationContext());
    }


    public MultiVerifyViewModel(Application application) {
        super(application);
        repository = new QuestionRepositoryImpl(application);
        initData();
    }


    /**
     * The id derived from the answer is only ever -1 or 0, so sound plays only with a positive
     * override, on a ThreadManager thread; exceptions from handing off the task are printed and
     * ignored.
     */
    public final void playVoiceInBackground(int answer) {
        int voiceId = 0;
        if (answer == 3 || answer == 4 || answer == 5)
            voiceId = -1;
        else
            voiceId = 0;
        if (overrideVoiceId > 0)
            voiceId = overrideVoiceId;
        if (voiceId > 0) {
            try {
                final int finalVoiceId = voiceId;
                ThreadManager.run(() -> playVoice(finalVoiceId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int[] getDigitImageIds() {
        return digitImageIds;
    }

    public MutableLiveData<int[]> getQuestionLiveData() {
        return questionLiveData;
    }

    public MutableLiveData<int[]> getAnswerLiveData() {
        return answerLiveData;
    }

    //点击结果按钮，回调结果数字
    public void submitAnswer(int answer) {
        // Publishes the repository's title info for the tapped number, plays its sound, then moves
        // straight to a new question.
        resultLiveData.setValue(repository.getTitleInfo(answer));
        playVoiceInBackground(answer);
        generateQuestion();
    }

    public MutableLiveData<TitleInfo> getResultLiveData() {
        return resultLiveData;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
        candidateNumbers.clear();
    }

    public final void initData() {
        digitImageIds = repository.getDigitImageIds();
        candidateNumbers = new ArrayList<>();
    }

    public void setOverrideVoiceId(int voiceId) {
        overrideVoiceId = voiceId;
    }

    public final void fillCandidates() {
        int startNumber = 4;
        // 16 opens triangular row 6, so hard mode only uses a larger factor from 6 to 9; the upper
        // bound 45 = 9·10/2 caps both factors at 9.
        if (difficulty == 2)
            startNumber = 16;
        //按三角数排列填充候选
        for (int i = startNumber; i <= 45; i++) {
            // With T(n) = n(n+1)/2, x = round(sqrt(2i)) is the row where T(x-1) < i <= T(x), and
            // the offset k = i - T(x-1) runs from 1 to x and becomes the second factor; for i =
            // 13, x = 5 and T(4) = 10, so k = 3.
            int x = (int) (Math.sqrt((i * 2)) + 0.5);
            int sum = (x - 1) * x / 2;
            //如果底数为1，
            if (i == (sum + 1))
                continue;
            sum = sum + 2;
            //如果另一个因数为2，排除
            if (sum == i)
                continue;
            else {
                //较难模式下，排除另一个因数不大于3的情况
                if (difficulty == 2) {
                    // sum2 = T(x) - i = x - k, so x - sum2 is the offset k itself.
                    int sum2 = ((x + 1) * x / 2) - i;
                    if (x - sum2 <= 3)
                        continue;
                }

            }

            candidateNumbers.add(i);
        }
    }

    /**
     * Refills the pool only when it is empty; both LiveData values are set with setValue, which
     * must run on the main thread.
     */
    public void generateQuestion() {
        if (candidateNumbers.isEmpty())
            fillCandidates();
        pickQuestion();
        publishAnswerOptions();
    }


    public final void publishAnswerOptions() {
        // Without exactly two factors, the previously published options stay in place.
        if (questionLiveData.getValue() == null || questionLiveData.getValue().length != 2)
            return;
        int[] answer = repository.getAnswerOptions(questionLiveData.getValue());
        answerLiveData.setValue(answer);
    }


    public final void pickQuestion() {
        if (candidateNumbers.size() == 0)
            return;
        int questionIndex = (int) (Math.random() * candidateNumbers.size());
        int choice = candidateNumbers.get(questionIndex);
        candidateNumbers.remove(questionIndex);
        //根据候选项按概率计算两个因数
        int x = (int) (Math.sqrt((choice * 2)) + 0.5);
        // x - (T(x) - choice) recovers the offset k; for 13 that gives 5 - (15 - 13) = 3, the pair
        // 5 and 3.
        int y = x - ((x + 1) * x / 2 - choice);
        // A coin flip swaps the factors, so the larger one is not always shown first.
        int random = (int) (Math.random() * 2);
        if (random == 0) {
            int t = x;
            x = y;
            y = t;
        }
        int[] result = new int[2];
        result[0] = x;
        result[1] = y;
        questionLiveData.setValue(result);
        Log.e(TAG, "questionIndex = " + choice + ";" + x + "*" + y);
    }
}
