/*
 * Base for toggleable items. It holds an enabled flag and an active flag and tells registered
 * ChangeListeners when the active flag actually changes. The enabled flag is plain state: changing
 * it fires nothing, and nothing here checks it before activating.
 */
package app.layout;

import java.util.ArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class ToggleModel implements Toggleable {
	private boolean enabled = true;
	private boolean active;
	/**
	 * Raw list of ChangeListener. Duplicates are allowed, and remove drops only the first matching
	 * occurrence.
	 */
	private ArrayList listeners = new ArrayList();

	public boolean getEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean value) {
		this.enabled = value;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public boolean isActive() {
		return this.active;
	}

	public void activate() {
		if (!this.active) {
			this.active = true;
			this.fireStateChanged();
		}
	}

	public void deactivate() {
		if (this.active) {
			this.active = false;
			this.fireStateChanged();
		}
	}

	// Notifies the listeners from the last registered to the first.
	protected void fireStateChanged() {
		boolean treePruneFlag = Placement.FLAG;
		if (this.listeners.isEmpty()) {
			return;
		}
		ChangeEvent changeEvent = new ChangeEvent(this);
		// Listeners are notified from a snapshot array, so a listener can add or remove listeners
		// during its callback without disturbing this loop.
		ChangeListener[] changeListenerArray = new ChangeListener[this.listeners.size()];
		this.listeners.toArray(changeListenerArray);
		int idx = changeListenerArray.length - 1;
		while (idx >= 0) {
			changeListenerArray[idx].stateChanged(changeEvent);
			if (treePruneFlag) {
				return;
			}
			--idx;
		}
	}

	public void addChangeListener(ChangeListener listener) {
		this.listeners.add(listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		this.listeners.remove(listener);
	}
}
