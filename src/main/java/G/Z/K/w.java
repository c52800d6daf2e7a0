package G.Z.K;

/** A part of a node-realizer configuration. */
public interface w {
}
