/*
 * Filter that inverts the owner's filter for accept but forwards apply to it unchanged.
 */
package ui.widgets;

import java.util.Collection;

class CollectionFilterAdapter implements CollectionFilter {
    
    private final SessionSettings owner;
    
    
    
    CollectionFilterAdapter(SessionSettings owner) {
        this.owner = owner;
    }
    
    // CollectionFilter
    
    public boolean accept(OptionNode node) {
        // owner.filter is read on each call, so replacing the owner's filter takes effect at once.
        return !owner.filter.accept(node);
    }
    
    public void apply(Collection nodes) {
        owner.filter.apply(nodes);
    }
}
