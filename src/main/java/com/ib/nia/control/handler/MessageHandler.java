package com.ib.nia.control.handler;

import com.ib.nia.control.message.Guard;

/**
 * Handles the messages of one class, as the control dispatches them.
 */
public interface MessageHandler {

    /**
     * @return the class of the messages this handler takes
     */
    Class<?> getMessageType();

    /**
     * @param msgs messages of the class getMessageType names
     */
    void handle(Guard... msgs);

    /**
     * @return the name that logs give the handler
     */
    default String getHandlerName() {
        return getClass().getSimpleName();
    }
}
