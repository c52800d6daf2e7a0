package app.layout;

/** A rendering pass that hooks prepare the graphics for. */
class RenderContext {
}
