// Missing from the first commit; written from its callers (MCQActivity, QuestionsResponse): one trivia question.
package com.pellaro.digitalcatalogue.mcq.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * No constructor other than the Parcel one is declared. Instances come either from CREATOR or from
 * a JSON mapper filling the private fields.
 */
public class Questions implements Parcelable {
    private String question;
    private String multiChoice;
    private ArrayList<String> questionOptions;
    private String correctAnswer;

    /**
     * Reads fields in exactly the order writeToParcel writes them: question, multiChoice, options,
     * correctAnswer. Changing one side without the other shifts every later value.
     */
    protected Questions(Parcel in) {
        question = in.readString();
        multiChoice = in.readString();
        // createStringArrayList returns null when a null list was written, so a question without
        // options stays null after the round trip.
        questionOptions = in.createStringArrayList();
        correctAnswer = in.readString();
    }

    public static final Creator<Questions> CREATOR = new Creator<Questions>() {
        @Override
        public Questions createFromParcel(Parcel in) {
            return new Questions(in);
        }

        @Override
        public Questions[] newArray(int size) {
            return new Questions[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeString(multiChoice);
        dest.writeStringList(questionOptions);
        dest.writeString(correctAnswer);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    public String getQuestion() {
        return question;
    }

    /**
     * multiChoice is text rather than a boolean, so callers must compare or parse it themselves.
     */
    public String getMultiChoice() {
        return multiChoice;
    }

    public ArrayList<String> getQuestionOptions() {
        return questionOptions;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }
}
