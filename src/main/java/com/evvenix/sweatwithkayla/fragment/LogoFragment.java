/*
 * Shows a fixed logo layout and holds no state or logic. The view is inflated without being
 * attached, so the fragment manager adds it to the container.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evvenix.sweatwithkayla.R;

public class LogoFragment extends Fragment {

    public LogoFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_logo_c, container, false);
    }
}
