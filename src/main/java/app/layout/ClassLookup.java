package app.layout;

import java.util.HashMap;
import java.util.Map;

/** Finds an edge's strategy by class in the applied route profile, caching what it found. */
public class ClassLookup {
  private RouteProfile profile;
  private final Map<Class, Object> cache = new HashMap<>();

  static RouteProfile profileOf(ClassLookup lookup) {
    return lookup.profile;
  }

  static void setProfile(ClassLookup lookup, RouteProfile profile) {
    lookup.profile = profile;
  }

  public void clear() {
    cache.clear();
  }
}
