package trader.extendedentry.attached;

/**
 * What changed in an order context, and the panel (mode) it concerns; a null panel concerns
 * every panel.
 */
public class AttachedOrdersEvent
{
   /** The kinds of changes. */
   public enum Type
   {
      /** A panel was expanded or collapsed. */
      POSITION_OPEN_CLOSE,
      /** The sections of a panel changed. */
      DUMMY,
      /** The orders of the sections changed. */
      COMBO_MODEL_CHANGED,
      /** The state behind a panel's title changed. */
      EXPIRED,
      /** The sections of an expanded panel were replaced. */
      COMBO_EXPAND_CHANGE,
      /** The selection of the sections changed. */
      SIDE_SELECTION_CHANGED,
      /** The panels of the context were replaced. */
      ENTRIES_CHANGED,
      /** An order was attached to the parent as a new order. */
      NEW_ORDER
   }

   private final Type kind;
   private final PanelKey panel;

   public AttachedOrdersEvent(Type kind, PanelKey panel) {
      this.kind = kind;
      this.panel = panel;
   }

   public Type kind() {
      return kind;
   }

   public PanelKey panel() {
      return panel;
   }
}
