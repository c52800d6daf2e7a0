/*
 * Keeps a node realizer's own width, height, margin and padding, and ties changes to an optional
 * layouter held in the context. Setting bounds, margin or padding runs the layouter at once, and
 * the dirty flag makes getBoundingBox run it again before answering. Copies take over all size
 * fields through adoptValues. The read and write methods share a fixed field order behind a
 * one-byte format tag.
 */
package app.tree;

import app.geometry.BoxInsets;
import app.layout.LayoutMetrics;
import app.layout.NodeRealizer;
import app.layout.Placement;
import app.layout.ItemFactory;
import app.layout.NodeHook;
import app.layout.NodeUpdateHook;
import app.layout.EventHook;
import app.layout.InputEventHook;
import app.layout.ItemHook;
import app.layout.ItemEventHook;
import app.error.NodeLoadException;

import java.awt.Insets;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

/**
 * Node realizer that keeps its own size, margin and padding.
 */
public class SizedNode extends NodeRealizer
                        implements Resizable
{
  /**
   * The no-argument constructor sets this to true, and adoptValues copies it from a SizedNode
   * source.
   */
  private boolean autoResize = true;
  /**
   * When true, width and height are pushed to the frame; when false, they follow the frame's size
   * (see setSizeApplied).
   */
  private boolean sizeApplied;
  /**
   * Set when a layout may be stale; getBoundingBox runs the layouter again while this is set.
   */
  private boolean dirty;
  private double width = 100;
  private double height = 80;
  private double marginLeft, marginTop, marginRight, marginBottom;
  /**
   * Padding defaults to 15 on each side, and margin to 0.
   */
  private double paddingLeft = 15, paddingTop = 15, paddingRight = 15,
                 paddingBottom = 15;
  /**
   * Guard set while setBounds runs the layouter, so a setBounds call made during that layout
   * returns at once instead of recursing.
   */
  private boolean notifying;
  /**
   * Created lazily by getAdapter only while a layouter exists, and dropped when there is none.
   */
  private ViewAdapter adapter;

  public SizedNode() {
    setAutoResize(true);
  }

  /**
   * Size fields are copied only when the source is itself a SizedNode.
   */
  public SizedNode(Placement c) {
    super(c);
    if (c instanceof SizedNode) {
      adoptValues((SizedNode) c);
    }
  }

  protected void adoptValues(NodeRealizer p1) {
    // Auto-resize is switched off first: for a SizedNode source it ends up with the source's
    // value, and for any other source it stays false.
    setAutoResize(false);
    super.adoptValues(p1);
    if (p1 instanceof SizedNode) {
      SizedNode c1 = (SizedNode) p1;
      setMargin(c1.getMargin());
      setPadding(c1.getPadding());
      setWidth(c1.getWidth());
      setHeight(c1.getHeight());
      // This runs after width and height are copied, so if it switches on, the copied size is the
      // one that gets clamped and pushed to the frame.
      setSizeApplied(c1.getSizeApplied());
      setAutoResize(c1.getAutoResize());
    }
  }

  /**
   * One NodeHandler serves the three node hook types, and one EventHandler, built on a fresh
   * ItemFactory, serves the four event and item hook types.
   */
  public static Map buildHandlerMap() {
    Map map = NodeRealizer.getFactory().createConfigMap();
    ItemFactory tf = new ItemFactory();

    EventHandler h = new EventHandler(tf);
    NodeHandler n = new NodeHandler();

    map.put(TreeNodeHook.class, n);
    map.put(NodeHook.class, n);
    map.put(NodeUpdateHook.class, n);
    map.put(EventHook.class, h);
    map.put(InputEventHook.class, h);
    map.put(ItemHook.class, h);
    map.put(ItemEventHook.class, h);

    return map;
  }

  public void setBounds(Rectangle2D p_rect) {
    if(notifying) return;
    // With a layouter, the node is marked dirty and laid out before the new bounds are stored; the
    // finally block clears the guard even if layout throws.
    if(context.layouter!=null) {
      setDirty(true);
      try {
        notifying = true;
        context.layouter.layout(this);
      } finally {
        notifying = false;
      }
    }
    // The given rectangle is applied last, after any layout pass.
    super.setBounds(p_rect);

  }

  public boolean getAutoResize() {
    return autoResize;
  }

  public void setAutoResize(boolean autoResize) {
    this.autoResize = autoResize;
  }

  public boolean getSizeApplied() {
    return sizeApplied;
  }

  public boolean getDirty() {
    return dirty;
  }

  public void setDirty(boolean dirty) {
    this.dirty = dirty;
  }

  public double getWidth() {
    return width;
  }

  public void setWidth(double width) {
    this.width = width;
  }

  public double getHeight() {
    return height;
  }

  public void setHeight(double height) {
    this.height = height;
  }

  public Placement createCopy(Placement p_context) {
    return new SizedNode(p_context);
  }

  /**
   * Acts only when the flag really changes. Turning it on raises width and height to at least the
   * layout metrics' minimum size, so a width of 100 with a minimum of 120 becomes 120, and then
   * sets the frame to that size at its current position. Turning it off copies the current frame
   * size back into width and height.
   */
  public void setSizeApplied(boolean p_sizeApplied) {
    if(sizeApplied!=p_sizeApplied) {
      sizeApplied = p_sizeApplied;

      if(sizeApplied) {
        LayoutMetrics pL = getLayoutMetrics();
        if(pL!=null) {
          double iHSpace = pL.getMinimumSize().getWidth();
          double iVSpace = pL.getMinimumSize().getHeight();
          if (width<iHSpace) width = iHSpace;
          if (height < iVSpace) height = iVSpace;
        }
        super.setFrame(frameX, frameY, width, height);
      } else {
        width = frameWidth;
        height = frameHeight;
      }
      // In either case the node is marked dirty and refreshed, so the next bounding-box query runs
      // the layouter.
      setDirty(true);
      refresh();
    }

  }

  /**
   * Without a layouter, or when not dirty, the base bounds are returned directly.
   */
  public Rectangle2D.Double getBoundingBox() {
    if(getDirty()&& context.layouter!=null) {
      context.layouter.layout(this);
      refresh();
    }
    return super.getBoundingBox();
  }

  /**
   * A new BoxInsets is built on each call, so changing it does not change this node; use setMargin
   * to apply one.
   */
  public BoxInsets getMargin() {
    return new BoxInsets(marginTop, marginRight, marginLeft, marginBottom);
  }

  public BoxInsets getPadding() {
    return new BoxInsets(paddingTop, paddingRight, paddingLeft, paddingBottom);
  }

  public static ChangeListener createDefaultHandler()
  {
    return new DefaultChangeListener();
  }

  /**
   * A layouter in the context makes this return the shared ViewAdapter; otherwise the cached
   * adapter is cleared and the base adapter is used.
   */
  public RealizerAdapter getAdapter() {
    if(context.layouter!=null) {
      if(adapter==null) {
        adapter = new ViewAdapter(this);
      }
      return adapter;
    }
    else
      adapter = null;
    return super.getAdapter();
  }

  public void setPadding(Insets p1) {
    setPadding(new BoxInsets(p1));
  }

  /**
   * Each padding or margin change triggers an immediate layout when a layouter is present, so
   * setting both runs the layouter twice.
   */
  public void setPadding(BoxInsets padding) {
    paddingLeft = padding.left;
    paddingTop = padding.top;
    paddingRight = padding.right;
    paddingBottom = padding.bottom;
    if(context.layouter!=null) {
      context.layouter.layout(this);
    }
  }

  public void setMargin(Insets p1) {
    setMargin(new BoxInsets(p1));
  }

  public void setMargin(BoxInsets margin) {
    marginTop = margin.top;
    marginLeft = margin.left;
    marginBottom = margin.bottom;
    marginRight = margin.right;
    if(context.layouter!=null) {
      context.layouter.layout(this);
    }
  }

  /**
   * Only format tag 0 is known; any other tag throws NodeLoadException. Fields are assigned
   * directly, without setters, so reading runs no layout and sets no dirty flag, and they must be
   * read in exactly the order write emits them.
   */
  public void read(ObjectInputStream p0)
      throws IOException, ClassNotFoundException {
    byte b = p0.readByte();
    switch (b) {
    case 0:
      super.read(p0);
      autoResize = p0.readBoolean();
      height = p0.readDouble();
      width = p0.readDouble();
      marginLeft = p0.readDouble();
      marginRight = p0.readDouble();
      marginTop = p0.readDouble();
      marginBottom = p0.readDouble();
      paddingLeft = p0.readDouble();
      paddingRight = p0.readDouble();
      paddingTop = p0.readDouble();
      paddingBottom = p0.readDouble();
      sizeApplied = p0.readBoolean();
      break;
    default:
      throw new NodeLoadException();
    }
  }

  /**
   * Writes tag 0, then the base data, then the fields in the order read expects.
   */
  public void write(ObjectOutputStream p0) throws IOException {
    p0.writeByte(0);
    super.write(p0);
    p0.writeBoolean(autoResize);
    p0.writeDouble(height);
    p0.writeDouble(width);
    p0.writeDouble(marginLeft);
    p0.writeDouble(marginRight);
    p0.writeDouble(marginTop);
    p0.writeDouble(marginBottom);
    p0.writeDouble(paddingLeft);
    p0.writeDouble(paddingRight);
    p0.writeDouble(paddingTop);
    p0.writeDouble(paddingBottom);
    p0.writeBoolean(sizeApplied);
  }
}
