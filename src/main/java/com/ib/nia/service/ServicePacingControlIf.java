package com.ib.nia.service;

/**
 * Gives the pacing of the services' tasks: the least time between two runs of a kind of task.
 */
public interface ServicePacingControlIf {

    /** The kinds of paced task. */
    enum PacingType {
        /** implied volatility results */
        IV,
        /** volatility curves */
        VOLCURVE
    }

    /**
     * @return the pacing of the kind in milliseconds
     */
    int getPacing(PacingType type);
}
