package app.layout;

/** Rendering helpers shared by all painters. */
public final class RenderSettings {
  private static final RenderSettings INSTANCE = new RenderSettings();

  public final ShadowRenderer shadowRenderer = new ShadowRenderer();

  private RenderSettings() {
  }

  public static RenderSettings getInstance() {
    return INSTANCE;
  }
}
