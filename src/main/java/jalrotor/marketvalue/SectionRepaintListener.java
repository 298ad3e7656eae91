package jalrotor.marketvalue;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Paints the market value section's table again when its rows change. It only repaints: the
 * section's refreshData fires a change of the rows itself.
 */
class SectionRepaintListener implements TableModelListener {

    private final MarketValueSection section;

    SectionRepaintListener(MarketValueSection section) {
        this.section = section;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        MarketValueSection.tableOf(section).repaint();
    }
}
