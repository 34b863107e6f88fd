/*
 * Holds an image of a community post by id and url, and opens the image viewer on one or more
 * images. Both viewImage overloads end in one intent that carries the images as a parcelable list
 * under "communityImages" and the start position under "index", with a shared-element animation
 * from the tapped view. Parcelling writes id then url.
 */
package com.evvenix.sweatwithkayla.entities;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.ImageViewerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * An image attached to a community post or reply.
 */
public class CommunityImage implements Parcelable {

    private long id;
    private String url;

    public CommunityImage() {
    }

    public CommunityImage(String url) {
        this.url = url;
    }

    /**
     * Reads a long, then a string, in the order writeToParcel writes them; changing one side alone
     * would misread every later field.
     */
    protected CommunityImage(Parcel in) {
        id = in.readLong();
        url = in.readString();
    }

    /**
     * Opens the image viewer on one image, animating out of the tapped view.
     */
    public static void viewImage(Activity activity, View from, String url) {
        ArrayList<CommunityImage> images = new ArrayList<>();
        // An image built from a url alone keeps id 0.
        images.add(new CommunityImage(url));
        viewImage(activity, from, images, 0);
    }

    /**
     * Opens the image viewer on the images, starting at index, animating out of the tapped view.
     */
    public static void viewImage(Activity activity, View from, List<CommunityImage> images, int index) {
        Intent intent = new Intent(activity, ImageViewerActivity.class)
                .putParcelableArrayListExtra("communityImages", new ArrayList<>(images))
                .putExtra("index", index);
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, from,
                activity.getString(R.string.transition));
        activity.startActivity(intent, options.toBundle());
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(url);
    }

    public static final Creator<CommunityImage> CREATOR = new Creator<CommunityImage>() {
        @Override
        public CommunityImage createFromParcel(Parcel in) {
            return new CommunityImage(in);
        }

        @Override
        public CommunityImage[] newArray(int size) {
            return new CommunityImage[size];
        }
    };
}
