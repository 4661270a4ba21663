/*
 * Lists suggestions as single-choice items. The item at index selected gets the primary_round
 * background and the rest get outline_grey. Tapping another item moves the selection, rebinds all
 * rows to move the highlight, and hands the tapped Suggestion to SuggestionCallback.
 */
package com.elrevia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.data.Suggestion;
import com.elrevia.app.interfaces.SuggestionCallback;

import java.util.List;

public class SuggestionsAdapter extends RecyclerView.Adapter<SuggestionsAdapter.SuggestionView> {

    Context mContext;
    List<Suggestion> suggestionList;
    /**
     * Index of the highlighted item. Starting at 0 shows the first suggestion as selected before
     * any tap, without the callback having been called for it.
     */
    int selected = 0;

    SuggestionCallback suggestionCallback;

    public SuggestionsAdapter(Context mContext, List<Suggestion> suggestionList , SuggestionCallback suggestionCallback) {
        this.mContext = mContext;
        this.suggestionList = suggestionList;
        this.suggestionCallback = suggestionCallback;
    }

    @NonNull
    @Override
    public SuggestionView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_suggestion, parent, false);
        return new SuggestionsAdapter.SuggestionView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestionView holder, int position) {
        Suggestion suggestion = suggestionList.get(position);

        holder.textSuggestion.setText(suggestion.getName());

        // Both branches set background and text color, so recycled views never keep the highlight
        // of a previous item.
        if (position == selected)
        {
            holder.textSuggestion.setBackgroundResource(R.drawable.primary_round);
            holder.textSuggestion.setTextColor(0xFFFFFFFF);
        }
        else {
            holder.textSuggestion.setBackgroundResource(R.drawable.outline_grey);
            holder.textSuggestion.setTextColor(0xFF000000);
        }

        holder.textSuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already highlighted item is ignored, so the callback fires only when
                // the selection actually changes.
                if (position != selected) {
                    selected = position;
                    // A full rebind is needed because both the old and the new selected rows
                    // change appearance.
                    notifyDataSetChanged();

                    suggestionCallback.suggestionSelected(suggestionList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return suggestionList.size();
    }

    public class SuggestionView extends RecyclerView.ViewHolder {

        TextView textSuggestion;

        public SuggestionView(@NonNull View itemView) {
            super(itemView);

            textSuggestion = itemView.findViewById(R.id.text_suggestion);
        }
    }
}
