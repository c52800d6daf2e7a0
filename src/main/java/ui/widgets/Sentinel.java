/*
 * Declares an empty class with no members, so it holds no state and defines no behavior.
 */
package ui.widgets;

class Sentinel {

}
