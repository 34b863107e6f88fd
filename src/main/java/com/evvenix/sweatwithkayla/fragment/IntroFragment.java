/*
 * Shows one intro page, with a title, icon and description chosen by an index of 0, 1 or 2. On
 * first creation the index comes from the "index" argument. After recreation it comes from
 * "intro_index" in saved state, and onCreateView picks the page's resources from it.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.evvenix.sweatwithkayla.R;

public class IntroFragment extends Fragment {

    private int index;


    public IntroFragment() {

    }

    /**
     * Maps pages 0 to 2 to their description strings and returns 0 for any other position.
     * onCreateView calls it only with 0, 1 or 2.
     */
    private int getIntroDescription(int position) {
        switch(position) {
            case 0:
                return R.string.intro_tour_2;
            case 1:
                return R.string.intro_tour_3;
            case 2:
                return R.string.intro_tour_4;
        }

        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null) {
            index = savedInstanceState.getInt("intro_index", 0);
        } else {
            // Arguments must be set before the fragment is first created. A bundle without the
            // "index" key gives 0, which is the community page.
            index = getArguments().getInt("index");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_intro, container, false);

        AppCompatImageView icon = root.findViewById(R.id.intro_icon);
        TextView description = root.findViewById(R.id.intro_content);
        TextView title = root.findViewById(R.id.intro_header_text);

        // An index outside 0 to 2 matches no case and leaves the inflated views as they are.
        switch(index) {
            case 0:
                title.setText(R.string.community);
                icon.setImageResource(R.drawable.community_icon_outlined_36dp);
                description.setText(getIntroDescription(0));
                break;
            case 1:
                title.setText(R.string.workouts);
                icon.setImageResource(R.drawable.workouts_icon_outlined_36dp);
                description.setText(getIntroDescription(1));
                break;
            case 2:
                title.setText(R.string.food);
                icon.setImageResource(R.drawable.food_icon_outlined_36dp);
                description.setText(getIntroDescription(2));
                break;
        }

        return root;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saving the index lets onCreate restore it from state instead of reading the arguments
        // again.
        outState.putInt("intro_index", index);
        super.onSaveInstanceState(outState);
    }
}
