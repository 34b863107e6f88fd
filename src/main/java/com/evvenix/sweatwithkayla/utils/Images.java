package com.evvenix.sweatwithkayla.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Loads remote and local images into image views through Universal Image Loader, cached in memory
 * and on disk, with the display options the screens share.
 */
public class Images {

    private static final int FADE_IN_DURATION_MS = 300;

    /** Fades the image in over whatever the view showed before. */
    public static final DisplayImageOptions IMAGE_LOADER_OPTIONS_WITH_FADE_IN = baseOptions()
            .displayer(new FadeInBitmapDisplayer(FADE_IN_DURATION_MS))
            .build();

    /** Transparent while loading, when the URL is empty and when loading fails; fades in. */
    public static final DisplayImageOptions IMAGE_LOADER_OPTIONS_WITH_FADE_IN_TRANSPARENT_DEFAULT = transparentOptions()
            .displayer(new FadeInBitmapDisplayer(FADE_IN_DURATION_MS))
            .build();

    /** Transparent while loading, when the URL is empty and when loading fails. */
    public static final DisplayImageOptions TRANSPARENT_DEFAULT = transparentOptions().build();

    /** Leaves the view as it is until the image arrives. */
    public static final DisplayImageOptions IMAGE_LOADER_OPTIONS_NO_DEFAULT = baseOptions()
            .resetViewBeforeLoading(false)
            .build();

    private static DisplayImageOptions.Builder baseOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true);
    }

    private static DisplayImageOptions.Builder transparentOptions() {
        return defaultDrawableOptions(Color.TRANSPARENT);
    }

    private static DisplayImageOptions.Builder defaultDrawableOptions(int color) {
        return baseOptions()
                .showImageOnLoading(new ColorDrawable(color))
                .showImageForEmptyUri(new ColorDrawable(color))
                .showImageOnFail(new ColorDrawable(color));
    }

    public static DisplayImageOptions getFadeInImageOptionsWithDefaultImage(int defaultImageRes) {
        return getFadeInImageOptionsWithDefaultImage(defaultImageRes, FADE_IN_DURATION_MS);
    }

    /**
     * The default image shows while loading, when the URL is empty and when loading fails.
     */
    public static DisplayImageOptions getFadeInImageOptionsWithDefaultImage(int defaultImageRes, int fadeInDurationMs) {
        return baseOptions()
                .showImageOnLoading(defaultImageRes)
                .showImageForEmptyUri(defaultImageRes)
                .showImageOnFail(defaultImageRes)
                .displayer(new FadeInBitmapDisplayer(fadeInDurationMs))
                .build();
    }

    public static void loadImage(String url, ImageView imageView) {
        loadImage(url, imageView, IMAGE_LOADER_OPTIONS_WITH_FADE_IN);
    }

    public static void loadImage(String url, ImageView imageView, DisplayImageOptions options) {
        if (imageView == null) {
            return;
        }
        getImageLoader(imageView.getContext()).displayImage(toUri(url), imageView, options);
    }

    /**
     * Cancels the view's pending load, so a recycled row doesn't later get the previous row's
     * picture. Before the loader's first use nothing is pending.
     */
    public static void cancelLoad(ImageView imageView) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (imageLoader.isInited()) {
            imageLoader.cancelDisplayTask(imageView);
        }
    }

    public static void loadImageWithTransparentDefault(String url, ImageView imageView, boolean fadeIn) {
        loadImage(url, imageView, fadeIn ? IMAGE_LOADER_OPTIONS_WITH_FADE_IN_TRANSPARENT_DEFAULT : TRANSPARENT_DEFAULT);
    }

    public static void loadImageWithWhiteDefault(String url, ImageView imageView, boolean fadeIn) {
        DisplayImageOptions.Builder builder = defaultDrawableOptions(Color.WHITE);
        if (fadeIn) {
            builder.displayer(new FadeInBitmapDisplayer(FADE_IN_DURATION_MS));
        }
        loadImage(url, imageView, builder.build());
    }

    /**
     * Loads an image from a local file path (or URL) with the default image while loading and
     * on failure.
     */
    public static void loadImage(int defaultImageRes, ImageView imageView, String path, boolean fadeIn) {
        DisplayImageOptions.Builder builder = baseOptions()
                .showImageOnLoading(defaultImageRes)
                .showImageForEmptyUri(defaultImageRes)
                .showImageOnFail(defaultImageRes);
        if (fadeIn) {
            builder.displayer(new FadeInBitmapDisplayer(FADE_IN_DURATION_MS));
        }
        loadImage(path, imageView, builder.build());
    }

    /**
     * @param defaultImageRes shown while loading and on failure; 0 for none
     * @param cornerRadiusDp  rounds the image's corners; 0 for square corners
     */
    public static void loadImage(String url, ImageView imageView, boolean fadeIn, int defaultImageRes, int cornerRadiusDp) {
        DisplayImageOptions.Builder builder = baseOptions();
        if (defaultImageRes != 0) {
            builder.showImageOnLoading(defaultImageRes)
                    .showImageForEmptyUri(defaultImageRes)
                    .showImageOnFail(defaultImageRes);
        }
        if (cornerRadiusDp > 0 && imageView != null) {
            float density = imageView.getResources().getDisplayMetrics().density;
            builder.displayer(new RoundedBitmapDisplayer((int) (cornerRadiusDp * density)));
        } else if (fadeIn) {
            builder.displayer(new FadeInBitmapDisplayer(FADE_IN_DURATION_MS));
        }
        loadImage(url, imageView, builder.build());
    }

    /**
     * Plain file paths become file:// URIs, which is what the loader reads.
     */
    private static String toUri(String url) {
        if (url != null && url.startsWith("/")) {
            return "file://" + url;
        }
        return url;
    }

    /**
     * The loader is set up with its defaults on first use.
     */
    private static ImageLoader getImageLoader(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return imageLoader;
    }
}
