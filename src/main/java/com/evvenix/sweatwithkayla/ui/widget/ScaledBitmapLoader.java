package com.evvenix.sweatwithkayla.ui.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.concurrent.Callable;

/**
 * Responsible for loading an image that best fits the visible image size.
 */
public final class ScaledBitmapLoader implements Callable
{
	public final String path;
	public final int requestedHeight;
	public final int requestedWidth;

	public ScaledBitmapLoader(String path, int requestedWidth, int requestedHeight)
	{
		this.path = path;
		this.requestedWidth = requestedWidth;
		this.requestedHeight = requestedHeight;
	}

	@Override
	public final Object call()
	{
		if (path != null)
		{
			BitmapFactory.Options mOptions = new BitmapFactory.Options();
			// The first pass reads only the image size and decodes no pixels.
			mOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, mOptions);
			int sourceHeight = mOptions.outHeight;
			int sourceWidth = mOptions.outWidth;

			int inSampleSize = 1;

			// With a 4000x3000 source and a 500x400 request, the halves are 2000x1500.
			// inSampleSize doubles to 2, then 4, and stops because 500 is not greater than 500.
			// The decode is then 1000x750.
			if (requestedWidth > 0 && requestedHeight > 0 && (sourceHeight > requestedHeight || sourceWidth > requestedWidth))
			{
				int halfHeight = sourceHeight / 2;
				int halfWidth = sourceWidth / 2;

				// Calculate the largest inSampleSize value that is a power of 2 and keeps both
				// height and width larger than the requested height and width.
				while ((halfHeight / inSampleSize) > requestedHeight && (halfWidth / inSampleSize) > requestedWidth)
				{
					inSampleSize *= 2;
				}
			}


			mOptions.inSampleSize = inSampleSize;
			mOptions.inJustDecodeBounds = false;

			Bitmap b = BitmapFactory.decodeFile(path, mOptions);

			// When a size is requested, any decoded width other than requestedWidth is rescaled to
			// the exact requested size, so the aspect ratio can change.
			if (b != null && requestedWidth > 0 && requestedHeight > 0 && b.getWidth() != requestedWidth)
			{
				return Bitmap.createScaledBitmap(b, requestedWidth, requestedHeight, false);
			}

			return b;
		}
		else
		{
			return null;
		}
	}
}
