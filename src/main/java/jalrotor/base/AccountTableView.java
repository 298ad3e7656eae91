package jalrotor.base;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.ui.SectionPanel;

import feature.ui.SectionInsets;

/**
 * The frame of an account window section: its title, with the section's toolbar beside it, above
 * the section's content, and optionally a status line below it. The search recorder finds the
 * section through it.
 */
public class AccountTableView extends SectionPanel {

    private final GuardUtils<?> accountTable;
    private final JLabel titleLabel;
    private final JPanel toolbarPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
    private final StatusBar statusBar;

    /**
     * @param accountTable the section shown
     * @param id the key under which the section keeps its settings
     * @param title the text of the title
     * @param toolbar shown to the right of the title, or null for none
     * @param content the section's content
     */
    public AccountTableView(GuardUtils<?> accountTable, String id, String title, Component toolbar,
            Component content) {
        this(accountTable, id, title, toolbar, content, false, null);
    }

    /** A frame in the given style, without a status line. */
    public AccountTableView(GuardUtils<?> accountTable, String id, String title, Component toolbar,
            Component content, SectionInsets style) {
        this(accountTable, id, title, toolbar, content, false, style);
    }

    /**
     * @param withStatusBar whether a status line shows below the content
     * @param style the margin around the content, or null for none
     */
    public AccountTableView(GuardUtils<?> accountTable, String id, String title, Component toolbar,
            Component content, boolean withStatusBar, SectionInsets style) {
        super(new BorderLayout());
        this.accountTable = accountTable;
        setName(id);
        titleLabel = new JLabel(title);
        JPanel header = new JPanel(new BorderLayout());
        header.setOpaque(false);
        header.add(titleLabel, BorderLayout.WEST);
        toolbarPanel.setOpaque(false);
        if (toolbar != null) {
            toolbarPanel.add(toolbar);
        }
        header.add(toolbarPanel, BorderLayout.EAST);
        add(header, BorderLayout.NORTH);
        JPanel body = new JPanel(new BorderLayout());
        body.setOpaque(false);
        if (style != null) {
            body.setBorder(style.createBorder());
        }
        body.add(content, BorderLayout.CENTER);
        add(body, BorderLayout.CENTER);
        statusBar = withStatusBar ? new StatusBar() : null;
        if (statusBar != null) {
            add(statusBar, BorderLayout.SOUTH);
        }
    }

    /** The section this frame shows. */
    public GuardUtils<?> getAccountTable() {
        return accountTable;
    }

    public String getTitle() {
        return titleLabel.getText();
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    /** Shows the items, in order, to the right of the title in place of those shown before. */
    public void setToolbar(Component[] items) {
        toolbarPanel.removeAll();
        for (Component item : items) {
            if (item != null) {
                toolbarPanel.add(item);
            }
        }
        toolbarPanel.revalidate();
        toolbarPanel.repaint();
    }

    /** The gap, in pixels, between the title row and the content. */
    public void setSpacing(int gap) {
        ((BorderLayout) getLayout()).setVgap(gap);
        revalidate();
    }

    /** The status line below the content; null for a frame made without one. */
    public StatusBar getStatusBar() {
        return statusBar;
    }

    /** Takes the frame's content and toolbar out, once its section is destroyed. */
    public void destroy() {
        toolbarPanel.removeAll();
        removeAll();
    }

    /** A line of text below a section's content, such as a notice. */
    public static class StatusBar extends JLabel {
        private static final long serialVersionUID = 1L;

        StatusBar() {
            setVisible(false);
        }

        public void showMessage(String message) {
            setText(message);
            setVisible(message != null && !message.isEmpty());
        }

        public void clear() {
            setText(null);
            setVisible(false);
        }
    }
}
