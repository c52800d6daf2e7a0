package app.layout;

/** A route-profile strategy that hooks itself into the lookup the profile is applied to. */
public interface Snapper {
  void attach(ClassLookup lookup);
}
