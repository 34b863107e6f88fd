/*
 * Holds a single final string key; FIELD_KEY is "0", zero written in base 36.
 */
package app.media.bundle;

public final class KeyedValue{

    public static final String FIELD_KEY = Integer.toString(0, 36);



  public final String key;




  public KeyedValue(String key) {
    this.key = key;

  }
}
