package feature.pb.ui;

import feature.partitions.Investor;
import feature.partitions.InvestorList;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import trader.common.ValidationException;

/**
 * Asks for the names under which an investor's account is copied for a template: the name of the
 * new account and of the template. An account name may not be one an investor already has.
 */
public class AccountCopyDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    private final transient Investor investor;
    private final transient InvestorList investors;
    private final JTextField accountField = new JTextField(20);
    private final JTextField templateField = new JTextField(20);
    private final JLabel errorLabel = new JLabel(" ");
    private boolean confirmed;

    public AccountCopyDialog(Window owner, Investor investor, InvestorList investors) {
        super(owner, ModalityType.APPLICATION_MODAL);
        this.investor = investor;
        this.investors = investors;

        JPanel fields = new JPanel(new GridLayout(2, 2, 4, 4));
        fields.add(new JLabel("Account"));
        fields.add(accountField);
        fields.add(new JLabel("Template"));
        fields.add(templateField);

        JButton ok = new JButton("OK");
        ok.addActionListener(e -> onOk());
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);

        getContentPane().add(fields, BorderLayout.NORTH);
        getContentPane().add(errorLabel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /** The investor whose account is copied. */
    public Investor getInvestor() {
        return investor;
    }

    public void setTemplateName(String name) {
        templateField.setText(name);
    }

    public String getTemplateName() {
        return templateField.getText().trim();
    }

    public String getAccountName() {
        return accountField.getText().trim();
    }

    /** The template name, or the first "name n" that no investor's account has. */
    public String suggestAccountName(String templateName) {
        String name = templateName;
        for (int i = 2; isUsed(name); i++) {
            name = templateName + " " + i;
        }
        return name;
    }

    public void validateTemplateName(String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new ValidationException("The template needs a name");
        }
    }

    public void validateAccountName(String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new ValidationException("The account needs a name");
        }
        if (isUsed(name)) {
            throw new ValidationException("An account named " + name + " exists");
        }
    }

    /** Shows the dialog with the suggested names until the user confirms valid names or cancels. */
    public void showDialog(String templateName) {
        confirmed = false;
        setTemplateName(templateName);
        accountField.setText(suggestAccountName(templateName));
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    private void onOk() {
        try {
            validateTemplateName(getTemplateName());
            validateAccountName(getAccountName());
        } catch (ValidationException e) {
            errorLabel.setText(e.getMessage());
            return;
        }
        confirmed = true;
        dispose();
    }

    private boolean isUsed(String name) {
        for (Investor known : investors.getInvestors()) {
            if (known.getAccount() != null && name.equalsIgnoreCase(known.getAccount().toString())) {
                return true;
            }
        }
        return false;
    }
}
