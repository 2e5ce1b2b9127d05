/*
 * Holds the questions screen's progress bar and question list plus a CommonQuestionsViewModel
 * variable. The constructor only stores the view references, and the subclass implements
 * setViewModel and all binding work.
 */
package app.weltelio.databinding;

import android.view.View;

public abstract class QuestionsBaseBinding extends android.databinding.ViewDataBinding {
    public final android.widget.ProgressBar progressBar;
    public final android.support.v7.widget.RecyclerView questionList;
    // variables
    protected app.weltelio.views.questions.CommonQuestionsViewModel mViewModel;

    protected QuestionsBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.ProgressBar progressBar
        , android.support.v7.widget.RecyclerView questionList
    ) {
        // localFieldCount is how many observables the subclass may register.
        super(bindingComponent, root_, localFieldCount);
        this.progressBar = progressBar;
        this.questionList = questionList;
    }
    //setters
    public abstract void setViewModel(app.weltelio.views.questions.CommonQuestionsViewModel ViewModel);
}
