package feature.configure.panels.generic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * A small panel shown over a window while its content loads: a message, a detail line and the
 * progress in percent, with a button that runs the cancel action.
 */
public class LoadingPanel {
    private final Component owner;
    private final Runnable cancel;
    private final JLabel message = new JLabel();
    private final JLabel detail = new JLabel();
    private final JProgressBar progress = new JProgressBar(0, 100);
    private JDialog dialog;

    public LoadingPanel(Component owner, Runnable cancel) {
        this.owner = owner;
        this.cancel = cancel;
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public String getMessage() {
        return message.getText();
    }

    public void setDetail(String text) {
        detail.setText(text);
    }

    public void setProgress(int percent) {
        progress.setValue(percent);
    }

    public int getProgress() {
        return progress.getValue();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isVisible();
    }

    public void show() {
        if (dialog == null) {
            Window window = owner instanceof Window ? (Window) owner
                    : owner == null ? null : SwingUtilities.getWindowAncestor(owner);
            dialog = new JDialog(window);
            JPanel panel = new JPanel(new BorderLayout(4, 4));
            panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
            panel.add(message, BorderLayout.NORTH);
            panel.add(progress, BorderLayout.CENTER);
            JPanel south = new JPanel(new BorderLayout());
            south.add(detail, BorderLayout.CENTER);
            JButton button = new JButton(String.valueOf(cancel));
            button.addActionListener(e -> cancel.run());
            south.add(button, BorderLayout.EAST);
            panel.add(south, BorderLayout.SOUTH);
            dialog.setContentPane(panel);
            dialog.pack();
            dialog.setLocationRelativeTo(window);
        }
        dialog.setVisible(true);
    }

    public void hide() {
        if (dialog != null) {
            dialog.dispose();
            dialog = null;
        }
    }
}
