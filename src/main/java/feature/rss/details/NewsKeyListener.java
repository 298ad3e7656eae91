package feature.rss.details;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

/**
 * The keypad's page keys in a news read window: plus turns to the next page once the article is
 * scrolled to its bottom, minus to the previous one once it is scrolled to its top.
 */
class NewsKeyListener extends KeyAdapter {

    @Override
    public void keyPressed(KeyEvent e) {
        NewsreadWindow window = e.getSource() instanceof NewsreadWindow ? (NewsreadWindow) e.getSource()
                : (NewsreadWindow) SwingUtilities.getAncestorOfClass(NewsreadWindow.class, e.getComponent());
        if (window == null) {
            return;
        }
        if (e.getKeyCode() == KeyEvent.VK_ADD) {
            window.goNext(true);
        } else if (e.getKeyCode() == KeyEvent.VK_SUBTRACT) {
            window.goPrevious(true);
        }
    }
}
