/*
 * Adds access to the w_2 dispatcher on top of the y_2 contract.
 */
package app.lifecycle2;

import androidx.lifecycle.y_2;

import app.lifecycle2.w_2;

public interface BackPressedOwner extends y_2 {
    w_2 getOnBackPressedDispatcher();
}
