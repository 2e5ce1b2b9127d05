/*
 * Shows frequently asked questions as an accordion in which at most one entry shows its second
 * layout. selectedPosition holds the open index, or -1 for none. A click on a row's first layout
 * sets it and redraws the whole list. bindItem then shows secondLayout only on the row whose
 * position matches.
 */
package app.weltelio.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.weltelio.R;
import app.weltelio.databinding.QuestionItemBaseBinding;
import app.weltelio.model.FaqEntry;
import app.weltelio.views.questions.QuestionItemViewModel;

import java.util.Collections;
import java.util.List;

public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.QuestionViewHolder> {

    private List<FaqEntry> questions = Collections.emptyList();
    /**
     * setQuestions does not reset this, so a new list opens whatever row sits at the old index.
     */
    int selectedPosition = -1;

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {

        bindItem(holder, position);

    }

    public QuestionViewHolder createHolder(ViewGroup parent, int viewType) {
        QuestionItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.questions_item, parent, false);
        return new QuestionViewHolder(binding);
    }

    public void bindItem(QuestionViewHolder holder, final int position) {
        holder.bind(questions.get(position));
        holder.binding.firstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time, and clicking the open row again
                // leaves it open. Example: with row 1 open, tapping row 3 sets this to 3, and the
                // full refresh closes row 1 and opens row 3.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
        // Both branches are needed because recycled rows keep their last visibility.
        if(selectedPosition == position){
            holder.binding.secondLayout.setVisibility(View.VISIBLE);
        }else
            holder.binding.secondLayout.setVisibility(View.GONE);


    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public void setQuestions(List<FaqEntry> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    public static class QuestionViewHolder extends RecyclerView.ViewHolder {

        QuestionItemBaseBinding binding;

        public QuestionViewHolder(QuestionItemBaseBinding binding) {
            // The holder's itemView is firstLayout, the same view that takes the click.
            super(binding.firstLayout);
            this.binding = binding;
        }

        void bind(FaqEntry entry) {
            if (this.binding.getItem() == null) {
                this.binding.setItem(new QuestionItemViewModel(entry, this.itemView.getContext()));
            } else {
                this.binding.getItem().updateQuestion(entry);
            }
        }

    }
}
