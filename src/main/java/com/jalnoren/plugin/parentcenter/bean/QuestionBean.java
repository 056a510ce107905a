package com.jalnoren.plugin.parentcenter.bean;

/**
 * One help question from the server (v2/ParentsCenter/getQuestion): the question and its answer.
 */
public class QuestionBean {

    private String name = "";
    private String answer = "";

    public String getName() {
        return name;
    }

    public String getAnswer() {
        return answer;
    }
}
