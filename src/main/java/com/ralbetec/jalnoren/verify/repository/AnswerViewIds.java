package com.ralbetec.jalnoren.verify.repository;

import com.ralbetec.jalnoren.verify.R;

/**
 * The picture form's answer views and their highlight backgrounds, in answer order.
 */
public class AnswerViewIds {
    public static final int[] answerIds = {
            R.id.iv_answer_1, R.id.iv_answer_2, R.id.iv_answer_3,
            R.id.iv_answer_4, R.id.iv_answer_5, R.id.iv_answer_6};
    public static final int[] answerBackgroundIds = {
            R.id.iv_answer_bg_1, R.id.iv_answer_bg_2, R.id.iv_answer_bg_3,
            R.id.iv_answer_bg_4, R.id.iv_answer_bg_5, R.id.iv_answer_bg_6};
}
