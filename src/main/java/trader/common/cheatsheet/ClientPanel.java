package trader.common.cheatsheet;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The panel that shows a cheat sheet: its title over the content the view gives (none for a
 * sheet that has only its title).
 */
public class ClientPanel extends JPanel {

    private final CustomCheatSheetSpec spec;

    public ClientPanel(CustomCheatSheetSpec spec, Component content) {
        super(new BorderLayout());
        this.spec = spec;
        setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        JLabel title = new JLabel(spec.getTitle());
        title.setFont(title.getFont().deriveFont(java.awt.Font.BOLD));
        add(title, BorderLayout.NORTH);
        if (content != null) {
            add(content, BorderLayout.CENTER);
        }
    }

    public CustomCheatSheetSpec getSpec() {
        return spec;
    }
}
