/*
 * Lists two code challenge methods for login requests, S256 and PLAIN.
 */
package app.facebook.login;

public enum CodeChallengeMethod {
    S256,
    PLAIN
}
