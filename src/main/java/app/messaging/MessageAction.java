/*
 * The three message actions: copying, retrying and deleting.
 */
package app.messaging;

public enum MessageAction {
    COPY,
    RETRY,
    DELETE
}
