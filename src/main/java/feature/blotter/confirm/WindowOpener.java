package feature.blotter.confirm;

/**
 * Opens a confirm window when none is open.
 */
class WindowOpener implements Runnable
{
    final ConfirmTicketManager manager;

    WindowOpener(ConfirmTicketManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void run()
    {
        manager.openAsync(null, null);
    }
}
