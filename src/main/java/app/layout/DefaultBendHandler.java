package app.layout;

/** The default profile's bend handler: bends are kept as the user leaves them. */
public class DefaultBendHandler implements BendHandler {
}
