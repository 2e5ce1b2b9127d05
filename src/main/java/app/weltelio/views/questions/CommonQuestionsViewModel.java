/*
 * Fetches the common questions in the app's language, collects them into a list and tells
 * java.util.Observable observers when they arrive. The fetch runs on the work scheduler and
 * reports on the main thread, and progressVisibility tracks it for the bound indicator. release
 * disposes the pending fetch and drops the context.
 */
package app.weltelio.views.questions;

import android.content.Context;
import android.databinding.ObservableInt;
import android.view.View;
import android.widget.Toast;

import app.weltelio.R;
import app.weltelio.model.FaqEntry;
import app.weltelio.utils.AppController;
import app.weltelio.utils.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class CommonQuestionsViewModel extends Observable {

    private CompositeDisposable disposables = new CompositeDisposable();
    private Context context;
    /**
     * Starts as VISIBLE because the constructor loads at once; set to GONE when the fetch succeeds
     * or fails.
     */
    public ObservableInt progressVisibility;
    /**
     * getQuestions returns this same list, not a copy.
     */
    private List<FaqEntry> questions;

    public CommonQuestionsViewModel(Context context) {
        this.context = context;
        this.questions = new ArrayList<>();
        progressVisibility = new ObservableInt(View.VISIBLE);
        loadQuestions();
    }

    public void loadQuestions() {
        progressVisibility.set(View.VISIBLE);
        AppController appController = AppController.getInstance(context);
        Disposable disposable = appController.getApi().getCommonQuestions(AppUtils.getLanguage(context))
                .subscribeOn(appController.getWorkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List<FaqEntry>>) response -> {
                    // The indicator is hidden on success and on error; an error notifies no
                    // observer and is told to the user.
                    progressVisibility.set(View.GONE);
                    onQuestionsLoaded(response);
                }, throwable -> {
                    progressVisibility.set(View.GONE);
                    Toast.makeText(context, "" + context.getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                });

        disposables.add(disposable);
    }

    private void onQuestionsLoaded(List<FaqEntry> questions) {
        // Entries are appended, so a second loadQuestions call adds its results after those
        // already held.
        this.questions.addAll(questions);
        // java.util.Observable sends nothing from notifyObservers unless setChanged was called
        // first.
        setChanged();
        notifyObservers();
    }

    public List<FaqEntry> getQuestions() {
        return questions;
    }

    private void cancelRequest() {

        // Skipped when release has already set the field to null.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public void release() {
        cancelRequest();
        disposables = null;
        context = null;
    }
}
