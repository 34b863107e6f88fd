package com.evvenix.sweatwithkayla.permissions;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The outcome of a permission request: which permissions were granted, and which were denied for
 * good ("don't ask again"), so only the system settings can grant them now.
 */
public class PermissionRequestResult {

    private final Set<String> granted;
    private final Set<String> permanentlyDenied;

    public PermissionRequestResult(Collection<String> granted, Collection<String> permanentlyDenied) {
        this.granted = new HashSet<>(granted);
        this.permanentlyDenied = new HashSet<>(permanentlyDenied);
    }

    public boolean isGranted(String permission) {
        return granted.contains(permission);
    }

    public boolean isPermissionGranted(String permission) {
        return isGranted(permission);
    }

    public boolean isPermanentlyDenied(String permission) {
        return permanentlyDenied.contains(permission);
    }
}
