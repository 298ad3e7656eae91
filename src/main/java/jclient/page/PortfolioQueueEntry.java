package jclient.page;

import portfolio.PortfolioChangeEvent;
import portfolio.PortfolioRecord;
import portfolio.PositionCountEvent;
import portfolio.QueuedPortfolioChange;

/**
 * Immutable copy of the data of a portfolio change event.
 */
public class PortfolioQueueEntry {
    /** The type of the event. */
    private final PortfolioChangeEvent.EventType eventType;
    /** The position. */
    private final PortfolioRecord position;
    /** Whether this is a clearing portfolio. */
    private final boolean clearingPortfolio;
    /** The number of positions. */
    private final int numPositions;
    /** Whether this is a combo event. */
    private final boolean comboEvent;

    /**
     * Gets the type.
     * @return the type
     */
    public PortfolioChangeEvent.EventType getEventType() {
        return this.eventType;
    }

    /**
     * Gets the position.
     * @return the position
     */
    public PortfolioRecord getPosition() {
        return this.position;
    }

    /**
     * Gets the clearingPortfolio.
     * @return the clearingPortfolio
     */
    public boolean isClearingPortfolio() {
        return this.clearingPortfolio;
    }

    /**
     * Gets the numPositions.
     * @return the numPositions
     */
    public int getNumPositions() {
        return this.numPositions;
    }

    /**
     * Gets the comboEvent.
     * @return the comboEvent
     */
    public boolean isComboEvent() {
        return this.comboEvent;
    }

    /**
     * Copies the relevant data from the given event.
     * @param result The event to store.
     */
    public PortfolioQueueEntry(final QueuedPortfolioChange result) {
        // result must not be null. Each value is read once here, so the entry keeps what the event
        // held at construction, and the event itself is not retained.
        this.eventType = result.getEventType();
        this.position = result.getPosition();
        this.clearingPortfolio = result.isClearingPortfolio();
        // Only a PositionCountEvent carries a count; every other result stores 0.
        this.numPositions =
            result instanceof PositionCountEvent
                ? ((PositionCountEvent) result).getNumPositions()
                : 0;
        this.comboEvent = result.isComboEvent();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // The m_ labels differ from the field names; search logs by these labels, not the field
        // names.
        return "PortfolioQueueEntry [m_type=" + this.eventType
            + ", m_position=" + this.position
            + ", m_clearingPortfolio=" + this.clearingPortfolio
            + ", m_numPositions=" + this.numPositions
            + ", m_comboEvent=" + this.comboEvent + "]";
    }
}
