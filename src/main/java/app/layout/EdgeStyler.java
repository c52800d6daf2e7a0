package app.layout;

/** A strategy of a route profile. */
public interface EdgeStyler {
}
