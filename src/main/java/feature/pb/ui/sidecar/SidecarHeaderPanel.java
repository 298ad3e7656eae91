/*
 * Paints a sidecar's title strip with a white title and an optional action button. A title
 * beginning with "<html>" is shown in a read-only JTextPane with styled HTML; any other title goes
 * in a JLabel through Log.formatText. The shorter constructors pass null to the four-argument one
 * for the listener and for the closables map. The selected flag picks the background colour at
 * paint time.
 */
package feature.pb.ui.sidecar;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.Border;

import veldaren.html.ActionLinkListener;
import veldaren.plaf.JtsLabelUI;
import veldaren.plaf.LookAndFeelTheme;
import veldaren.wintab.WinTabLayout;

import jutils.ColorPalette;
import jutils.HtmlTextPane;
import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.IconCatalog;
import trader.configuration.gui.ConfigurationLabel;

/**
 * Representation of the titled components of sidecars.
 */
@SuppressWarnings("serial")
public class SidecarHeaderPanel extends JPanel {

    private boolean selected = false;
    private static final Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);

    /**
     * Only stores the flag; the new colour appears at the next repaint.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    protected void paintComponent(Graphics g) {
        // The background is drawn by ConfigurationLabel.paintBackground instead of
        // super.paintComponent, using the theme's selection colour when selected and the header
        // colour otherwise.
        Color bc = selected ? LookAndFeelTheme.getInstance().getSelectionColor() : ColorPalette.HEADER_BACKGROUND;
        ConfigurationLabel.paintBackground(g, this, Color.BLACK, bc);
    }

    public SidecarHeaderPanel(String title, FontType ft) {
        this(title, ft, null);
    }

    public SidecarHeaderPanel(String title, FontType ft, final ActionListener al) {
        this(title, ft, al, null);
    }

    public SidecarHeaderPanel(String title, FontType ft, final ActionListener al, final Map<String, ActionListener> closables) {
        setLayout(new WinTabLayout());

        JComponent c;

        // The check is case-sensitive and needs the tag at the very start, so "<HTML>" or leading
        // spaces fall through to the JLabel branch.
        if (title.startsWith("<html>")) {
            JTextPane c1 = new JTextPane();
            c1.setContentType("text/html");
            c1.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
            c1.setText(title);
            c1.setOpaque(false);
            // With no highlighter and editing turned off, the HTML title cannot be selected or
            // changed.
            c1.setHighlighter(null);
            c1.setEditable(false);

            c = c1;
            HtmlTextPane.applyStyleSheet(c1, true);

            // Register listener for hyperlinks
            if (closables != null)
                c1.addHyperlinkListener(new ActionLinkListener(this, title, closables));
        } else {
            JLabel c1 = new JLabel();
            // The label width is scaled by the font type when one is given, and the default width
            // is used when ft is null.
            JtsLabelUI.applyWidth(c1, ft == null ? JtsLabelUI.DEFAULT_WIDTH : ft.getScaledWidth(JtsLabelUI.DEFAULT_WIDTH));
            c1.setText(Log.formatText(title));
            c1.setOpaque(false);

            c = c1;
        }

        if (ft != null)
            c.setFont(ft.font());
        c.setForeground(Color.white);

        // A button is added only when a listener is supplied; the constraint places it on the east
        // side.
        if (al != null) {
            HeaderAction action = new HeaderAction(this, IconCatalog.HEADER_ACTION, al);
            add(ComponentFactory.createBox(1, action.getButton(), Box.createHorizontalGlue()), BorderLayout.EAST);
        }

        add(c);

        // A single static border instance is shared by every header.
        setBorder(emptyBorder);
        setOpaque(true);
    }
}
