package elrelin;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import ji18n.Language;

import jclient.ClientApp;
import jclient.DialogOwner;

import jfix.SecDefRequest;
import jfix.SecurityType;
import jfix.SelectionKey;

/**
 * The bonds of the buckets a user picked: the definitions of each bucket's issuer that mature on
 * the bucket's date (all of them where the bucket names no date), looked up when the dialog is
 * made. The definitions picked go to the view on OK.
 */
public class SecurityDefinitionDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private final DefaultListModel<BatchDefinition> definitions = new DefaultListModel<BatchDefinition>();
    private final JList<BatchDefinition> list = new JList<BatchDefinition>(definitions);
    private final DialogView view;

    private SecurityDefinitionDialog(Window owner, DialogView view) {
        super(owner, Language.get("Bonds"));
        this.view = view;
        JButton ok = new JButton(Language.get("OK"));
        ok.addActionListener(e -> accept());
        JButton cancel = new JButton(Language.get("Cancel"));
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(420, 320);
        setLocationRelativeTo(owner);
    }

    /**
     * A dialog that looks the bonds of the keys up; null when there are no keys.
     */
    public static SecurityDefinitionDialog create(DialogOwner owner, Set<SelectionKey> keys, DialogView view) {
        if (keys == null || keys.isEmpty()) {
            return null;
        }
        final SecurityDefinitionDialog dialog = new SecurityDefinitionDialog(owner.window(), view);
        for (final SelectionKey key : keys) {
            ClientApp.getInstance().getSecDefBatcher().request(new SecDefRequest(key.getPeriod(), SecurityType.BOND, null, 0),
                value -> SwingUtilities.invokeLater(() -> dialog.add(key, value.getDefinitions())));
        }
        return dialog;
    }

    /** Adds the definitions that mature on the key's date. */
    void add(SelectionKey key, DefinitionList found) {
        for (BatchDefinition definition : found) {
            String maturity = definition.getLastTradeDate();
            if (key.getDate() == null || key.getDate().isEmpty() || (maturity != null && maturity.startsWith(key.getDate()))) {
                definitions.addElement(definition);
            }
        }
    }

    /** Hands the picked definitions to the view; with none picked, the dialog stays open. */
    void accept() {
        if (list.getSelectedValuesList().isEmpty()) {
            return;
        }
        DefinitionList picked = new DefinitionList();
        picked.addAll(list.getSelectedValuesList());
        dispose();
        view.show((jclient.ContractRequest) null, picked, (jclient.ContractResponse) null);
    }
}
