package feature.company;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Escape cancels the company search window.
 */
class EscapeListener implements ActionListener {
    final CompanyTickerSearchWindow window;

    EscapeListener(CompanyTickerSearchWindow window) {
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        window.onCancel();
    }
}
