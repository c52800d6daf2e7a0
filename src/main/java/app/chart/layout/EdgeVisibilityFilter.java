/*
 * Accepts an edge only if the selection model's rule admits it against the original selection and
 * its original descriptor is absent or not hidden.
 */
package app.chart.layout;

import app.lookup.Edge;
import app.lookup.PropertyMap;
import app.util.BoolPredicate;

class EdgeVisibilityFilter extends BoolPredicate {

   private final PropertyMap originalSelection;
   private final PropertyMap originalDescriptor;
   private final SelectionModel selectionModel;

   EdgeVisibilityFilter(
      SelectionModel selectionModel,
      PropertyMap originalSelection,
      PropertyMap originalDescriptor) {
      this.selectionModel = selectionModel;
      this.originalSelection = originalSelection;
      this.originalDescriptor = originalDescriptor;
   }

   public boolean getBool(Object obj) {
      Edge e = (Edge)obj;

      // An edge without a descriptor counts as visible; the selection rule is checked first.
      return (
         SelectionModel.getSelectionRule(selectionModel).
            accepts(e, originalSelection) &&
         (originalDescriptor.get(e) == null ||
          !((NodeDescriptor)originalDescriptor.get(e)).isHidden()));
   }
}
