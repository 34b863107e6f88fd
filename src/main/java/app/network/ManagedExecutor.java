/*
 * Lets callers ask whether an executor is active and shut it down.
 */
package app.network;

public interface ManagedExecutor {
    boolean isActive();

    void shutdown();
}
