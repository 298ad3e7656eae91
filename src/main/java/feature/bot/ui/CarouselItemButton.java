package feature.bot.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * The button of one item of the bot in a carousel: it shows the item's text while it is bound to
 * the item; unbound, it no longer takes clicks. A click on it reaches the tile that holds it.
 */
public class CarouselItemButton extends JButton {
    private static final long serialVersionUID = 1L;

    private BotContent content;

    public CarouselItemButton(BotContent content, boolean enabled) {
        this.content = content;
        setEnabled(enabled);
        setFocusable(false);
        refresh();
        // a click on the button chooses its item, as a click on the tile that holds it does
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                if (getParent() != null) {
                    getParent().dispatchEvent(SwingUtilities.convertMouseEvent(CarouselItemButton.this, e, getParent()));
                }
            }
        });
    }

    public BotContent getContent() {
        return content;
    }

    /** Shows the text of the item again, in the button's font. */
    public void refresh() {
        if (content != null) {
            ContentKeys keys = content.getLayoutInfo();
            setText(keys != null && keys.getText() != null && !keys.getText().isEmpty() ? keys.getText() : content.toString());
        }
        revalidate();
    }

    /** Presses the button, as a click does, while it takes clicks. */
    public void press() {
        if (isEnabled()) {
            doClick(0);
        }
    }

    /** Lets go of the item: the button keeps its text but takes no more clicks. */
    public void unbind() {
        content = null;
        setEnabled(false);
    }
}
