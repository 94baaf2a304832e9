// Replaces the missing com.pellaro.digitalcatalogue.mcq.Mcq (not in the first commit); written from its callers
// (MCQActivity, QuestionsPreviewAdapter): one question with its options, the user's answer and the correct one.
package com.pellaro.digitalcatalogue.mcq;

import java.util.ArrayList;

/**
 * answer is the only value that can change after construction. The question, options, multi-choice
 * flag and correct answer are fixed by the constructor.
 */
public class Mcq {
    private String question;
    private String answer;
    private boolean isMultiChoice;
    private ArrayList<String> option;
    private String actualAnswer;

    /**
     * The options list is stored as passed, not copied, so later edits to it by the caller show
     * through getOption.
     */
    public Mcq(String question, String answer, boolean isMultiChoice, ArrayList<String> option, String actualAnswer) {
        this.question = question;
        this.answer = answer;
        this.isMultiChoice = isMultiChoice;
        this.option = option;
        this.actualAnswer = actualAnswer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * Accepts null, so an answer can be cleared. Nothing here compares it with actualAnswer.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Unlike Questions, where multiChoice is text, this flag is a boolean fixed at construction.
     */
    public boolean getIsMultiChoice() {
        return isMultiChoice;
    }

    public ArrayList<String> getOption() {
        return option;
    }

    public String getActualAnswer() {
        return actualAnswer;
    }
}
