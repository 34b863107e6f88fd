/*
 * Single-method callback for a start-trial tap, with no arguments and no result.
 */
package com.evvenix.sweatwithkayla.onboarding;

public interface StartTrialCtaListener {
    void onStartTrialCtaTapped();
}
