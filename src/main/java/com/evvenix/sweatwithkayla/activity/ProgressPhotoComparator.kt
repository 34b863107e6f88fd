/*
 * Sorts progress photos by getDate() in ascending order; compareValues places null dates first.
 */
package com.evvenix.sweatwithkayla.activity

import com.evvenix.sweatwithkayla.entities.achievements.SWTProgressPhoto

class ProgressPhotoComparator : Comparator<SWTProgressPhoto> {
    override fun compare(
        left: SWTProgressPhoto,
        right: SWTProgressPhoto
    ): Int {
        return compareValues(left.getDate(), right.getDate())
    }
}
