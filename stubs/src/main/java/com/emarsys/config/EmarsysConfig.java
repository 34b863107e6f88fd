/*
 * Stand-in for the Emarsys SDK 2+ (com.emarsys:emarsys-sdk): the settings handed to Emarsys.setup.
 */
package com.emarsys.config;

import android.app.Application;

public class EmarsysConfig {

    private final String mobileEngageApplicationCode;
    private final int contactFieldId;
    private final String predictMerchantId;

    /**
     * The SDK's config carries the application into setup. This one keeps no application; build
     * only checks that one was set.
     */
    EmarsysConfig(Builder builder) {
        this.mobileEngageApplicationCode = builder.mobileEngageApplicationCode;
        this.contactFieldId = builder.contactFieldId;
        this.predictMerchantId = builder.predictMerchantId;
    }

    public int getContactFieldId() {
        return contactFieldId;
    }

    @Override
    public String toString() {
        return "EmarsysConfig{applicationCode=" + mobileEngageApplicationCode
                + ", contactFieldId=" + contactFieldId
                + ", merchantId=" + predictMerchantId + "}";
    }

    public static class Builder {
        private Application application;
        private String mobileEngageApplicationCode;
        private int contactFieldId;
        private String predictMerchantId;

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder mobileEngageApplicationCode(String applicationCode) {
            this.mobileEngageApplicationCode = applicationCode;
            return this;
        }

        public Builder contactFieldId(int contactFieldId) {
            this.contactFieldId = contactFieldId;
            return this;
        }

        public Builder predictMerchantId(String merchantId) {
            this.predictMerchantId = merchantId;
            return this;
        }

        public EmarsysConfig build() {
            if (application == null) {
                throw new IllegalArgumentException("Application must not be null");
            }
            return new EmarsysConfig(this);
        }
    }
}
