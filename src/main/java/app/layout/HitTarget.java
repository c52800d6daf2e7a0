package app.layout;

/** What the pointer is over. */
public class HitTarget {
}
