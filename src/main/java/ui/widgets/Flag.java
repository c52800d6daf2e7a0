package ui.widgets;

/**
 * Two identity tokens, and the private constructor keeps them the only instances, so compare with
 * ==.
 */
final class Flag {
    
    public final static Flag FIRST = new Flag();
    public final static Flag SECOND = new Flag();
    
    // noop
    private Flag() {
    }
}
