package trader.common;

/**
 * A task that a window runs once it is built, such as scaling its fonts. The window hands each of
 * its post-processors the context; a processor takes it in either form.
 */
public interface PostProcessor {

    default void process(ProcessContext context) {
        process((WindowContext) context);
    }

    /** Runs the task; a processor that takes the context in the other form does not need this one. */
    default void process(WindowContext context) {
    }
}
