/*
 * Thin h1_2 subclass that passes the date, text and avatarization to the superclass constructor
 * unchanged.
 */
package app.messaging;

import java.util.Date;

import zendesk.classic.messaging.h1_2;

public final class DatedMessage extends h1_2 {

    public DatedMessage(Date date, String text, zendesk.classic.messaging.a_2 avatarization) {
        super(date, text, avatarization);
    }
}
