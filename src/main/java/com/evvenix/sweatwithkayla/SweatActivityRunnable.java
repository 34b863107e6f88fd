/*
 * Runnable that toggles the loading indicator of the held activity. Kind 0 hides it, and any other
 * kind, including negatives, shows it.
 */
package com.evvenix.sweatwithkayla;

public final class SweatActivityRunnable implements Runnable {
    public final int kind;
    public final SweatActivity activity;

    public SweatActivityRunnable(SweatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: SweatActivity.showLoading(activity); return;
            case 0: {
                SweatActivity.hideLoading(activity);
            }
        }
    }
}
