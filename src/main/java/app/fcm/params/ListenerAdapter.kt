/*
 * Routes callbacks from many listener interfaces to a single wrapped object, so one class can
 * serve many callers. Each instance holds one target in kotlinAdapter and, for interface methods
 * shared by several callers, an integer kind that picks the branch. Every method casts the target
 * to the type its branch expects, so the kind and target chosen at construction must match the
 * callback the instance is registered for. Most methods forward their arguments to a static
 * handler or to a method on that target. The construct method is different: it creates Gson
 * instances either through a no-argument constructor or by allocating them without running any
 * constructor.
 */
package app.fcm.params

import android.content.Intent

import androidx.core.widget.NestedScrollView

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.evvenix.sweatwithkayla.LaunchTarget
import com.evvenix.sweatwithkayla.R
import com.evvenix.sweatwithkayla.SplashLaunchRequest
import com.evvenix.sweatwithkayla.SweatSplashActivity
import com.evvenix.sweatwithkayla.WebViewActivity
import com.evvenix.sweatwithkayla.abtest.PostAuthenticationABTestRetriever
import com.evvenix.sweatwithkayla.dashboard.rate.RateBottomSheet
import com.evvenix.sweatwithkayla.dashboard.rate.RateFeedbackActivity
import com.evvenix.sweatwithkayla.dashboard.workoutphase.PostProgramSelectionActivity
import com.evvenix.sweatwithkayla.health.HealthConnectEducateActivity
import com.evvenix.sweatwithkayla.jobs.AndroidExecutors
import com.evvenix.sweatwithkayla.onboarding.OnboardingProgramListAdapter.OnboardingProgramListItemClickListener
import com.evvenix.sweatwithkayla.onboarding.prenatal.PrenatalSurveyActivity
import com.evvenix.sweatwithkayla.payment.billing.billingservice.BillingService
import com.evvenix.sweatwithkayla.payment.billing.billingservice.google.GoogleBillingClient
import com.evvenix.sweatwithkayla.payment.ui.screens.InAppPaywallPopup
import com.evvenix.sweatwithkayla.program.FilterProgramsPopup
import com.evvenix.sweatwithkayla.referrals.view.ReferFriendsFragment
import com.evvenix.sweatwithkayla.settings.SubscriptionCancellationSurveyFragment
import com.evvenix.sweatwithkayla.trainer.ViewAllTrainersActivity
import com.evvenix.sweatwithkayla.ui.components.PrivacyComplianceTextView
import com.evvenix.sweatwithkayla.ui.components.SelectionGroup
import com.evvenix.sweatwithkayla.ui.components.TimePicker
import com.evvenix.sweatwithkayla.ui.components.bottomsheets.ListViewRadioBoxBottomSheet
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar
import com.evvenix.sweatwithkayla.utils.LocaleUtils
import com.evvenix.sweatwithkayla.workout.activeworkout.substitution.SubstitutionSurveyFragment
import com.evvenix.sweatwithkayla.workout.running.ExerciseViewHolder
import com.evvenix.sweatwithkayla.workout.running.audiocues.RunningAudioCuePlayer
import com.evvenix.sweatwithkayla.workout.widget.WorkoutVideoView

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ScheduledFuture

