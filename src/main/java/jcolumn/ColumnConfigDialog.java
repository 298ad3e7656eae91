package jcolumn;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Edits the header text and alignment of one column. The edit is applied to the column only
 * when the dialog is closed with OK; isAccepted tells whether that happened.
 */
public class ColumnConfigDialog extends JDialog {

    private static final String[] ALIGNMENT_NAMES = {"Left", "Center", "Right"};
    private static final int[] ALIGNMENTS = {SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.RIGHT};

    private final Column column;
    private final JTextField headerField = new JTextField(20);
    private final JComboBox<String> alignmentCombo = new JComboBox<String>(ALIGNMENT_NAMES);
    private boolean accepted;

    public ColumnConfigDialog(Window owner, Color primary, Color secondary, Column column, boolean modal) {
        super(owner, "Configure Column", modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
        this.column = column;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        JPanel fields = new JPanel(new GridLayout(2, 2, 6, 6));
        fields.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        fields.add(new JLabel("Header"));
        fields.add(headerField);
        fields.add(new JLabel("Alignment"));
        fields.add(alignmentCombo);
        if (primary != null) {
            fields.setBackground(primary);
        }
        if (secondary != null) {
            headerField.setBackground(secondary);
        }

        headerField.setText(column == null ? "" : column.getHeaderText());
        alignmentCombo.setSelectedIndex(indexOfAlignment(column == null ? SwingConstants.LEFT : column.getAlignment()));

        JButton ok = new JButton("OK");
        ok.addActionListener(e -> accept());
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
        setLocationRelativeTo(owner);
    }

    /**
     * Shows the dialog for the column. A modal dialog returns after it was closed; a modeless one
     * returns at once, not yet accepted.
     */
    public static ColumnConfigDialog show(Component parent, Color primary, Color secondary, Column column, boolean modal) {
        Window owner = parent == null ? null : SwingUtilities.getWindowAncestor(parent);
        ColumnConfigDialog dialog = new ColumnConfigDialog(owner, primary, secondary, column, modal);
        dialog.setVisible(true);
        return dialog;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public Column getColumn() {
        return column;
    }

    private void accept() {
        if (column != null) {
            String text = headerField.getText();
            if (text != null && !text.trim().isEmpty()) {
                column.setHeaderText(text.trim());
            }
            int index = alignmentCombo.getSelectedIndex();
            if (index >= 0) {
                column.setAlignment(ALIGNMENTS[index]);
            }
        }
        accepted = true;
        dispose();
    }

    private static int indexOfAlignment(int alignment) {
        for (int i = 0; i < ALIGNMENTS.length; i++) {
            if (ALIGNMENTS[i] == alignment) {
                return i;
            }
        }
        return 0;
    }
}
