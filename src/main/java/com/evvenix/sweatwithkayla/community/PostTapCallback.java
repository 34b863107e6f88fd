package com.evvenix.sweatwithkayla.community;

import com.evvenix.sweatwithkayla.entities.community.Post;

/**
 * Hears of a tap on a post in a list.
 */
public interface PostTapCallback {
    void onPostTapped(Post post);
}
