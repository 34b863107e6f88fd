/*
 * Fills one trainer card from its TrainerProgram. The headline title is set to the trainer name
 * and the description to the program count plus a singular or plural word, the hero image is
 * loaded into workoutImage, and the tag is shown only for new programs. One click callback on the
 * card passes the current TrainerProgram to the click listener. Dirty bits are 0x1 for the
 * listener, 0x2 for the program and 0x4 for full invalidation. Bits 0x8 to 0x40 are set inside
 * executeBindings for the chosen branches and are not read afterwards.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvenix.sweatwithkayla.R;

public class OnboardingRootTrainerItemBindingImpl extends OnboardingRootTrainerItemBinding implements com.evvenix.sweatwithkayla.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Only background_image is mapped by ID, to slot 5; the
        // constructor clears the tags of the other mapped views.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evvenix.sweatwithkayla.R.id.background_image, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public OnboardingRootTrainerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OnboardingRootTrainerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange never matches. The casts
        // follow the superclass order: backgroundImage, cardview, tag, workoutDetail,
        // workoutImage.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.evvenix.sweatwithkayla.ui.components.Tag) bindings[3]
            , (com.evvenix.sweatwithkayla.ui.components.Headline) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.cardview.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tag.setTag(null);
        this.workoutDetail.setTag(null);
        this.workoutImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.evvenix.sweatwithkayla.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4. That bit attaches the click listener and, because it falls in
                // the 0x6 mask, also recomputes all card content.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36 and 50 match the ids that the two setters pass to notifyPropertyChanged. Any other id
        // returns false, telling the caller this binding has no such variable.
        if (36 == variableId) {
            setOnClickListener((com.evvenix.sweatwithkayla.onboarding.OnboardingTrainerProgramAdapter.OnboardingTrainerProgramItemClickListener) variable);
        }
        else if (50 == variableId) {
            setTrainerProgram((com.evvenix.sweatwithkayla.onboarding.OnboardingRootActivity.TrainerProgram) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable com.evvenix.sweatwithkayla.onboarding.OnboardingTrainerProgramAdapter.OnboardingTrainerProgramItemClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x1 is outside both the 0x6 and 0x4 masks, so a new listener alone redraws
            // nothing; a click reads mOnClickListener at the time it happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setTrainerProgram(@Nullable com.evvenix.sweatwithkayla.onboarding.OnboardingRootActivity.TrainerProgram TrainerProgram) {
        this.mTrainerProgram = TrainerProgram;
        synchronized(this) {
            // Bit 0x2 falls in the 0x6 mask, so the next pass recomputes the whole card.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // If trainerProgram or its trainer is null, these defaults stand: count 0, not new so the
        // tag is GONE, and a null name and image URL.
        java.lang.String programText = null;
        int tagVisibilityViewGONEViewVISIBLE = 0;
        boolean isTrainerProgramOne = false;
        com.evvenix.sweatwithkayla.onboarding.OnboardingTrainerProgramAdapter.OnboardingTrainerProgramItemClickListener onClickListener = mOnClickListener;
        java.lang.String trainerImageUrl = null;
        com.evvenix.sweatwithkayla.onboarding.OnboardingRootActivity.TrainerProgram trainerProgram = mTrainerProgram;
        java.lang.String trainerName = null;
        java.lang.String programCountMessage = null;
        int trainerProgramNumberOfPrograms = 0;
        boolean trainerProgramIsNew = false;
        com.evvenix.sweatwithkayla.entities.Trainer trainerProgramTrainer = null;

        // Mask 0x6 is true when the program changed (0x2) or the binding was fully invalidated
        // (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                if (trainerProgram != null) {
                    // read trainerProgram.numberOfPrograms
                    trainerProgramNumberOfPrograms = trainerProgram.numberOfPrograms;
                    // read trainerProgram.isNew
                    trainerProgramIsNew = trainerProgram.isNew;
                    // read trainerProgram.trainer
                    trainerProgramTrainer = trainerProgram.trainer;
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(trainerProgramIsNew) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read trainerProgram.numberOfPrograms + " "
                programCountMessage = (trainerProgramNumberOfPrograms) + (" ");


                // read trainerProgram.numberOfPrograms > 1
                isTrainerProgramOne = (trainerProgramNumberOfPrograms) > (1);
            // if (trainerProgram.isNew == true) { tag: VISIBLE } else { tag: GONE }
            tagVisibilityViewGONEViewVISIBLE = trainerProgramIsNew ? android.view.View.VISIBLE : android.view.View.GONE;
            if((dirtyFlags & 0x6L) != 0) {
                if(isTrainerProgramOne) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if (trainerProgramTrainer != null) {
                // read trainerProgram.trainer.heroImageUrl
                trainerImageUrl = trainerProgramTrainer.getHeroImageUrl();
                // read trainerProgram.trainer.name
                trainerName = trainerProgramTrainer.getName();
            }


            // read {number of programs} + Programs:program
            programText = programCountMessage + (isTrainerProgramOne ? workoutDetail.getResources().getString(R.string.programs) : workoutDetail.getResources().getString(R.string.program));
        }
        // The listener is attached only on full invalidation, because mCallback1 is final and
        // never changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardview.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.tag.setVisibility(tagVisibilityViewGONEViewVISIBLE);
            // The description and title are both set on the same Headline view through the app's
            // binding adapters.
            com.evvenix.sweatwithkayla.utils.databinding.BindingAdaptersKt.setDescriptionText(this.workoutDetail, programText);
            com.evvenix.sweatwithkayla.utils.databinding.BindingAdaptersKt.setTitleText(this.workoutDetail, trainerName);
            com.evvenix.sweatwithkayla.utils.databinding.BindingAdaptersKt.loadImageWithTransparentDefault(this.workoutImage, trainerImageUrl);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // trainerProgram
        com.evvenix.sweatwithkayla.onboarding.OnboardingRootActivity.TrainerProgram trainerProgram = mTrainerProgram;
        // onClickListener
        com.evvenix.sweatwithkayla.onboarding.OnboardingTrainerProgramAdapter.OnboardingTrainerProgramItemClickListener onClickListener = mOnClickListener;
        // onClickListener != null
        boolean onClickListenerJavaLangObjectNull = false;



        // With a null listener the click is ignored; a null trainerProgram is passed on unchanged.
        onClickListenerJavaLangObjectNull = (onClickListener) != (null);
        if (onClickListenerJavaLangObjectNull) {




            onClickListener.onClick(trainerProgram);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
