package jalrotor.base;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The frame of an account window section: its title, with the section's toolbar beside it, above
 * the section's content. The search recorder finds the section through it.
 */
public class AccountTableView extends JPanel {

    private final GuardUtils<?> accountTable;

    /**
     * @param accountTable the section shown
     * @param id the key under which the section keeps its settings
     * @param title the text of the title
     * @param toolbar shown to the right of the title, or null for none
     * @param content the section's content
     */
    public AccountTableView(GuardUtils<?> accountTable, String id, String title, Component toolbar,
            Component content) {
        super(new BorderLayout());
        this.accountTable = accountTable;
        setName(id);
        JPanel header = new JPanel(new BorderLayout());
        header.setOpaque(false);
        header.add(new JLabel(title), BorderLayout.WEST);
        if (toolbar != null) {
            header.add(toolbar, BorderLayout.EAST);
        }
        add(header, BorderLayout.NORTH);
        add(content, BorderLayout.CENTER);
    }

    /** The section this frame shows. */
    public GuardUtils<?> getAccountTable() {
        return accountTable;
    }
}
