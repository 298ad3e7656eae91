package feature.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * The header bar over a panel: its title (a component, or a text), an optional icon before it,
 * and a glue component that fills the rest of the bar. The style sets the title's font.
 */
public class HeaderPanel extends SectionPanel {

    private final JComponent titleComponent;

    /**
     * @param name the name of the bar (its component name)
     * @param titleComponent what shows the title
     * @param icon shown before the title; null for none
     * @param titleVisible false to hide the title
     * @param glueComponent fills the bar after the title; null for none
     * @param leading true to put the title at the leading edge, false at the trailing edge
     * @param separator true to draw a line under the bar
     */
    public HeaderPanel(String name, JComponent titleComponent, Icon icon, boolean titleVisible, Component glueComponent,
            HeaderStyle style, boolean leading, boolean separator) {
        super(new BorderLayout(4, 0));
        setName(name);
        this.titleComponent = titleComponent;
        titleComponent.setFont(titleComponent.getFont().deriveFont(style.getFontStyle()));
        titleComponent.setVisible(titleVisible);
        if (icon != null && titleComponent instanceof JLabel) {
            ((JLabel) titleComponent).setIcon(icon);
        }
        add(titleComponent, leading ? BorderLayout.LINE_START : BorderLayout.LINE_END);
        if (glueComponent != null) {
            add(glueComponent, BorderLayout.CENTER);
        }
        if (separator) {
            setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, getForeground()));
        }
    }

    private JLabel statusLabel;

    /** Shows the status text at the end of the bar. */
    public void setStatus(String status) {
        if (statusLabel == null) {
            statusLabel = new JLabel();
            add(statusLabel, BorderLayout.PAGE_END);
        }
        statusLabel.setText(status);
        revalidate();
    }

    public void clearStatus() {
        if (statusLabel != null) {
            statusLabel.setText("");
        }
    }

    /**
     * A bar titled with the text, over the content panel (which its title labels).
     */
    public HeaderPanel(String name, String title, Icon icon, Component content) {
        this(name, new JLabel(title), icon, true, null, HeaderStyle.DEFAULT, true, false);
        ((JLabel) titleComponent).setLabelFor(content);
    }
}
