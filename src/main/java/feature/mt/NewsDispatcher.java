package feature.mt;

/**
 * Sends the news requests of its targets, one at a time per target: it is told when a target's
 * request has been answered, whether with news or with an error.
 */
public interface NewsDispatcher
{
   void requestDone( NewsTarget target );
}
