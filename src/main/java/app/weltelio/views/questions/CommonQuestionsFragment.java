/*
 * Shows the list of common questions. inflateView creates the view model, which starts loading at
 * once, gives the RecyclerView an empty QuestionsAdapter and registers this fragment as an
 * Observer of the view model. When the view model notifies, update passes its whole list to the
 * adapter. onDestroyView releases the view model, which cancels a load still running.
 */
package app.weltelio.views.questions;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.weltelio.R;
import app.weltelio.adapters.QuestionsAdapter;
import app.weltelio.databinding.QuestionsBaseBinding;

import java.util.Observable;
import java.util.Observer;

public class CommonQuestionsFragment extends Fragment implements Observer {

    CommonQuestionsViewModel viewModel;
    QuestionsBaseBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container);
    }

    private View inflateView(LayoutInflater inflater, ViewGroup container) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_common_questions, container, false);
        viewModel = new CommonQuestionsViewModel(getActivity());
        binding.setViewModel(viewModel);
        setupRecyclerView(binding.questionList);
        // The load began in the view model's constructor, but its result is delivered through the
        // main-thread scheduler after this method returns. The observer is therefore in place
        // before the first notification.
        observe(viewModel);
        return binding.getRoot();

    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        QuestionsAdapter adapter = new QuestionsAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void observe(Observable observable) {
        observable.addObserver(this);
    }

    @Override
    public void update(Observable observable, Object updateObject) {

        if (observable instanceof CommonQuestionsViewModel) {

            CommonQuestionsViewModel viewModel = (CommonQuestionsViewModel) observable;
            // The adapter set in setupRecyclerView is fetched back from the list, so that method
            // must run before any update.
            QuestionsAdapter adapter = (QuestionsAdapter) binding.questionList.getAdapter();
            adapter.setQuestions(viewModel.getQuestions());

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.release();
    }
}
