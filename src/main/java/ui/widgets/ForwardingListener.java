/*
 * Copies each changed value from a ValueEvent into a ValueOwner, and removal events are ignored.
 */
package ui.widgets;

class ForwardingListener implements ValueListener {

    private final ValueOwner owner;

    ForwardingListener(ValueOwner owner) {
        this.owner = owner;
    }

    // react to value change
    public void onChanged(ValueEvent event) {
        owner.setValue(event.getValue());
    }

    public void onRemoved(ValueEvent event) {}
}
