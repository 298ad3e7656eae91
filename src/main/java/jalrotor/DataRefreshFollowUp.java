package jalrotor;

/**
 * Queued by DataRefresher once it has opened the account window: applies the workspace's settings
 * to the new window and shows it.
 */
class DataRefreshFollowUp implements Runnable
{
    DataRefreshFollowUp(final DataRefresher refresher)
    {
        this.refresher = refresher;
    }

    @Override
    public void run()
    {
        this.refresher.parentContainer.applySettings(true);
    }

    final DataRefresher refresher;
}
