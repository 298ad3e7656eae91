package rallero.paced;

/**
 * Follows a redirect: the new handler, which took over the old one's clients, sends its query.
 */
final class HandlerRedirect implements Runnable
{
    private final PacedQueryHandler from;
    private final PacedQueryHandler to;

    HandlerRedirect(final PacedQueryHandler from, final PacedQueryHandler to)
    {
        this.from = from;
        this.to = to;
    }

    @Override
    public void run()
    {
        jutils.Log.debug("query " + PacedQueryHandler.getQueryId(from) + " redirected to " + PacedQueryHandler.getQueryId(to)); // $NON-NLS-1$ // $NON-NLS-2$
        to.send();
    }
}
