package trader.extendedentry.attached;

/**
 * Listens to the changes of an order context.
 */
public interface SearchResult
{
   void onEvent(EntryEvent event);
}
