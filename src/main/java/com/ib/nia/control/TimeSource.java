package com.ib.nia.control;

import com.ib.nia.control.message.Guard;

/**
 * The clock and message dispatcher of the analytics control.
 */
public interface TimeSource {

    /**
     * @return the current time in milliseconds
     */
    long currentTime();

    /**
     * @return a request id not handed out before
     */
    long nextRequestId();

    /**
     * Hands the message to the handlers of its class.
     */
    void dispatch(Guard msg);

    /**
     * Stops the dispatching.
     */
    void shutdown();
}
