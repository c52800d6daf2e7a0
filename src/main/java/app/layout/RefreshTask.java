/*
 * Routes the view's pending item to its pending object when that object is set, then refreshes the
 * view in either case.
 */
package app.layout;

class RefreshTask implements Runnable {

    private final LayerView view;

    RefreshTask(LayerView layerView) {
        view = layerView;
    }

    public void run() {
        if (LayerView.pendingObject(view) != null) {
            LayerView.router(view).route(view.pending, LayerView.pendingObject(view));
        }
        view.refresh(view.pending);
    }

}
