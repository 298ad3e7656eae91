package feature.rss.styled;

import feature.rss.NewsItemListener;

import java.util.Collection;

import javax.swing.SwingUtilities;

import jclient.Instrument2;

/**
 * News item listener which is used to refresh the panel when instruments are added or removed.
 */
class NewsRefreshListener implements NewsItemListener {
    final InstrumentsPanel panel;

    NewsRefreshListener(InstrumentsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void instrumentsRemoved(Collection<Instrument2> items) {
        refresh();
    }

    @Override
    public void instrumentsAdded(Collection<Instrument2> items) {
        refresh();
    }
    
    /**
     * Additions and removals trigger the same refresh. It is posted so that the panel is touched
     * only on the Swing event thread.
     */
    private void refresh() {
        SwingUtilities.invokeLater(new PanelRefreshTask(this));
    }
}
