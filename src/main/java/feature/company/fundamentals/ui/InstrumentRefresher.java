package feature.company.fundamentals.ui;

import java.util.Set;

/**
 * Loads the ownership content of the instruments again (after the current event).
 */
class InstrumentRefresher implements Runnable {

    private final OwnershipPanel panel;
    private final Set instruments;

    InstrumentRefresher(OwnershipPanel panel, Set instruments) {
        this.panel = panel;
        this.instruments = instruments;
    }

    @Override
    public void run() {
        if (!instruments.isEmpty()) {
            OwnershipPanel.refreshFor(panel, true);
        }
    }
}
