/*
 * Runs a multiple-choice quiz one question at a time inside a single frame, then shows a scored
 * preview and submits the answers. onCreate turns the "questions" intent extra into Mcq objects
 * held in the static mMcqArrayList, and index marks the question on screen. Each button press
 * first calls getAnswers to save the current list selection into that Mcq. Then addQuestions
 * rebuilds the frame for the new index, or, after the last question, addPreview replaces it with a
 * score summary. In preview mode Next opens a confirmation dialog whose Submit button serialises
 * every answer with Gson and posts it through submitTrivia.
 */
package com.pellaro.digitalcatalogue.mcq;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.MessageList;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.mcq.model.Answer;
import com.pellaro.digitalcatalogue.mcq.model.Questions;
import com.pellaro.digitalcatalogue.mcq.model.TriviaSubmitResponse;
import com.pellaro.digitalcatalogue.network.APIClientMcq;
import com.pellaro.digitalcatalogue.network.APIInterfaceMcq;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MCQActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static so MyPagerAdapter can read its pages directly; nothing in this activity adds to it.
     */
    public static ArrayList<FragmentWithOneImage> mMCQFragmentList = new ArrayList<>();
    private TextView mQuestionCountTv;
    private final int mSelectedPosition = 0;
    /**
     * Holds every question together with the user's current answer. It is static and reassigned in
     * each onCreate, and the preview adapter receives this same list object.
     */
    public static ArrayList<Mcq> mMcqArrayList;
    /**
     * Position of the question on screen. It stays on the last question while the preview is
     * shown, which lets Previous reopen that question.
     */
    private int index = 0;
    private TextView mPageTitleTv;
    /**
     * Static map shared across instances and emptied on every onStop.
     */
    public static LinkedHashMap<String, String> mQuestionAnswers = new LinkedHashMap<>();
    /**
     * Both list fields point at the lists of the most recently inflated question. addQuestions
     * replaces them on each inflate, so getAnswers must run before the next replacement or the
     * selection is lost.
     */
    private ListView mMultiListView;
    private ListView mSingleListView;
    private ActionBar mActionBar;
    private Toolbar mToolbar;
    private FrameLayout mQuestionFrame;
    /**
     * True while the score preview fills the frame. It makes Next submit instead of advancing, and
     * makes Previous reopen the current question instead of stepping back.
     */
    private boolean isPreview = false;
    private TextView mTotalTv;
    /**
     * Sent with the submission; stays 0 when the trivia_id extra is missing or empty.
     */
    private int mTriviaId = 0;
    private final WebServices mWebService = new WebServices();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_c_q);

        mToolbar =  findViewById(R.id.toolbar);
        mTotalTv = (TextView) findViewById(R.id.total_textview);
        mPageTitleTv = (TextView) findViewById(R.id.page_title);
        mQuestionCountTv = (TextView) findViewById(R.id.question_count_text_view);
        Button previousButton = (Button) findViewById(R.id.previous_button);
        final Button nextButton = (Button) findViewById(R.id.next_button);
        mQuestionFrame = (FrameLayout) findViewById(R.id.question_frame);


        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        setToolBar(getString(R.string.mcq));
        mMcqArrayList = new ArrayList<>();
        // The list must hold at least one question, because the get(index) call below reads
        // position 0 straight away.
        ArrayList<Questions> questionArrayList = getIntent().getParcelableArrayListExtra("questions");
        String triviaIdStr = getIntent().getStringExtra("trivia_id");
        if (!TextUtils.isEmpty(triviaIdStr)) {
            // Integer.parseInt throws NumberFormatException if the extra is not a plain integer.
            mTriviaId = Integer.parseInt(triviaIdStr);
        }

        for (Questions questions : questionArrayList) {
            // A question is multi-choice only when its flag equals "1", ignoring case. The answer
            // starts as "" so the question counts as unanswered in the preview.
            mMcqArrayList.add(new Mcq(questions.getQuestion(), "", questions.getMultiChoice().equalsIgnoreCase("1")
                    , questions.getQuestionOptions(), questions.getCorrectAnswer()));
        }

        addQuestions(mMcqArrayList.get(index));

        ViewGroup mViewGroup =  findViewById(R.id.parent);
        mWebService.setFont(mViewGroup);


        previousButton.setOnClickListener(v -> {
            mTotalTv.setVisibility(View.VISIBLE);
            mPageTitleTv.setVisibility(View.VISIBLE);
            mQuestionCountTv.setVisibility(View.VISIBLE);
            // The flag is saved before it is cleared because leaving the preview reopens the
            // question at index, which is the last one, instead of stepping back.
            boolean wasPreview = isPreview;
            isPreview = false;
            nextButton.setText(getString(R.string.mcq_next));
            setToolBar(getString(R.string.mcq));
            // Saves the selection before the views are replaced. Coming from the preview, the list
            // fields still hold the last question's lists, so that answer is read again from them.
            getAnswers();
            if (wasPreview) {
                addQuestions(mMcqArrayList.get(index));
            } else if (index > 0) {
                index--;
                addQuestions(mMcqArrayList.get(index));
            }
        });

        nextButton.setOnClickListener(v -> {
            getAnswers();
            if (isPreview) {
                showDialog();
            } else {

                // After the last question, Next swaps the frame for the preview and hides the
                // per-question header. For example, with 5 questions this happens when index is 4,
                // and index stays 4.
                if (index == mMcqArrayList.size() - 1) {
                    nextButton.setText(getString(R.string.submit));
                    setToolBar(getString(R.string.preview));
                    mTotalTv.setVisibility(View.GONE);
                    mPageTitleTv.setVisibility(View.GONE);
                    mQuestionCountTv.setVisibility(View.GONE);
                    addPreview();
                    isPreview = true;
                } else {
                    try {
                        index++;
                        // Guards get(), although this branch is only reached when index is below
                        // the last position.
                        if (index < mMcqArrayList.size()) {
                            addQuestions(mMcqArrayList.get(index));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Set ToolBar
     */
    private void setToolBar(String title) {
        // Runs only once the support action bar exists. It sets the same title on both the action
        // bar and the toolbar.
        if (mActionBar != null) {
            mActionBar.setTitle(title);
            mToolbar.setTitle(title);
            mToolbar.setTitleTextColor(ContextCompat.getColor(MCQActivity.this, R.color.actionbar_text));
            mActionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Drawable upArrow =  ContextCompat.getDrawable(this, R.drawable.ic_arrow_back);
            // SRC_ATOP recolours the back arrow to the action bar text colour while keeping its
            // shape.
            upArrow.setColorFilter( ContextCompat.getColor(this, R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
    }

    /**
     * Get Answer for current question
     */
    private void getAnswers() {
        // The Mcq at index is the one shown, so its stored answer is overwritten with whatever is
        // checked now, or "" when nothing is checked.
        Mcq mcq = mMcqArrayList.get(index);
        StringBuilder answer = new StringBuilder();
        // If it's multi choice question
        if (mMcqArrayList.get(index).getIsMultiChoice()) {
            // Id checkbox list exit and a checked item exit
            if (mMultiListView != null && mMultiListView.getCheckedItemPositions() != null) {
                // getCheckedItemPositions is a SparseBooleanArray mapping position to checked
                // state. Only true entries are kept, each option followed by a comma. For example,
                // options [Red, Green, Blue] with Green and Blue checked give "Green,Blue," before
                // Util.removeCommas.
                for (int i = 0; i < mMultiListView.getCheckedItemPositions().size(); i++) {
                    int key = mMultiListView.getCheckedItemPositions().keyAt(i);
                    try {
                        Boolean value = mMultiListView.getCheckedItemPositions().valueAt(i);
                        if (Boolean.parseBoolean(Boolean.valueOf(value).toString())) {
                            answer.append(mcq.getOption().get(key));
                            answer.append(",");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        } else {
            // It is single choice question
            // A radio button list item is checked
            if (mSingleListView != null && mSingleListView.getCheckedItemPositions() != null) {
                // Every position key present in the array is appended, without reading its boolean
                // value.
                for (int i = 0; i < mSingleListView.getCheckedItemPositions().size(); i++) {
                    int key = mSingleListView.getCheckedItemPositions().keyAt(i);
                    answer.append(mcq.getOption().get(key));
                }
            }
        }
        // The list already holds this same Mcq object, so set stores back the reference that is
        // there.
        mcq.setAnswer(Util.removeCommas(answer.toString()));
        mMcqArrayList.set(index, mcq);
    }

    /**
     * Add questions to Frame Layout
     *
     * @param mcq current question
     */
    private void addQuestions(Mcq mcq) {

        // The old question views are dropped so the frame holds only one question container.
        mQuestionFrame.removeAllViews();

        mTotalTv.setText(String.valueOf(mMcqArrayList.size()));
        // Shows a 1-based count. For example, index 2 with 5 questions gives "<R.string.question>
        // 3 of 5".
        mQuestionCountTv.setText(String.format("%s %s of %d", getString(R.string.question), index + 1,
                mMcqArrayList.size()));

        LayoutInflater layoutInflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout addView = (LinearLayout) layoutInflater.inflate(R.layout.question_item_container, null);
        webServices.setFont(addView);
        LinearLayout multiChoiceLayout = (LinearLayout) addView.findViewById(R.id.checkbox_layout);
        LinearLayout singleChoiceLayout = (LinearLayout) addView.findViewById(R.id.radio_button_layout);
        mMultiListView = (ListView) addView.findViewById(R.id.multi_select_list_view);
        mSingleListView = (ListView) addView.findViewById(R.id.single_select_list_view);
        TextView questionTextView = (TextView) addView.findViewById(R.id.questions_text_view);
        questionTextView.setText(mcq.getQuestion());

        /**
         * IF This is a multi choise question set adapter to
         * list view and multiple choise to list view
         */
        if (mcq.getIsMultiChoice()) {
            // Hide single choice list view
            multiChoiceLayout.setVisibility(View.VISIBLE);
            singleChoiceLayout.setVisibility(View.GONE);

            // Options are turned into an array in list order, so a list position equals the option
            // index that getAnswers and the restore code use.
            String[] collectionArray = mcq.getOption().toArray(new String[mcq.getOption().size()]);
            ArrayAdapter arrayAdapter =
                    new ArrayAdapter<String>(this,
                            R.layout.mcq_multi_choice_item, R.id.mcq_text_view, collectionArray);

            // The choice mode must be set so the list tracks the checked positions that getAnswers
            // later reads.
            mMultiListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            mMultiListView.setAdapter(arrayAdapter);

            // If user has fill this question selected checkbox al ready fill
            if (!TextUtils.isEmpty(mcq.getAnswer())) {
                // if answer has comma
                if (mcq.getAnswer().contains(",")) {
                    // Answers with several parts are split by Util.getCommaSeperatedList, and each
                    // part is checked on its own.
                    for (int i = 0; i < Util.getCommaSeperatedList(mcq.getAnswer()).size(); i++) {
                        int indexOfMatchedObject = mcq.getOption().indexOf(Util.getCommaSeperatedList(mcq.getAnswer()).get(i));
                        mMultiListView.setItemChecked(indexOfMatchedObject, true);
                    }
                } else {
                    int indexOfMatchedObject = mcq.getOption().indexOf(mcq.getAnswer());
                    mMultiListView.setItemChecked(indexOfMatchedObject, true);
                }
            }
        } else {
            // Hide multiChoiceList View and fill single choice adapter
            multiChoiceLayout.setVisibility(View.GONE);
            singleChoiceLayout.setVisibility(View.VISIBLE);
            String[] collectionArray = mcq.getOption().toArray(new String[mcq.getOption().size()]);
            ArrayAdapter arrayAdapter =
                    new ArrayAdapter<String>(this, R.layout.mcq_multi_choice_item,
                            R.id.mcq_text_view, collectionArray);

            // Single mode keeps at most one row checked, so the saved answer is a single option
            // string.
            mSingleListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            mSingleListView.setAdapter(arrayAdapter);

            // If user has al ready selected a question fill it
            if (!TextUtils.isEmpty(mcq.getAnswer())) {
                int indexOfMatchedObject = mcq.getOption().indexOf(mcq.getAnswer());
                mSingleListView.setItemChecked(indexOfMatchedObject, true);
            }
        }

        // The container is inflated without a parent and only attached here, after it is filled.
        mQuestionFrame.addView(addView);
    }

    /**
     * Add Preview to  Frame Layout
     */

    private void addPreview() {
        mQuestionFrame.removeAllViews();
        int correctAnswer = 0;
        int wrongAnswer = 0;
        int notAantered = 0;

        // Scores each question. An empty answer counts as unanswered; otherwise a case-insensitive
        // match with the correct answer counts as correct. For example, answers ["B", "", "c"]
        // against ["B", "A", "D"] give 1 correct, 1 wrong and 1 unanswered. Joined multi-choice
        // answers match only when their option order equals the stored correct answer's.
        for (Mcq mcq : mMcqArrayList) {
            if (TextUtils.isEmpty(mcq.getAnswer())) {
                notAantered += 1;
            } else {
                if (mcq.getAnswer().equalsIgnoreCase(mcq.getActualAnswer())) {
                    correctAnswer += 1;
                } else {
                    wrongAnswer += 1;
                }
            }
        }

        LayoutInflater layoutInflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout addView = (LinearLayout) layoutInflater.inflate(R.layout.question_preview_container, null);
        webServices.setFont(addView);
        RecyclerView mQuestionRecyclerView = (RecyclerView) addView.findViewById(R.id.questions_preview);
        TextView totalQuestionsPreviewTv = (TextView) addView.findViewById(R.id.total_questions_preview_tv);
        TextView wrongAnswerPreviewTv = (TextView) addView.findViewById(R.id.wrong_answer_preview_tv);
        TextView anansweredPreviewTv = (TextView) addView.findViewById(R.id.ananswerd_preview_tv);
        TextView correctAnswerPreviewTv = (TextView) addView.findViewById(R.id.correct_answer_preview_tv);

        totalQuestionsPreviewTv.setText("Total Questions:" + mMcqArrayList.size());
        correctAnswerPreviewTv.setText("Correct Answers:" + correctAnswer);
        wrongAnswerPreviewTv.setText("Wrong Answers:" + wrongAnswer);
        anansweredPreviewTv.setText("Unanswered:" + notAantered);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        // Gets the live question list and a row-click listener that does nothing.
        QuestionsPreviewAdapter questionsPreviewAdapter =
                new QuestionsPreviewAdapter(getApplicationContext(), mMcqArrayList, new RecyclerListner() {
                    @Override
                    public void OnClickItem(View v, int position) {

                    }
                });
        mQuestionRecyclerView.setHasFixedSize(false);
        mQuestionRecyclerView.setLayoutManager(linearLayoutManager);
        mQuestionRecyclerView.setAdapter(questionsPreviewAdapter);
        mQuestionFrame.addView(addView);
    }

    /**
     * Show the dialog
     */
    private void showDialog() {
        AlertDialog.Builder builder;
        // Lollipop and later use the Material light alert theme; older versions use the default
        // dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(MCQActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(MCQActivity.this);
        }
        // Back presses and outside touches cannot dismiss the dialog, so only Submit or Cancel
        // closes it.
        builder.setCancelable(false);
        builder.setMessage("Do you want to submit this questionnaire?")
                .setPositiveButton(R.string.submit, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ArrayList<Answer> answerArrayList = new ArrayList<>();
                        for (Mcq mcq : mMcqArrayList) {
                            // Every question is sent, including unanswered ones with an empty
                            // answer, in quiz order.
                            answerArrayList.add(new Answer(mcq.getAnswer(), 0, mcq.getQuestion()));
                        }
                        String userAnswers = new Gson().toJson(answerArrayList);
                        MCQActivity.this.submitTrivia(userAnswers);
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            // Home finishes the activity, yet the event still reaches the superclass.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void grandPermission(int grand, boolean statusGrand) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        mQuestionAnswers.clear();
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Submit trivia questionnaire
     *
     * @param userAnswer answers provided by user
     */
    public void submitTrivia(String userAnswer) {

        WebServices wsObj = new WebServices();
        // Offline, nothing is sent; the user only sees the no-connection message from the else
        // branch.
        boolean isOnline = wsObj.isOnline();
        if (isOnline) {
            Util.showProgressDialog(getApplicationContext());
            APIInterfaceMcq apiInterface = APIClientMcq.getClient().create(APIInterfaceMcq.class);

            // Sends the trivia id, AppProperty.buyerUserID, the stored "password" preference
            // (empty when absent) and the JSON answer list.
            Call<TriviaSubmitResponse> userCall = apiInterface.submitTrivia(APIClientMcq.HEADER, mTriviaId, AppProperty.buyerUserID
                    , PreferenceManager.getUserPreference(this, "password", ""), userAnswer);
            // enqueue runs the request in the background. Retrofit on Android delivers the
            // callbacks on the main thread, so the UI can be updated in them.
            userCall.enqueue(new Callback<TriviaSubmitResponse>() {
                @Override
                public void onResponse(Call<TriviaSubmitResponse> call, Response<TriviaSubmitResponse> response) {
                    Util.removeProgressDialog();
                    if (response.isSuccessful()) {
                        TriviaSubmitResponse triviaSubmitResponse = response.body();
                        // Finishes only when the status is "success", ignoring case, and the
                        // message is not empty. Otherwise the server's message is shown and the
                        // preview stays open. An unsuccessful HTTP response only closes the
                        // progress dialog.
                        if (triviaSubmitResponse.getStatus().equalsIgnoreCase("success")
                                && !triviaSubmitResponse.getMessage().isEmpty()) {
                            showToastCenter("Submitted successfully");
                            finish();
                        } else {
                            showToastCenter(triviaSubmitResponse.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<TriviaSubmitResponse> call, Throwable t) {
                    // A network failure closes the progress dialog and shows no message, leaving
                    // the preview in place for another try.
                    Util.removeProgressDialog();
                }
            });
        } else {
            // Offline, no request is made and no progress dialog is shown.
            wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
        }
    }
}
