// Missing from the first commit; written from its callers (MCQActivity): one answer sent as JSON with the trivia.
package com.pellaro.digitalcatalogue.mcq.model;

/**
 * It has no getters, so its three fields reach the wire only through a reflection-based JSON
 * writer. That writer uses answer, questionId and question as keys.
 */
public class Answer {
    private String answer;
    private int questionId;
    private String question;

    public Answer(String answer, int questionId, String question) {
        this.answer = answer;
        this.questionId = questionId;
        this.question = question;
    }
}
