package trader.extendedentry.attached;

/**
 * The event an order context hands to its listeners.
 */
public class EntryEvent extends PanelEvent
{
   public EntryEvent(Type kind, PanelKey panel) {
      super(kind, panel);
   }

   public Type getType() {
      return kind();
   }
}
