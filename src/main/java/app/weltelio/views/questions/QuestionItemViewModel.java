/*
 * Adapts one FAQ entry for a list row: the getters read its answer and body, and updateQuestion
 * swaps in another entry and calls notifyChange so the bound row redraws.
 */
package app.weltelio.views.questions;

import android.content.Context;
import android.databinding.BaseObservable;

import app.weltelio.model.FaqEntry;
import app.weltelio.webServices.UserPrefs;

public class QuestionItemViewModel extends BaseObservable {

    private Context context;
    private UserPrefs userPrefs;
    private FaqEntry question;

    public QuestionItemViewModel(FaqEntry question, Context context) {

        this.question = question;
        this.context = context;
        userPrefs = new UserPrefs(context);
    }


    public String getAnswer() {
        return question.answer;
    }

    public String getQuestion() {
        // The question text is the entry's body field.
        return question.body;
    }

    public void updateQuestion(FaqEntry question) {
        this.question = question;
        notifyChange();
    }
}
