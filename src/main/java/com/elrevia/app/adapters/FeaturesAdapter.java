/*
 * Binds a list of Feature objects to rows that show each one's title and description. It has no
 * click handling and reads the list it was given, so changes to that list appear only after the
 * adapter is notified.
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
import com.elrevia.app.data.Feature;

import java.util.List;

public class FeaturesAdapter extends RecyclerView.Adapter<FeaturesAdapter.FeatureView> {

    List<Feature> featureList;
    Context context;

    public FeaturesAdapter(Context context, List<Feature> featureList) {
        this.context = context;
        this.featureList = featureList;
    }

    @NonNull
    @Override
    public FeatureView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_premium_features, parent, false);
        return new FeatureView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeatureView holder, int position) {
        Feature feature = featureList.get(position);
        holder.textTitle.setText(feature.getTitle());
        holder.textDesc.setText(feature.getDescription());
    }

    @Override
    public int getItemCount() {
        return featureList.size();
    }

    /**
     * Finds the title and description views once per created row, so binding only sets text.
     */
    public class FeatureView extends RecyclerView.ViewHolder {
        TextView textTitle, textDesc;

        public FeatureView(@NonNull View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.text_feature_title);
            textDesc = itemView.findViewById(R.id.text_feature_description);
        }
    }
}
