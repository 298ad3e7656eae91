package feature.company;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in the ticker table picks the chosen row, as OK does.
 */
class KeyHandler extends KeyAdapter {
    final CompanyTickerSearchWindow window;

    KeyHandler(CompanyTickerSearchWindow window) {
        this.window = window;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            e.consume();
            window.onOk();
        }
    }
}
