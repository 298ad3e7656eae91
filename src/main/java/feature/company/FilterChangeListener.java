package feature.company;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Filters the tables of the company search window by the type chosen in its filter bar.
 */
class FilterChangeListener implements ChangeListener {
    final CompanyTickerSearchWindow window;

    FilterChangeListener(CompanyTickerSearchWindow window) {
        this.window = window;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        window.onFilterChanged();
    }
}
