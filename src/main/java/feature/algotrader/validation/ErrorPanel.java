/*
 * Builds a Swing panel that shows a single red message next to an error icon inside a 3-pixel
 * empty border. At construction it registers an ErrorPanelListener wrapping this panel with the
 * given validation host. Package-level static helpers reformat message text and expose the label.
 */
package feature.algotrader.validation;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.IconCatalog;

public class ErrorPanel extends JPanel
{
    private final JLabel messageLabel = new JLabel();

    public ErrorPanel(ValidationHost validationHost)
    {
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

        messageLabel.setForeground(Color.RED);
        messageLabel.setIcon(IconCatalog.ERROR_ICON.getIcon());
        add(messageLabel, BorderLayout.CENTER);

        validationHost.addListener(new ErrorPanelListener(this));
    }

    private static String toPlainText(String text)
    {
        // Replaces <br> tags with spaces unless the text is HTML
        if( text != null && !text.startsWith("<html>") )
        {
            // Example: "Price too low<br>Size too big" becomes "Price too low Size too big". The
            // prefix check is case-sensitive, so text starting with "<HTML>" is still rewritten.
            // Null is returned unchanged.
            return text.replaceAll("<br>", " ");
        }
        return text;
    }

    static String formatMessage(String s)
    {
        return toPlainText(s);
    }

    static JLabel getMessageLabel(ErrorPanel panel)
    {
        return panel.messageLabel;
    }
}
