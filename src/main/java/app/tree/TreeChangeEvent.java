/*
 * Describes one change to a TreeGraph: the graph is the event source, a byte names the kind, and a
 * payload plus an optional extra object carry the affected elements.
 */
package app.tree;

import app.lookup.Layer;

import java.util.EventObject;

public class TreeChangeEvent
  extends EventObject
{
  private byte kind;
  private Object extra;
  private Object payload;


  /**
   * Defines the kinds of events.
   */
  public static final byte
      EVENT_BEGIN     = 0,
      EVENT_INSERT    = 1,
      EVENT_CHANGE    = 2,
      EVENT_REPLACE   = 3,
      EVENT_SELECT    = 5,
      EVENT_EXPAND    = 6,
      EVENT_COLLAPSE  = 7,
      EVENT_REMOVE    = 4,
      EVENT_CLEAR     = 8,
      EVENT_BATCH_END = 10,
      EVENT_END       = 11;

  /**
   * Stores the layer as the payload, so getGroupNode returns it.
   */
  public TreeChangeEvent(TreeGraph doc, byte p_kind,
                               Layer p_root, Object p_extra)
  {
    super( doc );
    kind = p_kind;
    payload = p_root;
    extra = p_extra;
  }

  public TreeChangeEvent(TreeGraph doc, byte p_kind,
                               Object p_payload, Object p_extra)
  {
    super( doc );
    kind = p_kind;
    payload = p_payload;
    extra = p_extra;
  }


  /**
   * @return  the graph the change applied to.
   */
  public TreeGraph getTree()
  {
    return (TreeGraph)getSource();
  }

  /**
   * Specifies the kind of event.
   */
  public byte getKind()
  {
    return kind;
  }

  /**
   * Returns null when the payload is not a Layer, for example when it is a plain object or null.
   */
  public Layer getGroupNode() {
    return payload instanceof Layer?(Layer)payload: null;
  }

  public Object getPayload() {
    return payload;
  }

  /**
   * Optional parameter used by some events.
   */
  public Object getExtra()
  {
    return extra;
  }

}
