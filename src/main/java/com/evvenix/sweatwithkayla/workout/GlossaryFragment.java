/*
 * Fragment that inflates the glossary layout, binds its description TextView with ButterKnife and
 * fills it from the GLOSSARY_CONTENT string argument.
 */
package com.evvenix.sweatwithkayla.workout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;

public class GlossaryFragment extends Fragment {

    public static final String GLOSSARY_CONTENT = "glossary_content";

    @BindView(R.id.description)
    TextView description;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.glossary_fragment, container, false);
        // Binding has to happen before description is touched, since until then the field is still
        // null.
        ButterKnife.bind(this, root);
        // Without arguments the text stays as the layout defines it; a missing key yields null,
        // which TextView shows as empty.
        if (getArguments() != null) {
            String string = getArguments().getString(GLOSSARY_CONTENT);
            description.setText(string);
        }

        return root;
    }
}
