/*
 * Modal dialog that edits a StringPair in two labelled text fields stacked vertically. The static
 * prompt methods build the dialog, whose constructor fills, lays out and shows it, then call
 * showAndWaitForOk and return whether OK was accepted. onOk writes both field texts back into the
 * caller's pair, upper-casing the first when requested, so the pair changes only on that path.
 */
package jutils;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import twslaunch.jutils.StringPair;

public class TwoFieldDialog extends StandardDialog {
    JTextField firstField;
    JTextField secondField;
    /**
     * The caller's pair, updated in place by onOk.
     */
    StringPair fieldValues;
    boolean upperCase;

    /**
     * The two constructors differ only in owner type; the fields are created before initFields
     * reads them.
     */
    private TwoFieldDialog(JDialog parent, StringPair sv, boolean isEnabled, String name1, String name2, String title, boolean uc) {
        super(parent);
        // 15 columns sets the preferred width of each field.
        this.firstField = new JTextField(15);
        this.secondField = new JTextField(15);
        initFields(sv, isEnabled, name1, name2, title, uc);
    }

    private TwoFieldDialog(JFrame parent, StringPair sv, boolean isEnabled, String name1, String name2, String title, boolean uc) {
        super(parent);
        this.firstField = new JTextField(15);
        this.secondField = new JTextField(15);
        initFields(sv, isEnabled, name1, name2, title, uc);
    }

    /**
     * Both fields are filled from the pair, which must be non-null. With launch args set, the
     * first field becomes read-only when isEnabled is false, and the title, content, packing and
     * showDialog follow; with null args none of that happens.
     */
    private void initFields(StringPair sv, boolean isEnabled, String name1, String name2, String title, boolean uc) {
        this.fieldValues = sv;
        this.upperCase = uc;
        String[] launchArgs = StandardDialog.getLaunchArgs();
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(new JLabel(name1));
        panel.add(this.firstField);
        panel.add(new JLabel(name2));
        panel.add(this.secondField);
        this.firstField.setText(sv.first);
        String[] strArr = launchArgs;
        this.secondField.setText(sv.second);
        if (strArr != null) {
            if (!isEnabled) {
                this.firstField.setEditable(false);
            }
            setTitle(title);
            setContent(panel);
            pack();
            showDialog();
        }
    }

    /**
     * With launch args set and upperCase on, the first value is upper-cased in the default locale,
     * e.g. "abc" becomes "ABC". Returning true means confirmAndClose always closes the dialog.
     */
    @Override
    public boolean onOk() {
        String str;
        String[] launchArgs = StandardDialog.getLaunchArgs();
        StringPair values = this.fieldValues;
        TwoFieldDialog twoFieldDialog = this;
        if (launchArgs != null) {
            if (twoFieldDialog.upperCase) {
                str = this.firstField.getText().toUpperCase();
            } else {
                twoFieldDialog = this;
                str = twoFieldDialog.firstField.getText();
            }
        } else {
            str = twoFieldDialog.firstField.getText();
        }
        values.first = str;
        this.fieldValues.second = this.secondField.getText();
        return true;
    }

    /**
     * True only when OK led to confirmation; either way the caller keeps the same StringPair
     * object.
     */
    public static boolean prompt(JDialog parent, StringPair sv, boolean isEnabled, String name1, String name2, String title, boolean uc) {
        TwoFieldDialog d = new TwoFieldDialog(parent, sv, isEnabled, name1, name2, title, uc);
        return d.showAndWaitForOk();
    }

    /** Same as prompt: edits the pair in the dialog. */
    public static boolean edit(JDialog parent, StringPair sv, boolean isEnabled, String name1, String name2, String title, boolean uc) {
        return prompt(parent, sv, isEnabled, name1, name2, title, uc);
    }

    /**
     * Same as the JDialog overload, for a frame owner.
     */
    public static boolean prompt(JFrame parent, StringPair sv, boolean isEnabled, String name1, String name2, String title, boolean uc) {
        TwoFieldDialog d = new TwoFieldDialog(parent, sv, isEnabled, name1, name2, title, uc);
        return d.showAndWaitForOk();
    }
}
