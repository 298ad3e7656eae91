package trader.configuration.gui;

import java.awt.Color;
import java.awt.Graphics;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;

import trader.common.tag.Tag;

/**
 * A label that shows the messages a settings panel raises about its values, one a line, in the
 * order they were added; it is empty while there is none. A message is shown once however often
 * it is added.
 */
public class ConfigurationLabel extends JLabel {

    private static final long serialVersionUID = 1L;

    private final Set<String> messages = new LinkedHashSet<String>();

    public ConfigurationLabel(String message) {
        addMessage(message);
    }

    public ConfigurationLabel(Tag tag) {
        this(tag.getText());
    }

    public void addMessage(String message) {
        if (message != null && messages.add(message)) {
            showMessages();
        }
    }

    public void removeMessage(String message) {
        if (messages.remove(message)) {
            showMessages();
        }
    }

    public void showMessage(String message) {
        addMessage(message);
    }

    public void hideMessage(String message) {
        removeMessage(message);
    }

    public void select(String message) {
        addMessage(message);
    }

    public void deselect(String message) {
        removeMessage(message);
    }

    /** Shows this message alone. */
    public void setMessage(String message) {
        messages.clear();
        showMessages();
        addMessage(message);
    }

    private void showMessages() {
        if (messages.size() <= 1) {
            setText(messages.isEmpty() ? "" : messages.iterator().next());
            return;
        }
        StringBuilder html = new StringBuilder("<html>");
        for (String message : messages) {
            if (html.length() > 6) {
                html.append("<br>");
            }
            html.append(message.replace("&", "&amp;").replace("<", "&lt;"));
        }
        setText(html.append("</html>").toString());
    }

    /** Fills the component with the background and frames it with the border color. */
    public static void paintBackground(Graphics g, JComponent component, Color border, Color background) {
        int width = component.getWidth();
        int height = component.getHeight();
        g.setColor(background);
        g.fillRect(0, 0, width, height);
        g.setColor(border);
        g.drawRect(0, 0, width - 1, height - 1);
    }
}
