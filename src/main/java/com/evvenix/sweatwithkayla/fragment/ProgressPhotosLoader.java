/*
 * Downloads every page of progress photos and merges them with the local database. call requests
 * pages from 1 upward through the ProgressPhotos API and appends each non-null body to one list.
 * It then logs each image and returns SweatImage.mergeWithDb's result for the fragment's content
 * resolver. It returns null if the fragment has no context or if any request throws IOException.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.content.Context;

import timber.log.Timber;

import com.evvenix.sweatwithkayla.entities.SweatImage;
import retrofit2.Response;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Callable;

import com.evvenix.sweatwithkayla.network.Apis;

public final class ProgressPhotosLoader implements Callable {
    public ProgressPhotosLoader(ProgressFragment progressFragment) {
        this.fragment = progressFragment;
    }

    public final ProgressFragment fragment;

    @Override
    public final Object call() {
        ProgressFragment progressFragment = this.fragment;
        ArrayList photos = new ArrayList();
        int page = 1;
        try {
            ArrayList pagePhotos = null;
            // Fetch pages until a response is missing or its page is empty
            do {
                // execute runs the request synchronously on the calling thread, so call must run
                // off the Android main thread.
                Response response = NetworkUtils.getRetrofit().create(Apis.ProgressPhotos.class).getPhotos(page).execute();
                if (!(response == null || response.body() == null)) {
                    photos.addAll((Collection) response.body());
                }
                // Example: pages 1 and 2 return photos and page 3 returns an empty list. Three
                // requests are made, and the loop exits with page at 4.
                page++;
                if (response == null) {
                    break;
                }
                // A null body, which Retrofit returns for an unsuccessful response, also ends the
                // loop. The cast requires the body to be an ArrayList.
                pagePhotos = (ArrayList) response.body();
            } while (pagePhotos != null && !pagePhotos.isEmpty());
            Context context = progressFragment.getContext();
            if (context == null) {
                return null;
            }
            Iterator it = photos.iterator();
            while (it.hasNext()) {
                SweatImage sweatImage = (SweatImage) it.next();
                // Debug log for each downloaded image
                sweatImage.toString();
                Timber.Forest.getClass();
                Timber.d(sweatImage.toString(), new Object[0]);
            }
            return SweatImage.mergeWithDb(context.getContentResolver(), photos);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
