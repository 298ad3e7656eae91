package trader.extendedentry.attached;

/**
 * Listens to the changes of an order context.
 */
public interface EntryEventListener
{
   void onEvent(EntryEvent event);
}
