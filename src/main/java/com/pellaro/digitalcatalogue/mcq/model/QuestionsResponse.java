// Missing from the first commit; written from its callers (ProductViewFragment, ProductViewPagerFragment): a trivia group.
package com.pellaro.digitalcatalogue.mcq.model;

import java.util.ArrayList;

public class QuestionsResponse {
    private ArrayList<Questions> questions;
    /**
     * triviaId is a String here while submitTrivia takes an int, so it must be parsed before
     * submitting. An absent key leaves it null.
     */
    private String triviaId;

    public ArrayList<Questions> getQuestions() {
        return questions;
    }

    public String getTriviaId() {
        return triviaId;
    }
}
