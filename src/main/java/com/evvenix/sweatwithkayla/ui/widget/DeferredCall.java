package com.evvenix.sweatwithkayla.ui.widget;

import com.braze.ui.contentcards.adapters.ContentCardAdapter;

/**
 * A Runnable that runs one of two deferred calls, each taking 2 integers.
 */
public final class DeferredCall implements Runnable
{
	/**
	 * Holds the LocalImageView or the ContentCardAdapter, depending on kind.
	 */
	public final Object target;
	public final int firstIndex;
	public final int secondIndex;
	public final int kind;   // 0 for the LocalImageView call, 1 for the ContentCardAdapter call

	public DeferredCall(LocalImageView imageView, int first, int second)
	{
		kind = 0;
		target = imageView;
		firstIndex = first;
		secondIndex = second;
	}

	/**
	 * The argument order differs from the other constructor: both integers come first and the
	 * adapter comes last.
	 */
	public DeferredCall(int id, int position, ContentCardAdapter adapter)
	{
		kind = 1;
		target = adapter;
		firstIndex = id;
		secondIndex = position;
	}

	@Override
	public final void run()
	{
		// Only the constructors set kind, so it is always 0 or 1, and any value other than 0 takes
		// the adapter branch.
		switch (kind)
		{
			case 0:
				LocalImageView.updateImage((LocalImageView)target, firstIndex, secondIndex);
				return;

			default:
				ContentCardAdapter adapter = (ContentCardAdapter)target;
				ContentCardAdapter.a(firstIndex, secondIndex, adapter);
		}

	}
}
