/*
 * Callback that takes an int and two longs; DispatchTask invokes it when run.
 */
package app.media.buffer;

public interface EventListener2 {
    void onEvent(int eventTime, long mediaLoadData, long mediaStartTimeMs) ;

}
