package rallero.paced;

/**
 * Ends a query that got no response in its manager's time: its clients are told "Timeout".
 */
final class TimeoutTask implements Runnable
{
    private final PacedQueryHandler handler;

    TimeoutTask(final PacedQueryHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void run()
    {
        PacedHMDSConnectionMgr.timeout(handler);
    }
}
