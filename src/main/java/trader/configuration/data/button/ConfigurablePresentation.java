package trader.configuration.data.button;

import java.awt.Color;

/**
 * How a configurable button looks: its text and colors, and whether its action also has a
 * secondary tag (shown as a second line).
 */
public class ConfigurablePresentation {

    private Color m_color;
    private Color m_foreground;
    private String m_text;
    private boolean m_secondary;

    public ConfigurablePresentation() {
        this(null, null, "", false);
    }

    public ConfigurablePresentation(Color color, Color foreground, String text, boolean secondary) {
        m_color = color;
        m_foreground = foreground;
        m_text = text;
        m_secondary = secondary;
    }

    /** The background; null for the default one. */
    public Color getColor() {
        return m_color;
    }

    public void setColor(Color color) {
        m_color = color;
    }

    public Color getForeground() {
        return m_foreground;
    }

    public String getText() {
        return m_text;
    }

    /** The name the button goes by: its text. */
    public String getName() {
        return m_text;
    }

    public void setText(String text) {
        m_text = text;
    }

    public boolean isSecondary() {
        return m_secondary;
    }
}
