package feature.configure.panels.generic;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import trader.common.tag.TagType;

/**
 * A small progress dialog for a query that runs in steps: a line of text, a bar in percent and a
 * Cancel button that runs the cancel action and closes the dialog. The query's callbacks may call
 * it from any thread; the dialog is changed on the event thread.
 */
public class StepProgressDialog {

    private final JDialog dialog;
    private final JLabel text = new JLabel(" ");
    private final JProgressBar bar = new JProgressBar(0, 100);

    public StepProgressDialog(Window owner, Runnable onCancel) {
        this.dialog = new JDialog(owner);
        this.dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        JButton cancel = new JButton(TagType.CANCEL.getText());
        cancel.addActionListener(e -> {
            g();
            if (onCancel != null) {
                onCancel.run();
            }
        });
        JPanel content = new JPanel(new BorderLayout(0, 5));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(this.text, BorderLayout.NORTH);
        content.add(this.bar, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        buttons.add(cancel);
        content.add(buttons, BorderLayout.SOUTH);
        this.dialog.setContentPane(content);
    }

    /** Shows the dialog. */
    public void f() {
        SwingUtilities.invokeLater(() -> {
            this.dialog.pack();
            this.dialog.setLocationRelativeTo(this.dialog.getOwner());
            this.dialog.setVisible(true);
        });
    }

    /** Sets the line of text. */
    public void c(String message) {
        SwingUtilities.invokeLater(() -> {
            this.text.setText(message);
            this.dialog.pack();
        });
    }

    /** Sets the progress, in percent. */
    public void a(int percent) {
        SwingUtilities.invokeLater(() -> this.bar.setValue(percent));
    }

    /** Closes the dialog. */
    public void g() {
        SwingUtilities.invokeLater(this.dialog::dispose);
    }
}
