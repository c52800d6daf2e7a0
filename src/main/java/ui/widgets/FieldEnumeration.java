/*
 * Enumerates an ElementTriple's three fields in the order first, second, third.
 */
package ui.widgets;

import java.util.Enumeration;

class FieldEnumeration implements Enumeration {

    int index;
    
    private final ElementTriple owner;
    
    
    
    FieldEnumeration(ElementTriple owner) {
        this.owner = owner;
        this.index = 0;
    }
    
    public boolean hasMoreElements() {
        return (index < 3);
    }

    public Object nextElement() {
        
        // index advances before each return. After the third element hasMoreElements is false, and
        // further calls return null rather than throwing NoSuchElementException.
        switch (index) {
        case 0:
            index++;
            // Fields are read at call time, so changes to the owner between calls are reflected.
            return owner.first;
        case 1:
            index++;
            return owner.second;
        case 2:
            index++;
            return owner.third;
        }
        return null;
    }
}
