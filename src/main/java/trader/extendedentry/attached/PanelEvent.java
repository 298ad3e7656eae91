package trader.extendedentry.attached;

/**
 * The event of an order context as the panels of its modes receive it.
 */
public class PanelEvent extends AttachedOrdersEvent
{
   public PanelEvent(Type kind, PanelKey panel) {
      super(kind, panel);
   }
}
