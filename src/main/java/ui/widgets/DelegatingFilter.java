/*
 * Item filter that hands every accept decision to the owning ItemCollection's accepts method.
 */
package ui.widgets;

final class DelegatingFilter implements ItemFilter {
    
    final ItemCollection owner;
    
    DelegatingFilter(ItemCollection owner) {
        this.owner = owner;
    }
    
    public boolean accept(ItemSettings settings) {
        return owner.accepts(settings);
    }
}
