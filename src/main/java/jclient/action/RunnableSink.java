package jclient.action;

/**
 * Takes commands to run on a queue.
 */
public interface RunnableSink {

    /**
     * @param command the command
     */
    void submit(Runnable command);
}
