package feature.optionseries;

/**
 * Refreshes the refresh host unless the flags are disposed.
 */
class RefreshRunnable implements Runnable 
{

    /** The flags. */
     final RenderFlags flags;

    /**
     * Instantiates a new refresh runnable.
     *
     * @param flags the flags
     */
    RefreshRunnable(RenderFlags flags) {
        this.flags = flags;
    }

    @Override
    public void run() {
        // Checked when the task runs, so a refresh queued before disposal is dropped.
        if (flags.isDisposed()) {
            return;
        }
        flags.getRefreshHost().refresh();
    }
}
