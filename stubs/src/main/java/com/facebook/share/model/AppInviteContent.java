/*
 * Stand-in for AppInviteContent, which the Facebook SDK (com.facebook.android:facebook-share) had
 * once and no longer has: no served version carries it. It holds the App Link that an invite
 * points to.
 */
package com.facebook.share.model;

public final class AppInviteContent {

    private final String applinkUrl;

    private AppInviteContent(Builder builder) {
        this.applinkUrl = builder.applinkUrl;
    }

    public String getApplinkUrl() {
        return applinkUrl;
    }

    public static class Builder {
        private String applinkUrl;

        public Builder setApplinkUrl(String applinkUrl) {
            this.applinkUrl = applinkUrl;
            return this;
        }

        public AppInviteContent build() {
            return new AppInviteContent(this);
        }
    }
}
