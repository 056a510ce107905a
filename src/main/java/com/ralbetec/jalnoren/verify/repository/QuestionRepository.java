package com.ralbetec.jalnoren.verify.repository;

import com.ralbetec.jalnoren.verify.bean.Question;
import com.ralbetec.jalnoren.verify.bean.TitleInfo;

public interface QuestionRepository {
    /**
     * A new picture question with six answers.
     */
    Question getQuestion();

    /**
     * The title for a title kind.
     */
    TitleInfo getTitleInfo(int titleKind);

    /**
     * Drawables of the digits 0..9, by digit.
     */
    int[] getDigitImageIds();

    /**
     * Six distinct options in 0..99 for the product of question[0] and question[1], one of them
     * the product.
     */
    int[] getAnswerOptions(int[] question);
}
