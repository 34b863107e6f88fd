/*
 * Shows a dialog with a loading indicator while the cyberWeekend2020 flag result is fetched, then
 * tells the listener whether that test is active and closes itself. Callers go through the static
 * show helper, which builds the dialog with its listener. The fetch starts in onCreate, and
 * dismissal clears the listener.
 */
package com.evvenix.sweatwithkayla.subscription

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evvenix.sweatwithkayla.abtest.ABTestCallCompleteListener
import com.evvenix.sweatwithkayla.abtest.definitions.FeatureFlagDefinition
import com.evvenix.sweatwithkayla.abtest.featureflags.cyberWeekend2020
import com.evvenix.sweatwithkayla.databinding.FragmentInAppPaywallDeciderBinding
import com.evvenix.sweatwithkayla.entities.ABTest

class InAppPaywallDecider(
  var decisionListener: DecisionListener?
) : DialogFragment() {

  fun interface DecisionListener {
    fun isCyberWeekend(isCyberWeekend: Boolean)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    cyberWeekend2020.fetchTestResult(null, object : ABTestCallCompleteListener {
      override fun onComplete(abTest: ABTest, isTestWorkflow: Boolean) {
        decisionListener?.isCyberWeekend(cyberWeekend2020.isTestActive())
        // The allowing-state-loss variant avoids an exception if the fetch finishes after the host
        // activity has saved its state.
        dismissAllowingStateLoss()
      }
    } )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // With a transparent window background, only the loading indicator appears over the screen.
    dialog?.window?.run {
      setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    val binding = FragmentInAppPaywallDeciderBinding.inflate(layoutInflater, container, false)
    binding.loading.visibility = View.VISIBLE

    return binding.root
  }

  override fun onDismiss(dialog: DialogInterface) {
    // Once the dialog is dismissed, a later fetch callback reaches no listener, so the caller is
    // not notified twice.
    decisionListener = null
    super.onDismiss(dialog)
  }

  companion object {
    @JvmStatic
    fun show(
      fragmentManager: FragmentManager,
      decisionListener: DecisionListener
    ) {
      val fragment = InAppPaywallDecider(decisionListener)
      fragment.show(fragmentManager, null)
    }
  }
}
