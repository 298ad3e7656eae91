/*
 * Rebuilds the instruments panel when flags are cleared, or when the model size and the row count
 * disagree (for example, 3 instruments against 2 rows).
 */
package feature.rss.styled;

class RefreshRunnable implements Runnable {
    final InstrumentsPanel panel;

    RefreshRunnable(InstrumentsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (DateFilter.getFlags() == null
            || InstrumentsPanel.getModel(panel).size() != InstrumentsPanel.getRowPanel(panel).getComponentCount())
            InstrumentsPanel.refresh(panel);
    }
}
