/*
 * Stand-in for the Emarsys Mobile Engage 1.x SDK (com.emarsys:mobile-engage-sdk): the settings handed
 * to MobileEngage.setup.
 */
package com.emarsys.mobileengage.config;

import android.app.Application;

public class MobileEngageConfig {

    private final String applicationCode;
    private final String defaultChannel;

    /**
     * Only the application code and a joined channel label are kept here; the application and
     * password are checked in build and then dropped, unlike the Mobile Engage SDK's config, which
     * keeps them and returns them through getters.
     */
    MobileEngageConfig(Builder builder) {
        this.applicationCode = builder.applicationCode;
        this.defaultChannel = builder.defaultChannelName == null ? null
                : builder.defaultChannelName + " (" + builder.defaultChannelDescription + ")";
    }

    @Override
    public String toString() {
        return "MobileEngageConfig{applicationCode=" + applicationCode
                + ", defaultChannel=" + defaultChannel + "}";
    }

    public static class Builder {
        private Application application;
        private String applicationCode;
        private String applicationPassword;
        private String defaultChannelName;
        private String defaultChannelDescription;

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder credentials(String applicationCode, String applicationPassword) {
            this.applicationCode = applicationCode;
            this.applicationPassword = applicationPassword;
            return this;
        }

        public Builder enableDefaultChannel(String name, String description) {
            this.defaultChannelName = name;
            this.defaultChannelDescription = description;
            return this;
        }

        public MobileEngageConfig build() {
            if (application == null) {
                throw new IllegalArgumentException("Application must not be null");
            }
            if (applicationCode == null || applicationPassword == null) {
                throw new IllegalArgumentException("Credentials must be set");
            }
            return new MobileEngageConfig(this);
        }
    }
}
