package trader.extendedentry.attached;

/**
 * The event an order context hands to its listeners.
 */
public class EntryEvent extends PanelEvent
{
   public EntryEvent(Kind kind, PanelKey panel) {
      super(kind, panel);
   }

   public Kind getType() {
      return kind();
   }
}
