/*
 * Shows a list of chat messages in a RecyclerView, one data-bound chat_item row per message.
 * setMessages swaps in the list and redraws it, and onCreateViewHolder and onBindViewHolder pass
 * straight to createHolder and bindItem. bindItem sets each row's view model, layout and text
 * direction, colours, and whether the image or the text shows. Admin rows run left to right on the
 * primary colour with white text; all other rows run right to left on white with black text.
 */
package app.weltelio.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.weltelio.R;
import app.weltelio.databinding.ChatItemBaseBinding;
import app.weltelio.model.Message;
import app.weltelio.views.chat.ChatItemViewModel;

import java.util.Collections;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 and nothing is bound before setMessages runs.
     */
    private List<Message> messages = Collections.emptyList();

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {

        bindItem(holder, position);

    }

    public ChatViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        ChatItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.chat_item, parent, false);
        return new ChatViewHolder(binding);
    }

    /**
     * Each branch sets every property the other sets, because a recycled holder keeps whatever the
     * last message left on it; dropping one would carry an admin colour or direction onto a user
     * row. type and messageType are read with equals on the field, so a message with either one
     * null throws a NullPointerException here.
     */
    public void bindItem(ChatViewHolder holder, int position) {
        holder.bind(messages.get(position));
        if(messages.get(position).type.equals("admin")){
            holder.binding.container.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            holder.binding.titleText.setTextDirection(View.TEXT_DIRECTION_LTR);
            holder.binding.container.setBackgroundColor(holder.binding.container.getContext().getResources().getColor(R.color.colorPrimary));
            holder.binding.titleText.setTextColor(holder.binding.titleText.getContext().getResources().getColor(R.color.white));
        }else {
            holder.binding.container.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            holder.binding.titleText.setTextDirection(View.TEXT_DIRECTION_RTL);
            holder.binding.container.setBackgroundColor(holder.binding.container.getContext().getResources().getColor(R.color.white));
            holder.binding.titleText.setTextColor(holder.binding.titleText.getContext().getResources().getColor(R.color.black));
        }
        // Any messageType other than image, including an unknown one, shows the text and hides the
        // image.
        if(messages.get(position).messageType.equals("image")){
            holder.binding.image.setVisibility(View.VISIBLE);
            holder.binding.titleText.setVisibility(View.GONE);
        }else {
            holder.binding.image.setVisibility(View.GONE);
            holder.binding.titleText.setVisibility(View.VISIBLE);
        }



    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it show only after
     * another notify call.
     */
    public void setMessages(List<Message> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public static class ChatViewHolder extends RecyclerView.ViewHolder {

        ChatItemBaseBinding binding;

        public ChatViewHolder(ChatItemBaseBinding binding) {
            // The holder's itemView is the binding's container view, the same view bindItem
            // colours and turns.
            super(binding.container);
            this.binding = binding;
        }

        /**
         * The first bind on a holder creates the view model, and later binds after recycling hand
         * it the new message, so each holder keeps one view model.
         */
        void bind(Message message) {
            if (this.binding.getItem() == null) {
                this.binding.setItem(new ChatItemViewModel(message, this.itemView.getContext()));
            } else {
                this.binding.getItem().setMessage(message);
            }
        }

    }
}
