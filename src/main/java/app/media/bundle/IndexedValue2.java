package app.media.bundle;

/** Mapping from a key to an integer index. */
public final class IndexedValue2  implements Bundleable {

    /**
     * Bundle field names in base 36: 0 gives "0" and 1 gives "1".
     */
    public static final String FIELD_INDEX = Integer.toString(0, 36);
  public static final String FIELD_VALUE = Integer.toString(1, 36);


  public final String key;
  public final int index;


  /**
   * Creates an instance.
   *
   * @param key The key to map from.
   * @param index The index to map to.
   */
  public IndexedValue2(String key, int index) {
     this.key = key;

      this.index = index;
  }

}
