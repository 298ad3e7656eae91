package feature.optionseries;

/**
 * A simple runnable that invokes the resize host when called, unless the flags are disposed.
 */
class ResizeTask implements Runnable 
{

    /** The flags. */
     final RenderFlags flags;

    /**
     * Instantiates a new resize task.
     *
     * @param flags the flags
     */
    ResizeTask(RenderFlags flags) {
        this.flags = flags;
    }

    @Override
    public void run() {
        // Checked on every run, so a resize queued before disposal does nothing once it finally
        // runs.
        if (flags.isDisposed()) {
            return;
        }
        flags.getResizeHost().executeResize();
    }
}
