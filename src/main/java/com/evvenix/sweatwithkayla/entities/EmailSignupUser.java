package com.evvenix.sweatwithkayla.entities;

/**
 * Plain holder for a sign-up with email and password: what the login form collects, with the
 * device's country, locale, unit system and time zone. Field names are the API's.
 */
public class EmailSignupUser {
    private String email;
    private String password;
    private String password_confirmation;
    private String country;
    private String locale;
    /**
     * 1 metric, 2 imperial.
     */
    private int unit_system;
    /**
     * A time zone ID, such as "Europe/London".
     */
    private String time_zone;
    private boolean ios_user;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPassword_confirmation(String password_confirmation) {
        this.password_confirmation = password_confirmation;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setUnit_system(int unit_system) {
        this.unit_system = unit_system;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public void setIos_user(boolean ios_user) {
        this.ios_user = ios_user;
    }
}