class ListenerAdapter : OnCompleteListener<Any?>,
    ObjectConstructor<Any?>,
    AndroidExecutors.ThrowingRunnable,
    PrivacyComplianceTextView.OpenLink,
    SelectionGroup.RadioGroupCheckListener,
    i.a_2<Any?>,
    PostAuthenticationABTestRetriever.OnCompleteListener,
    NestedScrollView.OnScrollChangeListener,
    pc.l_2,
    SelectionGroup.CheckBoxGroupCheckListener,
    OnboardingProgramListItemClickListener,
    InAppPaywallPopup.PaymentCallback,
    SubscriptionCancellationSurveyFragment.SubscriptionCancellationSurveyAnswerListener,
    ListViewRadioBoxBottomSheet.BottomSheetSelectionListener,
    TimePicker.OnTimeChangedListener,
    dj.d_2<Any?>,
    dj.c_2,
    WorkoutVideoView.VideoSizeListener,
    RunningAudioCuePlayer.AudioCueCompleteListener {

    // Selects which wrapped callback this instance forwards to.
    @JvmField
    val kind: Int

    /**
     * The target of every callback. Its runtime type must match the cast in whichever method runs,
     * or that method throws a ClassCastException.
     */
    @JvmField
    val kotlinAdapter: Any

    /**
     * Sets kind to 0, so the branching methods take their else path. The marker argument is not
     * stored.
     */
    constructor(kotlinAdapter: ListenerTarget, marker: ListenerTargetMarker?) {
        this.kind = 0
        this.kotlinAdapter = kotlinAdapter
    }

    /**
     * Used where the caller must choose the branch. Only onItemChecked, construct, onComplete and
     * onSuccess read kind; the other methods ignore it.
     */
    constructor(kotlinAdapter: Any, kind: Int) {
        this.kind = kind
        this.kotlinAdapter = kotlinAdapter
    }

    /**
     * The exception itself is not inspected. The splash launch still goes ahead with the stored
     * activity and launch target, passing false as the final argument.
     */
    override fun B(e: Exception) {
        val request = kotlinAdapter as SplashLaunchRequest
        SweatSplashActivity.proceedWithLaunch(
            request.activity as SweatSplashActivity,
            request.launchTarget as LaunchTarget,
            false
        )
    }

    /**
     * The privacy policy URL resource is formatted with the current language code before the web
     * view opens it.
     */
    override fun openLink() {
        val activity = kotlinAdapter as RateFeedbackActivity
        WebViewActivity.open(
            activity,
            activity.getString(R.string.privacy_policy_url, LocaleUtils.getLanguageCode()),
            activity.getString(R.string.privacy_policy)
        )
    }

    /**
     * Kinds 8 and 19 go to their own handlers. Every other kind, including 0, treats the target as
     * a SubstitutionSurveyFragment.
     */
    override fun onItemChecked(position: Int) {
        when (kind) {
            8 -> PostProgramSelectionActivity.onProgramOptionSelected(kotlinAdapter as PostProgramSelectionActivity, position)
            19 -> ListViewRadioBoxBottomSheet.onRadioChecked(kotlinAdapter as ListViewRadioBoxBottomSheet, position)
            else -> SubstitutionSurveyFragment.onReasonChecked(kotlinAdapter as SubstitutionSurveyFragment, position)
        }
    }

    override fun onDone() {
        (kotlinAdapter as ReferFriendsFragment).handleDone()
    }

    /**
     * A result code of 0 takes the success path and flattens the items each purchase's b()
     * returns. For example, two purchases yielding one and two items give a list of three, passed
     * in a single onProductsResponse call. Any other code is mapped together with the constant 9
     * and reported with the result's c field.
     */
    override fun d(billingResult: pc.e_2, purchaseList: List<pc.k_2>) {
        val callback = kotlinAdapter as BillingService.PurchaseHistoryCallback
        val resultCode = billingResult.a
        if (resultCode == 0) {
            val purchasedProducts = purchaseList.flatMap { it.b() }
            callback.onProductsResponse(purchasedProducts)
            return
        }
        val error = GoogleBillingClient.mapErrorCode(resultCode, 9)
        callback.onError(error, billingResult.c)
    }

    override fun onSizeChanged(width: Int, height: Int) {
        ExerciseViewHolder.onVideoSizeChanged(kotlinAdapter as ExerciseViewHolder, width, height)
    }

    /**
     * The sheet is dismissed before the sort option is published. The position indexes
     * SortOption.values() directly, so it must lie within that array or the lookup throws.
     */
    override fun onOptionSelected(sheet: ListViewRadioBoxBottomSheet, position: Int) {
        val activity = kotlinAdapter as ViewAllTrainersActivity
        sheet.dismiss()
        activity.getViewModel().getSortOption().p(ViewAllTrainersActivity.SortOption.values()[position])
    }

    @Suppress("UNCHECKED_CAST")
    override fun i(o: Any?) {
        // Only the Set type is checked at runtime. The elements are taken as strings without a
        // check.
        HealthConnectEducateActivity.onPermissionsResult(kotlinAdapter as HealthConnectEducateActivity, o as Set<String>)
    }

    /**
     * Only the new vertical offset reaches the navigation bar. While the activity has no bar,
     * scroll changes are dropped.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val bar: NavigationBar? = (kotlinAdapter as PrenatalSurveyActivity).getNavigationBar()
        if (bar != null) {
            bar.onContentScrolled(scrollY)
        }
    }

    override fun onCheckedChanged(index: Int, checked: Boolean) {
        // The handler takes checked before index, the reverse of this listener's argument order.
        FilterProgramsPopup.onFilterChecked(kotlinAdapter as FilterProgramsPopup, checked, index)
    }

    override fun construct(): Any? {
        when (kind) {
            4 -> {
                val constructor = kotlinAdapter as Constructor<*>
                // Kind 4 holds a no-argument Constructor. An InvocationTargetException is
                // rewrapped with its cause, so callers see the error thrown inside the
                // constructor. The other two failures keep the reflective exception itself.
                try {
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ln.c_2.b(constructor) + "' with no args",
                        e
                    )
                } catch (e: InvocationTargetException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ln.c_2.b(constructor) + "' with no args",
                        e.cause
                    )
                } catch (e: IllegalAccessException) {
                    ln.c_2.a
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
            else -> {
                // Any other kind holds a Class and builds it through UnsafeAllocator, which skips
                // constructors, so fields keep their default values until they are filled. Any
                // failure becomes a RuntimeException naming the type.
                val type = kotlinAdapter as Class<*>
                try {
                    return UnsafeAllocator.INSTANCE.newInstance(type)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
        }
    }

    /**
     * The task's outcome is not read. Kinds 1 and 2 act on the stored Intent or object; any other
     * kind cancels the stored future without interrupting a run already in progress.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            1 -> com.google.firebase.messaging.k0_2.b(kotlinAdapter as Intent)
            2 -> (kotlinAdapter as com.google.firebase.messaging.m0_2).b.d(null)
            else -> (kotlinAdapter as ScheduledFuture<*>).cancel(false)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        // Kind 20 calls the target's own invoke method. Other kinds treat the target as a
        // one-argument Kotlin function and discard its return value.
        when (kind) {
            20 -> (kotlinAdapter as androidx.lifecycle.j1_2).invoke(result)
            else -> (kotlinAdapter as (Any?) -> Any?).invoke(result)
        }
    }

    /**
     * Runs the rate sheet's delayed step; kind is not consulted.
     */
    override fun run() {
        RateBottomSheet.onDelayElapsed(kotlinAdapter as RateBottomSheet)
    }
}
