/*
 * Captures an index and two long positions together with their Dispatcher. Running the task hands
 * those three values to the dispatcher's listener.
 */
package app.media.buffer;

public final class DispatchTask implements Runnable {

  public final Dispatcher owner;
  public final int index;
  public final long positionUs, bufferedPositionUs;

  public DispatchTask(
      Dispatcher owner,
      int index,
      long positionUs,
      long bufferedPositionUs) {
    this.owner = owner;
      this.index = index;
      this.positionUs = positionUs;
    this.bufferedPositionUs = bufferedPositionUs;
  }

  /**
   * The values are fixed at construction, so each run passes identical arguments.
   */
  @Override
  public final void run() {
    owner.listener.onEvent(index, positionUs, bufferedPositionUs);
  }
}
