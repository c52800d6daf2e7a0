package app.layout;

import app.tree.RealizerAdapter;

import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A configurable node realizer: it takes its parts from a {@link RealizerConfig} and may be laid
 * out by its context's layouter.
 */
public class NodeRealizer extends Placement {
  private static final RealizerConfigs FACTORY = new RealizerConfigs((ConfigBuilder) null);

  RealizerConfig configuration;
  protected final RealizerContext context = new RealizerContext();
  private boolean viewValid = true;

  public NodeRealizer() {
  }

  public NodeRealizer(Placement other) {
    super(other);
    if (other instanceof NodeRealizer r) configuration = r.configuration;
  }

  /** The shared registry of named configurations. */
  public static RealizerConfigs getFactory() {
    return FACTORY;
  }

  protected void adoptValues(NodeRealizer other) {
    setFrame(other.frameX, other.frameY, other.frameWidth, other.frameHeight);
    configuration = other.configuration;
  }

  public Placement createCopy(Placement other) {
    return new NodeRealizer(other);
  }

  public void setBounds(Rectangle2D rect) {
    setFrame(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
  }

  public Rectangle2D.Double getBoundingBox() {
    return new Rectangle2D.Double(frameX, frameY, frameWidth, frameHeight);
  }

  public LayoutMetrics getLayoutMetrics() {
    return context.metrics;
  }

  /** The realizer's view adapter; none by default. */
  public RealizerAdapter getAdapter() {
    return null;
  }

  /** Called after the configuration changed; subclasses react to it. */
  public void configurationChanged() {
  }

  public void invalidateView() {
    viewValid = false;
  }

  /** Brings the view up to date. */
  public void refresh() {
    viewValid = true;
  }

  public boolean isViewValid() {
    return viewValid;
  }

  public void read(ObjectInputStream in) throws IOException, ClassNotFoundException {
    setFrame(in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble());
  }

  public void write(ObjectOutputStream out) throws IOException {
    out.writeDouble(frameX);
    out.writeDouble(frameY);
    out.writeDouble(frameWidth);
    out.writeDouble(frameHeight);
  }
}
