/*
 * Shows the current workout's name and the program trainer's name on a small card, and lets the
 * user share it. onCreateView inflates the layout, binds the views and fills them from the host
 * activity's intent and the global user. It also hooks a share tap that posts a sticky ShareEvent
 * on the default EventBus. onDestroyView removes that listener and the binding.
 */
package com.evvenix.sweatwithkayla.dashboard.workoutphase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.WeekGroupData;
import com.evvenix.sweatwithkayla.fragment.BaseFragment;
import com.evvenix.sweatwithkayla.globals.GlobalUser;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class WorkoutPhaseFragment extends BaseFragment {

    @BindView(R.id.share_trophy_icon) protected View shareIcon;
    @BindView(R.id.workout_name) protected TextView workoutName;
    @BindView(R.id.trainer_name) protected TextView trainerName;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workout_phase, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The workout name is set only when a host activity and its intent exist; otherwise the
        // text stays as inflated.
        if(getLifecycleActivity() != null && getLifecycleActivity().getIntent() != null) {
            WeekGroupData data = Parcels.unwrap(getLifecycleActivity().getIntent().getParcelableExtra("current"));
            workoutName.setText(data.getName());
        }

        // Joins the lowercased "with" string resource, a space and the trainer name.
        trainerName.setText(getString(R.string.with).toLowerCase()+" "+GlobalUser.getUser().getProgram().getTrainer().getName());

        // The event carries the label text as displayed, including the "with" prefix. Because it
        // is sticky, it stays available to subscribers that register later.
        shareIcon.setOnClickListener((v) -> EventBus.getDefault().postSticky(new ShareEvent(trainerName.getText().toString())));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run before unbind, which sets shareIcon to null.
        shareIcon.setOnClickListener(null);
        unbinder.unbind();
    }

    public class ShareEvent{
        public String trainerName;

        ShareEvent(String trainerName){
            this.trainerName = trainerName;
        }
    }
}
