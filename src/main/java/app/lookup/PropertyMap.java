package app.lookup;

/** Values keyed by graph element. */
public interface PropertyMap {
  Object get(Object key);
}
