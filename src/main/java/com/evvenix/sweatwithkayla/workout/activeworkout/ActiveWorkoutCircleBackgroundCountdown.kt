/*
 * Drives a pre-workout countdown overlay: a circle background slides down into place, then the
 * text counts from 3 to 0 before the overlay hands off to the active workout. startCountdown waits
 * for the next pre-draw so measured sizes exist, runs the entry animations, and then starts an
 * ObjectAnimator that calls setCountdownNumber through reflection. When that setter receives 0, it
 * routes to either the standard or the long-form exit transition, and the exit ends with
 * CountDownCallback.onCountdownComplete. Callers should call init before startCountdown so the
 * callback and end position are set, and should call setUpCircleBackgroundForLongForm first for
 * the long-form layout.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.databinding.ActiveWorkoutCircleBackgroundCountdownBinding
import com.evvenix.sweatwithkayla.utils.CountdownHelper
import com.evvenix.sweatwithkayla.utils.Images
import com.evvenix.sweatwithkayla.workout.sound.SoundEffectsPlayer

class ActiveWorkoutCircleBackgroundCountdown @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Last value shown or passed to the setter; startCountdown resets it to 3 before the animator
     * runs, so this initial 8 never reaches the screen through that path.
     */
    private var countdownNumber: Int = 8
    /**
     * Stays null until the circle's entry animation ends, so pause, resume and cancel do nothing
     * before then.
     */
    private var countdownAnimator: ObjectAnimator? = null
    /**
     * Resting translationY of the circle during the countdown and after resuming from pause; it
     * stays 0 unless init supplies a value.
     */
    private var endTranslateY = 0f
    private var countDownCallback: CountDownCallback? = null
    /**
     * Set to true by startCountdown and never cleared in this class, so it reports that a start
     * was requested, not that the countdown is still running.
     */
    var countdownStarted: Boolean = false
    /**
     * Becomes true only through setUpCircleBackgroundForLongForm, and from then on reaching 0 uses
     * the long-form exit.
     */
    private var isForLongForm: Boolean = false
    private val binding: ActiveWorkoutCircleBackgroundCountdownBinding

    interface CountDownCallback {
        /**
         * Read only by setUpCircleBackground to decide whether the circle should start in its
         * expanded paused pose.
         */
        val isPaused: Boolean
        /**
         * The standard exit passes true when it animated and false when it hid instantly; the
         * long-form exit always passes false.
         */
        fun onCountdownComplete(animate: Boolean)
    }

    init {
        binding = DataBindingUtil.inflate<ActiveWorkoutCircleBackgroundCountdownBinding>(LayoutInflater.from(context),
                R.layout.active_workout_circle_background_countdown,
                this, true)
    }

    @JvmOverloads
    fun init(countDownCallback: CountDownCallback?, endTranslateY: Float = 0f) {
        // Null is allowed, and every callback use below checks for it.
        this.countDownCallback = countDownCallback
        this.endTranslateY = endTranslateY
    }

    fun setCircleScaleTranslation(scaleX: Float, translationY: Float) {
        binding.circleBackground.scaleX = scaleX
        binding.circleBackground.translationY = translationY
    }

    fun setCircleBackgroundColor(color: Int) {
        binding.circleBackground.setColor(color)
    }

    /**
     * ObjectAnimator "countdownNumber" reaches this setter by name, often with the same value on
     * many frames; the equality check means each number is animated or acted on only once.
     */
    fun setCountdownNumber(countdownNumber: Int) {
        if (countdownNumber != this.countdownNumber) {
            this.countdownNumber = countdownNumber
            if (this.countdownNumber != 0) {
                // Any non-zero value, not just 3 to 1, is animated as a number change.
                CountdownHelper.animateCountdownNumber(this.countdownNumber, binding.countdown)
            } else {
                // Zero ends the countdown, and the exit is chosen by the layout mode set earlier.
                if (isForLongForm) {
                    transitionCountdownToActiveWorkoutForLongForm()
                } else {
                    transitionCountdownToActiveWorkout(true)
                }
            }
        }

    }

    fun setWorkoutInfoText(text: String) {
        binding.workoutInfo.text = text
    }

    fun setUpCircleBackground(translateY: Float) {
        val view = binding.circleBackground
        // Deferred until the next pre-draw so the parent's measured height is available.
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                view.viewTreeObserver.removeOnPreDrawListener(this)
                val layoutParams = view.layoutParams
                // The circle becomes half the parent's height; for example, a parent measured at
                // 1600 px gives an 800 px circle.
                layoutParams.height = (view.parent as View).measuredHeight / 2
                view.layoutParams = layoutParams
                // Shows the circle in the same pose that animateActiveToPause produces when the
                // workout is already paused as the view is set up.
                if (countDownCallback != null && (countDownCallback as CountDownCallback).isPaused) {
                    view.scaleX = 1.8f
                    view.translationY = -translateY
                }
                // Returning false cancels this draw pass so the next frame uses the new layout
                // params.
                return false
            }
        })

    }

    fun setUpCircleBackgroundForLongForm(workoutName: String) {
        val view = binding.circleBackground
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                view.viewTreeObserver.removeOnPreDrawListener(this)
                val layoutParams = view.layoutParams
                // In long form the circle fills the parent except for a 52dp strip.
                layoutParams.height = (view.parent as View).measuredHeight - view.resources.getDimensionPixelSize(R.dimen.dimen_52dp)
                view.layoutParams = layoutParams
                return false
            }
        })
        binding.countdown.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.longform_countdown_number_size))
        // Long form hides the trainer image and places the text at the top with larger sizes.
        binding.trainerImage.visibility = View.GONE
        binding.workoutInfo.text = workoutName
        binding.workoutInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.longform_countdown_text_size))
        (binding.countdown.layoutParams as LinearLayout.LayoutParams).topMargin = resources.getDimensionPixelSize(R.dimen.dimen_72dp)
        (binding.workoutInfo.layoutParams as LinearLayout.LayoutParams).topMargin = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
        binding.countdownTextLayout.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        setBackgroundColor(Color.WHITE)
        isForLongForm = true
    }

    fun loadTrainerImage(trainerImageUrl: String) {
        Images.loadImage(trainerImageUrl, binding.trainerImage, Images.IMAGE_LOADER_OPTIONS_WITH_FADE_IN_TRANSPARENT_DEFAULT)
    }

    fun startCountdown() {
        countdownStarted = true
        val view = binding.circleBackground
        val countdownAnimation = binding
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                view.viewTreeObserver.removeOnPreDrawListener(this)
                // Set directly instead of through the setter so no number animation or zero check
                // runs for the first value.
                countdownNumber = 3
                countdownAnimation.countdown.text = countdownNumber.toString()
                countdownAnimation.countdown.alpha = 0f
                countdownAnimation.countdown.scaleX = 0.8f
                countdownAnimation.countdown.scaleY = 0.8f
                countdownAnimation.workoutInfo.alpha = 0f
                countdownAnimation.workoutInfo.scaleX = 0.8f
                countdownAnimation.workoutInfo.scaleY = 0.8f
                countdownAnimation.trainerImage.alpha = 0f
                // The trainer image starts 48dp lower and transparent, then rises and fades in
                // along with the circle's descent.
                countdownAnimation.trainerImage.translationY = countdownAnimation.trainerImage.resources.getDimension(R.dimen.dimen_48dp)
                countdownAnimation.trainerImage.animate().translationY(0f).alpha(1f).setStartDelay(300).setDuration(1000)
                        .start()
                // Starts the circle one and a half of its heights above its position so it slides
                // in from off screen.
                countdownAnimation.circleBackground.translationY = -countdownAnimation.circleBackground.measuredHeight * 1.5f
                val animator = countdownAnimation.circleBackground.animate()
                        .translationY(this@ActiveWorkoutCircleBackgroundCountdown.endTranslateY)
                        .setStartDelay(300).setDuration(1000)
                animator.setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // A view's ViewPropertyAnimator is reused by later animate() calls, so the
                        // listener is cleared to stop it firing again after later circle
                        // animations.
                        animator.setListener(null)
                        countdownAnimation.countdown.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(400)
                                .setListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        // Plays only after the number has finished fading in.
                                        SoundEffectsPlayer.playSound(2)
                                    }
                                })
                                .start()
                        countdownAnimation.workoutInfo.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(400).start()
                        // Linear from 3 to 0 over 3000 ms; each frame calls setCountdownNumber,
                        // and the visible changes happen only when the integer value drops.
                        this@ActiveWorkoutCircleBackgroundCountdown.countdownAnimator = ObjectAnimator
                                .ofInt(this@ActiveWorkoutCircleBackgroundCountdown, "countdownNumber", 3, 0)
                        countdownAnimator!!.interpolator = LinearInterpolator()
                        countdownAnimator!!.setDuration(3000)
                        countdownAnimator!!.start()
                    }
                }).start()
                return false
            }
        })
    }


    fun animateActiveToPause(animate: Boolean, translateY: Float) {
        // Expands the circle 1.8 times horizontally and lifts it by its height minus translateY;
        // for example, with a height of 800 and translateY 200 it moves to -600.
        binding.circleBackground.animate().setStartDelay(if (animate) 300 else 0.toLong()).scaleX(1.8f)
                .translationY(-(binding.circleBackground.measuredHeight - translateY)).setDuration(if (animate) 500 else 0.toLong())
                .start()
    }

    fun animatePauseToActive(animate: Boolean = true) {
        val time = if (animate) 400 else 0
        // Sets the start delay explicitly because a delay from an earlier call on the same
        // ViewPropertyAnimator would otherwise carry over.
        binding.circleBackground.animate().translationY(endTranslateY).setStartDelay((if (animate) 100 else 0).toLong()).scaleX(1f).setDuration(time.toLong())
                .start()
    }

    /**
     * Fades and shrinks a view to the pre-entry state used by startCountdown, and clears any
     * listener left on its animator.
     */
    private fun animateViewForCountdown(view: View, animate: Boolean) {
        val time = if (animate) 400 else 0
        view.animate()
                .alpha(0f)
                .scaleX(0.8f)
                .scaleY(0.8f)
                .setDuration(time.toLong())
                .setListener(null)
                .start()
    }

    fun transitionCountdownToActiveWorkout(animate: Boolean) {
        // Without animation, the callback runs before the container is hidden.
        if (!animate) {
            if (countDownCallback != null) countDownCallback!!.onCountdownComplete(false)
            binding.countdownContainer.visibility = View.GONE
        } else {
            animateViewForCountdown(binding.countdown, animate)
            animateViewForCountdown(binding.workoutInfo, animate)
            // In this branch animate is true, so the durations resolve to 400 ms; the trainer
            // image reverses its entry motion.
            val animator = binding.trainerImage.animate().alpha(0f)
                    .translationY(resources.getDimension(R.dimen.dimen_48dp))
                    .setDuration(if (animate) 400 else 0.toLong())
            animator.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animator.setListener(null)
                    // Only the countdown container is hidden here, while the circle background
                    // stays visible, unlike the long-form exit.
                    binding.countdownContainer.visibility = View.GONE
                    if (countDownCallback != null) countDownCallback!!.onCountdownComplete(animate)
                }
            })
                    .start()
        }
    }

    /*
    * Fade out the countdown texts for the longform use case,
    * slide the circle background up off screen and then hide this view
    * */
    private fun transitionCountdownToActiveWorkoutForLongForm() {
        val animate = true
        animateViewForCountdown(binding.countdown, animate)
        animateViewForCountdown(binding.workoutInfo, animate)

        // Reverses the entry slide, moving the circle back to one and a half heights above its
        // position.
        val animator = binding.circleBackground.animate()
                .translationY(-binding.circleBackground.measuredHeight * 1.5f)
                .setStartDelay(300).setDuration(1000)
        animator.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animator.setListener(null)
                // Hides the whole view, not just the text container.
                this@ActiveWorkoutCircleBackgroundCountdown.visibility = View.GONE
                if (countDownCallback != null) {
                    countDownCallback!!.onCountdownComplete(false)
                }
            }
        })
                .start()
    }

    fun pauseCountdown() {
        if (countdownAnimator != null) {
            countdownAnimator!!.pause()
        }
    }

    fun resumeCountdown() {
        if (countdownAnimator != null) {
            countdownAnimator!!.resume()
        }
    }

    fun cancelCountdown() {
        if (countdownAnimator != null) {
            // A cancelled animator stops without passing 0 to the setter, so no exit transition or
            // completion callback follows.
            countdownAnimator!!.cancel()
        }
    }
}
