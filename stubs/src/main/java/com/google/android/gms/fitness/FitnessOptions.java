/*
 * Stand-in for the Google Fit Android API (com.google.android.gms:play-services-fitness): the data
 * types and access an app asks Google Sign-In for. As a sign-in extension it names the OAuth scopes
 * those need, so GoogleSignIn.getAccountForExtension and hasPermissions work with it.
 */
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FitnessOptions implements GoogleSignInOptionsExtension {

    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private final Set<Scope> scopes;

    private FitnessOptions(Set<Scope> scopes) {
        this.scopes = scopes;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return GoogleSignInOptionsExtension.FITNESS;
    }

    @Override
    public List<Scope> getImpliedScopes() {
        return Collections.unmodifiableList(new ArrayList<>(scopes));
    }

    @Override
    public Bundle toBundle() {
        return new Bundle();
    }

    /**
     * Unlike the library's builder, this lacks accessActivitySessions, so session scopes cannot be
     * requested.
     */
    public static final class Builder {
        private final Set<Scope> scopes = new LinkedHashSet<>();

        private Builder() {
        }

        public Builder addDataType(DataType dataType, int access) {
            if (access != ACCESS_READ && access != ACCESS_WRITE) {
                throw new IllegalArgumentException("valid access types are FitnessOptions.ACCESS_READ or FitnessOptions.ACCESS_WRITE");
            }
            scopes.add(new Scope(scopeFamily(dataType) + (access == ACCESS_WRITE ? ".write" : ".read")));
            return this;
        }

        /** The family of OAuth scopes that guards a data type. */
        private static String scopeFamily(DataType dataType) {
            String name = dataType.getName();
            if (name.startsWith("com.google.distance")) {
                return "https://www.googleapis.com/auth/fitness.location";
            } else if (name.startsWith("com.google.hydration")) {
                return "https://www.googleapis.com/auth/fitness.nutrition";
            }
            return "https://www.googleapis.com/auth/fitness.activity";
        }

        public FitnessOptions build() {
            return new FitnessOptions(new LinkedHashSet<>(scopes));
        }
    }
}
