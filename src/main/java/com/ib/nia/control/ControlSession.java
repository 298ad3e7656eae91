package com.ib.nia.control;

/**
 * A party of the analytics control that sends or receives messages; messages carry it as their
 * sender, and its name is written into them.
 */
public interface ControlSession {

    /**
     * @return the name under which the session is known
     */
    default String getName() {
        return getClass().getSimpleName();
    }
}
