/*
 * Declares an empty package-private class that has no fields, constructors or methods.
 */
package app.graph.layout;

class RouteMarker{

}
