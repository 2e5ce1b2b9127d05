/*
 * Opens the common-questions screen from menu position 3 and checks that four questions load and
 * the progress bar hides. It also checks that tapping a row's header expands its answer while
 * collapsing any other row. expanded turns each row into + when its second layout is visible or -
 * when it is not, so one string assertion covers every row.
 */
package app.weltelio.views.questions;

import android.databinding.DataBindingUtil;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import app.weltelio.AppTest;
import app.weltelio.R;
import app.weltelio.databinding.QuestionItemBaseBinding;
import app.weltelio.views.mainActivity.MainActivity;

import static org.junit.Assert.assertEquals;

public class CommonQuestionsTest extends AppTest {

    private QuestionItemBaseBinding row(CommonQuestionsFragment questions, int position) {
        // Rows are read as laid-out children of the list, so a position refers only to a row that
        // is on screen. All four rows are on screen after the wait.
        return DataBindingUtil.getBinding(questions.binding.questionList.getChildAt(position));
    }

    /** Which rows show their answer, e.g. "-+--". */
    private String expanded(CommonQuestionsFragment questions) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < questions.binding.questionList.getChildCount(); i++) {
            rows.append(row(questions, i).secondLayout.getVisibility() == View.VISIBLE ? '+' : '-');
        }
        return rows.toString();
    }

    @Test
    public void loadsTheQuestionsAndExpandsOneAtATime() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonQuestionsFragment questions = (CommonQuestionsFragment) openFromMenu(main, 3);

        waitFor(() -> questions.binding.questionList.getChildCount() == 4);
        assertEquals(View.GONE, questions.binding.progressBar.getVisibility());
        // By these texts, the question is in bodyText and its answer is in titleText.
        assertEquals("ما العمر المسموح للاستئجار؟", row(questions, 1).bodyText.getText().toString());
        assertEquals("من 30 إلى 65 سنة.", row(questions, 1).titleText.getText().toString());
        assertEquals("----", expanded(questions));

        // Opening row 1 and then row 3 gives -+-- and then ---+, so opening one row closes the
        // other.
        row(questions, 1).firstLayout.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("-+--", expanded(questions));
        row(questions, 3).firstLayout.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("---+", expanded(questions));
    }
}
