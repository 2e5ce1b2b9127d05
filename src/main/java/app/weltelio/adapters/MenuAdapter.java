/*
 * Shows a fixed list of menu rows, each with a text label and an icon, inflated from menu_item
 * without data binding. Each LabeledId supplies the label, and its getId value is used as the
 * drawable resource for the icon. A click on a row goes to the OnItemClickListener given to the
 * constructor, together with the row's current adapter position.
 */
package app.weltelio.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.weltelio.R;
import app.weltelio.model.LabeledId;
import app.weltelio.utils.OnItemClickListener;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    /**
     * Read on every bind and count; the adapter calls no notify method itself, so a caller who
     * changes this public list must notify the adapter.
     */
    public List<LabeledId> items;
    private Context context;

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {

        bindItem(holder, position);

    }

    /**
     * Every row's click handler calls this without a null check, so it must not be null.
     */
    private OnItemClickListener listener;


    public MenuAdapter(List<LabeledId> items, Context context, OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    public MenuViewHolder createHolder(ViewGroup parent, int viewType) {

        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item, parent, false);
        return new MenuViewHolder(row);


    }

    public void bindItem(MenuViewHolder holder, int position) {

        LabeledId item = this.items.get(position);
        holder.title.setText(item.getLabel());
        // The id is passed as a drawable resource id, so it must name a drawable.
        holder.icon.setImageResource(item.getId());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Not static, so each holder can reach the adapter's listener field.
     */
    public class MenuViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView title;
        ImageView icon;


        public MenuViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tv_menu_item);
            icon = itemView.findViewById(R.id.image_menu_item);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so it follows moves; it can be
                    // RecyclerView.NO_POSITION (-1), and the listener receives that value as is.
                    listener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }
}
