/*
 * ActionListener that ignores every event, for popups that show only text.
 */
package torlerel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
    }
}
