package ui.widgets;

import java.util.Enumeration;

/** Three values, enumerated in order. */
class ElementTriple {
  final Object first, second, third;

  ElementTriple(Object first, Object second, Object third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  Enumeration elements() {
    return new FieldEnumeration(this);
  }
}
