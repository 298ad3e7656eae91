package trader.extendedentry.attached;

/**
 * What changed in an order context, and the panel (mode) it concerns; a null panel concerns
 * every panel.
 */
public class PanelEvent
{
   /** The kinds of changes. */
   public enum Kind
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
      ENTRIES_CHANGED
   }

   private final Kind kind;
   private final PanelKey panel;

   public PanelEvent(Kind kind, PanelKey panel) {
      this.kind = kind;
      this.panel = panel;
   }

   public Kind kind() {
      return kind;
   }

   public PanelKey panel() {
      return panel;
   }
}
