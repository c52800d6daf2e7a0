package app.layout;

/** What a realizer is laid out with; no layouter means it keeps its frame. */
public class RealizerContext {
  public Layouter layouter;
  public LayoutMetrics metrics;
}
