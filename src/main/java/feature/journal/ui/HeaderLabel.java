/*
 * Builds a flat header button for the journal view. It shows text in the theme's control-button
 * colour and paints no border, fill or focus. Its icon swaps to the rollover image on hover and
 * press. One listener object receives both mouse and mouse-motion events, and painting is handed
 * to ToolbarButtonUI.
 */
package feature.journal.ui;

import java.awt.Insets;
import java.awt.event.MouseAdapter;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

import veldaren.StyledPopupMenu;
import veldaren.plaf.ThemeColors;

import jutils.Log;

import trader.common.IconSource;

class HeaderLabel extends JButton {
    private String label;
    private IconSource icon;
    private IconSource rolloverIcon;
    private JPopupMenu popupMenu;
    private static final int MARGIN_RIGHT = 5;
    final JournalView owner;
    /**
     * The same HoverListener instance is registered in the constructor for both click events and
     * motion events.
     */
    private final MouseAdapter mouseHandler = new HoverListener(this);

    public HeaderLabel(JournalView _owner, String label, IconSource icon, IconSource rolloverIcon) {
        owner = _owner;
        this.label = label;
        this.icon = icon;
        this.rolloverIcon = rolloverIcon;

        popupMenu = new StyledPopupMenu();
        // The popup is tied to this button as its invoker.
        popupMenu.setInvoker(this);
        addMouseListener(mouseHandler);
        // Captures the shared JournalView flag before configure runs; when Log.current() is
        // non-null, the same value is written back afterwards.
        final boolean _errorPointcut = JournalView.isInactive();
        addMouseMotionListener(mouseHandler);
        configure();
        if ((Log.current()) != null) {
            JournalView.setActive(!_errorPointcut);
        }
    }

    private void configure() {


        setText(label);

        setForeground(ThemeColors.get("MosaicUIColors.controlButton.foreground"));
        setBorderPainted(false);
        // Only the right margin is set, leaving five pixels after the text.
        setMargin(new Insets(0, 0, 0, MARGIN_RIGHT));
        setContentAreaFilled(false);
        setFocusPainted(false);

        // Both icon sources must be non-null, since getIcon is called on each; the rollover image
        // also serves as the pressed image.
        setIcon(icon.getIcon());
        setRolloverIcon(rolloverIcon.getIcon());
        setPressedIcon(rolloverIcon.getIcon());
        setUI(new ToolbarButtonUI(this, null));
        setOpaque(false);



    }
}
