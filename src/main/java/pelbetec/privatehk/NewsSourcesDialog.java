package pelbetec.privatehk;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import belvalio.NewsSettings;

import feature.rss.newswire.NewswireSource;
import feature.rss.newswire.SourceCapability;

import jclient.ClientApp;

/**
 * Lets the user pick which of the session's newswire sources are enabled: a check box for each
 * source (checked as the news settings have it), and a field for a source list to send as it is.
 * The dialog is modal: the constructor returns once it is closed.
 */
class NewsSourcesDialog extends JDialog {
    private static final String SEPARATOR = ",";

    private final List<JCheckBox> m_boxes = new ArrayList<JCheckBox>();
    private final JTextField m_sources = new JTextField(30);
    private boolean m_cancelled = true;

    NewsSourcesDialog(Frame owner) {
        super(owner, "News Sources", true);
        ClientApp app = ClientApp.getInstance();
        NewsSettings settings = app.settings().newsSettings();
        JPanel list = new JPanel(new GridLayout(0, 1));
        for (NewswireSource source : app.getNewswire().getSources()) {
            JCheckBox box = new JCheckBox(source.sourceCode(), settings.isSourceChecked(source, SourceCapability.NEWS));
            m_boxes.add(box);
            list.add(box);
        }
        JPanel field = new JPanel(new BorderLayout());
        field.add(new JLabel("Sources: "), BorderLayout.WEST);
        field.add(m_sources, BorderLayout.CENTER);

        JButton ok = new JButton("OK");
        ok.addActionListener(e -> close(false));
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> close(true));
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);

        getContentPane().add(field, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
        setLocationRelativeTo(owner);
        setVisible(true);
    }

    private void close(boolean cancelled) {
        m_cancelled = cancelled;
        dispose();
    }

    /** True unless the dialog was closed with OK. */
    boolean isCancelled() {
        return m_cancelled;
    }

    /** The source list typed into the field; empty if none. */
    String newsSources() {
        return m_sources.getText().trim();
    }

    /** The codes of the checked sources, comma separated. */
    String enabledSources() {
        return codes(true);
    }

    /** The codes of the sources left unchecked, comma separated. */
    String disabledSources() {
        return codes(false);
    }

    private String codes(boolean checked) {
        StringBuilder sb = new StringBuilder();
        for (JCheckBox box : m_boxes) {
            if (box.isSelected() == checked) {
                if (sb.length() > 0) {
                    sb.append(SEPARATOR);
                }
                sb.append(box.getText());
            }
        }
        return sb.toString();
    }
}
