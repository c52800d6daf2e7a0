/*
 * Responds to an action event by applying the controller's pending segment edit to its tool,
 * choosing removal or insertion by the tool's mode, then clearing the pending edit so the same
 * event source cannot apply it again.
 */
package app.layout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModeActionListener implements ActionListener {

    private final InteractionController controller;

    ModeActionListener(InteractionController owner) {
        controller = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        if (InteractionController.pending(controller) != null) {
            // Mode 1 removes the segment between the pending start and end and mode 2 inserts it;
            // any other mode changes nothing, but the pending edit is still cleared.
            switch (InteractionController.tool(controller).mode) {
                case 1 : {
                    removeSegment(controller.computeSegment(InteractionController.pending(controller).start,
                                  InteractionController.pending(controller).end));
                    // If Placement.FLAG is true, mode 1 goes on to insert a freshly computed
                    // segment after the removal.
                    if (!Placement.FLAG) break;
                    insertSegment(controller.computeSegment(InteractionController.pending(controller).start,
                                                            InteractionController.pending(controller).end));
                    break;
                }
                case 2 : {
                    insertSegment(controller.computeSegment(InteractionController.pending(controller).start,
                                  InteractionController.pending(controller).end));
                    break;
                }
                default :
            }
            InteractionController.setPending(controller, null);
        }
    }

    /**
     * Wraps the insertion in beginUpdate and endUpdate, and does nothing when the segment reports
     * it cannot be inserted.
     */
    private void insertSegment(PathSegment segment) {
        if (segment.canInsert()) {
            InteractionController.tool(controller).beginUpdate();
            InteractionController.tool(controller).insertAt(segment.getInsertPoint());
            InteractionController.tool(controller).endUpdate();
        }
    }

    /**
     * Removal opens with beginRemoval but closes with the same endUpdate that insertion uses.
     */
    private void removeSegment(PathSegment segment) {
        if (segment.canRemove()) {
            InteractionController.tool(controller).beginRemoval();
            InteractionController.tool(controller).removeAt(segment.getRemovePoint());
            InteractionController.tool(controller).endUpdate();
        }
    }
}
