package com.ralbetec.jalnoren.verify.bean;

/**
 * One picture answer: the drawable's name and whether it belongs to the asked kind.
 */
public class Answer {
    private final String imageName;
    private final boolean correct;

    public Answer(String imageName, boolean correct) {
        this.imageName = imageName;
        this.correct = correct;
    }

    public String getImageName() {
        return imageName;
    }

    public boolean isCorrect() {
        return correct;
    }
}
