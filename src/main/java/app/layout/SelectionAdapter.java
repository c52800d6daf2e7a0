/*
 * Adapts the editor's edge selection to the selector interface. Each item is cast to Edge, so a
 * non-edge item fails with a ClassCastException.
 */
package app.layout;

import app.graph.AbstractSelector;
import app.lookup.Edge;

final class SelectionAdapter extends AbstractSelector {
	private Editor view;

	SelectionAdapter(Editor view) {
		this.view = view;
	}

	public void applySelected(Object item, boolean flag) {
		this.view.setSelected((Edge) item, flag);
	}

	public boolean getBool(Object item) {
		return this.view.isSelected((Edge) item);
	}
}
