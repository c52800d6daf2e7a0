/*
 * Listener interface with a single callback that receives a GraphEvent.
 */
package app.layout;

public interface Graph2DListener {
	public void onGraph2DEvent(GraphEvent graphEvent);
}
