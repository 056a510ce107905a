package com.ralbetec.jalnoren.verify.bean;

import android.text.SpannableString;

import java.util.List;

/**
 * A picture question: the text asked and the answers shown; every correct answer must be tapped.
 */
public class Question {
    private final SpannableString titleText;
    private final List<Answer> answers;

    public Question(SpannableString titleText, List<Answer> answers) {
        this.titleText = titleText;
        this.answers = answers;
    }

    public SpannableString getTitleText() {
        return titleText;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public int getAnswerCount() {
        int count = 0;
        for (Answer answer : answers) {
            if (answer.isCorrect()) count++;
        }
        return count;
    }
}
