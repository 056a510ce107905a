/*
 * Builds the form's content from resources: picture questions, titles per title kind, digit
 * drawables and multiplication answer options. Picture answers and options both draw from the one
 * Random field and are shuffled, so the correct ones land at random positions. Drawable names are
 * built from KINDS, and the shown names come from a string array read at the same index, so the
 * two must stay in the same order.
 */
package com.ralbetec.jalnoren.verify.repository;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.ralbetec.jalnoren.verify.R;
import com.ralbetec.jalnoren.verify.bean.Answer;
import com.ralbetec.jalnoren.verify.bean.Question;
import com.ralbetec.jalnoren.verify.bean.TitleInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Builds the questions from the picture kinds and the digit drawables in the resources.
 */
public class QuestionRepositoryImpl implements QuestionRepository {

    /** Picture kinds; drawable verify_pic_<kind>, name at the same index of verify_pic_names. */
    static final String[] KINDS = {"apple", "car", "fish", "flower", "star", "ball"};
    /**
     * The number of answers per question and of options per multiplication; it matches the six
     * answer views.
     */
    static final int ANSWER_COUNT = 6;

    private final Context context;
    private final Random random = new Random();

    public QuestionRepositoryImpl(Context context) {
        // Holding the application context keeps the repository from retaining an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public Question getQuestion() {
        // Index of the asked kind in KINDS; it also indexes the name array below.
        int target = random.nextInt(KINDS.length);
        // two or three answers are the asked kind, the rest other kinds
        int correct = 2 + random.nextInt(2);
        List<Answer> answers = new ArrayList<>();
        for (int i = 0; i < correct; i++) {
            answers.add(new Answer("verify_pic_" + KINDS[target], true));
        }
        // Draws until the list is full, skipping the target kind. With six kinds each draw fits
        // with chance 5/6, so the loop ends. For example, three correct answers leave three wrong
        // ones, and those may repeat a kind.
        while (answers.size() < ANSWER_COUNT) {
            int other = random.nextInt(KINDS.length);
            if (other != target) {
                answers.add(new Answer("verify_pic_" + KINDS[other], false));
            }
        }
        Collections.shuffle(answers, random);
        String name = context.getResources().getStringArray(R.array.verify_pic_names)[target];
        String text = context.getString(R.string.verify_question_format, name);
        SpannableString title = new SpannableString(text);
        // Colours the first place the name appears in the formatted text red. If the text does not
        // contain the name, the title stays plain.
        int start = text.indexOf(name);
        if (start >= 0) {
            title.setSpan(new ForegroundColorSpan(Color.RED), start, start + name.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return new Question(title, answers);
    }

    @Override
    public TitleInfo getTitleInfo(int titleKind) {
        int titleRes;
        // Title kinds 3, 4 and 5 get the traffic title, and every other kind, 0 included, gets the
        // parent title. The short title is the same for all kinds.
        if (titleKind == 3 || titleKind == 4 || titleKind == 5) {
            titleRes = R.string.verify_title_traffic;
        } else {
            titleRes = R.string.verify_google_title_parent;
        }
        int shortRes = R.string.verify_title_short;
        return new TitleInfo(titleRes, shortRes, context.getString(titleRes), context.getString(shortRes));
    }

    @Override
    public int[] getDigitImageIds() {
        return new int[]{R.drawable.verify_num_0, R.drawable.verify_num_1, R.drawable.verify_num_2,
                R.drawable.verify_num_3, R.drawable.verify_num_4, R.drawable.verify_num_5,
                R.drawable.verify_num_6, R.drawable.verify_num_7, R.drawable.verify_num_8,
                R.drawable.verify_num_9};
    }

    @Override
    public int[] getAnswerOptions(int[] question) {
        int product = question[0] * question[1];
        List<Integer> options = new ArrayList<>();
        options.add(product);
        while (options.size() < ANSWER_COUNT) {
            // nextInt(21) gives 0..20, so each candidate lies within 10 of the product. For
            // example, 3 × 4 = 12 draws from 2..22, keeping only distinct values in 0..99. For any
            // product in 0..99 at least ten such other values exist, so five are always found.
            int candidate = product + random.nextInt(21) - 10;
            if (candidate >= 0 && candidate <= 99 && !options.contains(candidate)) {
                options.add(candidate);
            }
        }
        // Shuffled so the product ends up at a random position.
        Collections.shuffle(options, random);
        int[] result = new int[ANSWER_COUNT];
        for (int i = 0; i < ANSWER_COUNT; i++) {
            result[i] = options.get(i);
        }
        return result;
    }
}
