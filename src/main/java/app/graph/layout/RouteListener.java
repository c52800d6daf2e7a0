/*
 * Declares a public callback interface with two methods, onEnter and onExit, each taking a
 * RouteEvent.
 */
package app.graph.layout;

public interface RouteListener{

  public void onEnter(RouteEvent event);
    
  public void onExit(RouteEvent event);
      
}
