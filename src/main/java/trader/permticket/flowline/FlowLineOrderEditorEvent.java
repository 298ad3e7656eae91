package trader.permticket.flowline;

import java.util.EventObject;

/**
 * A change of a flow-line order editor that its listeners hear of: its order, layout, message,
 * lock, pricing or popup changed, or its panel is asked to resize or scroll.
 */
public class FlowLineOrderEditorEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  /**
   * The kinds of change.
   */
  public enum Type {
    ORDER,
    LAYOUT,
    MESSAGE,
    DATA_CHANGE,
    LOCK_CHANGE,
    MULTI_PRICING_CHANGE,
    OBSERVING_STATUS,
    ALLOCATION_ENTRY_MODE,
    ORDER_ENTRY_LINK,
    ANCHOR_LOCATION,
    SCROLL_REQUEST,
    RESIZE_REQUEST,
    EXTENDED_POPUP_REQUEST,
    EXTENDED_POPUP_VISIBILITY_CHANGED
  }

  private final Type type;

  public FlowLineOrderEditorEvent(FlowLineOrderEditor editor, Type type) {
    super(editor);
    this.type = type;
  }

  public Type getType() {
    return type;
  }
}
