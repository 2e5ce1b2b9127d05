/*
 * Supplies FilterGroup data to an expandable list, with one header row per group and one row per
 * FilterOption child. Each row inflates a data-binding layout and gets a FilterGroupViewModel or
 * FilterOptionViewModel built from the group or option at that position. setGroups replaces the
 * list and notifies the view so that counts and rows are rebuilt.
 */
package app.weltelio.filter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import app.weltelio.R;
import app.weltelio.databinding.FilterItemBaseBinding;
import app.weltelio.databinding.SimpleTextItemBaseBinding;
import app.weltelio.views.results.FilterGroupViewModel;
import app.weltelio.views.results.FilterOptionViewModel;

import java.util.Collections;
import java.util.List;

public class FilterListAdapter extends BaseExpandableListAdapter {

    /**
     * Starts empty, so the group count is 0 and no rows appear until setGroups is called.
     */
    private List<FilterGroup> groups = Collections.emptyList();
    FilterOptionViewModel childViewModel;
    FilterGroupViewModel groupViewModel;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the option's name string, not the FilterOption object.
        return groups.get(groupPosition).getChildren().get(childPosition).getName();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions and hasStableIds returns false, so an id only holds until the
        // list changes.
        return childPosition;
    }

    public void setGroups(List<FilterGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflates a new binding on each call. convertView is never read.
        SimpleTextItemBaseBinding childBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.filter_item_body, parent,
                false);
        // The field keeps the model built for the most recent child row; the binding gets its own
        // instance below.
        childViewModel = new FilterOptionViewModel(groups.get(groupPosition).getChildren().get(childPosition), parent.getContext());
        if(childBinding.getItem() == null) {
            childBinding.setItem(new FilterOptionViewModel(groups.get(groupPosition).getChildren().get(childPosition), parent.getContext()));
        } else {
            childBinding.getItem().setOption(groups.get(groupPosition).getChildren().get(childPosition));
        }

        return childBinding.getRoot();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        FilterItemBaseBinding groupBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.filter_item_header, parent,
                false);
        groupViewModel = new FilterGroupViewModel(groups.get(groupPosition), parent.getContext());
        // The item is set just above, so getItem() returns it and the else branch calls setGroup
        // again with the same group.
        groupBinding.setItem(groupViewModel);
        if(groupBinding.getItem() == null) {
            groupBinding.setItem(new FilterGroupViewModel(groups.get(groupPosition), parent.getContext()));
        } else {
            groupBinding.getItem().setGroup(groups.get(groupPosition));
        }

        return groupBinding.getRoot();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
