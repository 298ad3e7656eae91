package feature.optionseries;

/**
 * Runs the work unless the flags are disposed.
 */
class GuardedRunnable implements Runnable 
{ 

    /** The gen. */
     final RenderFlags gen;
    /** The work. */
     final Runnable work;
    
    /**
     * Instantiates a new guarded runnable.
     *
     * @param flags the flags
     * @param runnable the runnable
     */
    GuardedRunnable(RenderFlags flags, Runnable runnable) {
        gen = flags;
        work = runnable;
    }
    
    @Override
    public void run() {
        // The disposed check happens at run time, not at construction, so work queued before
        // disposal is skipped.
        if (gen.isDisposed()) {
            return;
        }
        work.run();
    }
}
