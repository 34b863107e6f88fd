/*
 * Holds one EvalResult reference in a final field that is set once at construction.
 */
package app.media.buffer;

public final class ChunkWrapper {

    public final EvalResult chunk;

  public ChunkWrapper(EvalResult chunk) {
    this.chunk= chunk;

  }


}
