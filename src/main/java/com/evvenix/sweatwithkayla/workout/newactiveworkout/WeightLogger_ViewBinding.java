/*
 * Connects WeightLogger's fields to the views inside it and routes each key and button to its
 * handler. The one-argument constructor searches the logger itself, so it must run after the
 * logger has inflated its layout. Every lookup is required, so a missing id or a wrong view type
 * fails at bind time rather than later. Each clicked view is also kept here, so unbind can null
 * the logger's fields and then detach all fifteen listeners; a second unbind throws.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class WeightLogger_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind; a null target marks the bindings as already cleared.
     */
    private WeightLogger target;
    /**
     * These hold the clicked views separately because unbind nulls the logger's fields first, and
     * the one-to-nine keys have no single-view field on the logger at all.
     */
    private View repsMinusView;
    private View repsAddView;
    private View skipView;
    private View pointFiveView;
    private View deleteView;
    private View zeroView;
    private View oneView;
    private View twoView;
    private View threeView;
    private View fourView;
    private View fiveView;
    private View sixView;
    private View sevenView;
    private View eightView;
    private View nineView;

    public WeightLogger_ViewBinding(WeightLogger target) {
        this(target, target);
    }

    public WeightLogger_ViewBinding(final WeightLogger target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts the view; the quoted description goes into
        // the exception message when the id is absent or the type does not match.
        target.exerciseName = Utils.findRequiredViewAsType(source, R.id.exercise_name, "field 'exerciseName'", SweatTextView.class);
        target.reps = Utils.findRequiredViewAsType(source, R.id.reps, "field 'reps'", SweatTextView.class);
        view = Utils.findRequiredView(source, R.id.reps_minus, "field 'repsMinus' and method 'decrementReps'");
        target.repsMinus = view;
        repsMinusView = view;
        // DebouncingOnClickListener ignores a click that arrives before clicks are re-enabled
        // after the previous one, so rapid repeated taps do not each run decrementReps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.decrementReps();
            }
        });
        view = Utils.findRequiredView(source, R.id.reps_add, "field 'repsAdd' and method 'incrementReps'");
        target.repsAdd = view;
        repsAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.incrementReps();
            }
        });
        target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", SweatTextView.class);
        target.weightUnit = Utils.findRequiredViewAsType(source, R.id.weight_unit, "field 'weightUnit'", SweatTextView.class);
        view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'skip'");
        // castView turns the view already found into a SweatTextView, so one lookup serves both
        // the field and the listener.
        target.skip = Utils.castView(view, R.id.skip, "field 'skip'", SweatTextView.class);
        skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.skip();
            }
        });
        view = Utils.findRequiredView(source, R.id.point_five, "field 'pointFive' and method 'pointFive'");
        target.pointFive = Utils.castView(view, R.id.point_five, "field 'pointFive'", SweatTextView.class);
        pointFiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.pointFive();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
        target.delete = view;
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.delete();
            }
        });
        target.deleteImage = Utils.findRequiredViewAsType(source, R.id.delete_image, "field 'deleteImage'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.zero, "field 'zero' and method 'zero'");
        target.zero = Utils.castView(view, R.id.zero, "field 'zero'", SweatTextView.class);
        zeroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.zero();
            }
        });
        // Digit keys one to nine get only click handlers here; the logger reaches them through
        // numbers, below.
        view = Utils.findRequiredView(source, R.id.one, "method 'one'");
        oneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.one();
            }
        });
        view = Utils.findRequiredView(source, R.id.two, "method 'two'");
        twoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.two();
            }
        });
        view = Utils.findRequiredView(source, R.id.three, "method 'three'");
        threeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.three();
            }
        });
        view = Utils.findRequiredView(source, R.id.four, "method 'four'");
        fourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.four();
            }
        });
        view = Utils.findRequiredView(source, R.id.five, "method 'five'");
        fiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.five();
            }
        });
        view = Utils.findRequiredView(source, R.id.six, "method 'six'");
        sixView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.six();
            }
        });
        view = Utils.findRequiredView(source, R.id.seven, "method 'seven'");
        sevenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.seven();
            }
        });
        view = Utils.findRequiredView(source, R.id.eight, "method 'eight'");
        eightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.eight();
            }
        });
        view = Utils.findRequiredView(source, R.id.nine, "method 'nine'");
        nineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.nine();
            }
        });
        // The order matches @BindViews on WeightLogger (one to nine, then zero), so the zero key
        // sits both in target.zero and last in numbers. Every entry comes from a required lookup,
        // so none is null and the array holds ten entries.
        target.numbers = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.one, "field 'numbers'", SweatTextView.class), 
                Utils.findRequiredViewAsType(source, R.id.two, "field 'numbers'", SweatTextView.class), 
                Utils.findRequiredViewAsType(source, R.id.three, "field 'numbers'", SweatTextView.class), 
                Utils.findRequiredViewAsType(source, R.id.four, "field 'numbers'", SweatTextView.class), 
                Utils.findRequiredViewAsType(source, R.id.five, "field 'numbers'", SweatTextView.class), 
                Utils.findRequiredViewAsType(source, R.id.six, "field 'numbers'", SweatTextView.class), 
                Utils.findRequiredViewAsType(source, R.id.seven, "field 'numbers'", SweatTextView.class), 
                Utils.findRequiredViewAsType(source, R.id.eight, "field 'numbers'", SweatTextView.class), 
                Utils.findRequiredViewAsType(source, R.id.nine, "field 'numbers'", SweatTextView.class), 
                Utils.findRequiredViewAsType(source, R.id.zero, "field 'numbers'", SweatTextView.class));
    }

    /**
     * Nulling the fields drops the logger's references to its views. Clearing the listeners drops
     * the anonymous classes that capture target, so the views stop calling into the logger.
     */
    public void unbind() {
        WeightLogger target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.exerciseName = null;
        target.reps = null;
        target.repsMinus = null;
        target.repsAdd = null;
        target.weight = null;
        target.weightUnit = null;
        target.skip = null;
        target.pointFive = null;
        target.delete = null;
        target.deleteImage = null;
        target.zero = null;
        target.numbers = null;
        
        // Each saved view is nulled right after its listener is removed, so this binding holds no
        // views once it is unbound.
        repsMinusView.setOnClickListener(null);
        repsMinusView = null;
        repsAddView.setOnClickListener(null);
        repsAddView = null;
        skipView.setOnClickListener(null);
        skipView = null;
        pointFiveView.setOnClickListener(null);
        pointFiveView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        zeroView.setOnClickListener(null);
        zeroView = null;
        oneView.setOnClickListener(null);
        oneView = null;
        twoView.setOnClickListener(null);
        twoView = null;
        threeView.setOnClickListener(null);
        threeView = null;
        fourView.setOnClickListener(null);
        fourView = null;
        fiveView.setOnClickListener(null);
        fiveView = null;
        sixView.setOnClickListener(null);
        sixView = null;
        sevenView.setOnClickListener(null);
        sevenView = null;
        eightView.setOnClickListener(null);
        eightView = null;
        nineView.setOnClickListener(null);
        nineView = null;
    }
}
