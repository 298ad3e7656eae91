/*
 * A centered, themed panel showing a player message. Its label follows the LIVE_TV font through a
 * listener registered with the app's font manager, and destroy unregisters that listener.
 */
package feature.livetv;

import feature.font.FontType;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jclient.ClientApp;
import jclient.FontListener;

import veldaren.plaf.ThemeColors;

import jutils.Log;

import trader.common.ComponentFactory;

import twslaunch.trader.common.AccountSearchListener;

public class PlayerMessage extends JPanel implements AccountSearchListener {
    private JLabel titleLabel;
    private final FontType font = FontType.LIVE_TV;
    private FontListener listener;

    /**
     * Convenience accessor for the ClientApp instance.
     */
    private static ClientApp getService() {
        return ClientApp.getInstance();
    }

    public PlayerMessage(String text) {
        boolean bbtvCheck = LiveTVSessionController.isFlagClear();

        // With the session flag clear, nothing is built: the panel stays empty, and both
        // titleLabel and listener stay null.
        if (!bbtvCheck) {
            if (!Log.isEmpty(text)) {
                // Non-empty text is passed through Log.truncate with a limit of 50 before it is
                // put on the label.
                text = Log.truncate(text, 50, true);
            }
            this.titleLabel = new JLabel(text);
            // Centered on both axes.
            this.titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
            this.titleLabel.setVerticalAlignment(SwingConstants.CENTER);
            setOpaque(true);
            setBackground(ThemeColors.get("MosaicUIColors.background"));
            setBorder(ComponentFactory.createPanelBorder());
            setLayout(new BorderLayout());
            add(this.titleLabel);
            this.titleLabel.setForeground(ThemeColors.get("MosaicUIColors.foreground"));
            // The assignment inside the call keeps the listener, so destroy can remove the same
            // instance.
            getService().getFontManager().addListener(this.font, (this.listener = new FontChangeListener(this)));
        }
    }

    private void applyFont() {
        this.titleLabel.setFont(this.font.font());
    }

    @Override
    public void destroy() {
        getService().getFontManager().removeListener(this.font, this.listener);
    }

    /**
     * A static entry point that lets other classes in the package apply the current LIVE_TV font
     * to the label again.
     */
    static void updateFont(PlayerMessage panel) {
        panel.applyFont();
    }
}
