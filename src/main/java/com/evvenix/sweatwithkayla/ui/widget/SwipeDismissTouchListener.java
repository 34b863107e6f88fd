/*
 * Touch listener that consumes every touch event while the target layout's y position is above
 * zero, otherwise passes it on.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.view.MotionEvent;
import android.view.View;

public final class SwipeDismissTouchListener implements View.OnTouchListener
{
	public final SwipeToDismissLayout target;

	public SwipeDismissTouchListener(SwipeToDismissLayout v)
	{
		target = v;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent)
	{
		return target.getY() > 0;
	}
}
