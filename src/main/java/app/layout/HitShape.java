package app.layout;

/** The shape a pointer hit test runs against. */
public class HitShape {
}
