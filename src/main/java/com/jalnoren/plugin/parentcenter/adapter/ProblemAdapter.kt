package com.jalnoren.plugin.parentcenter.adapter

import android.content.Context

/**
 * The help list of the FAQ page: CommonHelpAdapter's groups and answers (with the cancel-account
 * and refund links), fed with the page's problem items.
 */
class ProblemAdapter(context: Context, problems: List<ProblemItem>) :
    CommonHelpAdapter(context, toAnswers(problems)) {

    fun setData(problems: List<ProblemItem>) {
        answers = toAnswers(problems)
    }

    /** A question and its answer lines. */
    data class ProblemItem(val question: String, val answers: MutableList<String>)

    companion object {
        private fun toAnswers(problems: List<ProblemItem>): MutableList<Answer> =
            problems.mapTo(ArrayList()) { Answer(it.question, it.answers) }
    }
}
