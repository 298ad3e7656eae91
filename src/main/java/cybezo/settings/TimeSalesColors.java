package cybezo.settings;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * The colors of the time and sales tables; listeners hear each change.
 */
public class TimeSalesColors {

    public static final String BACKGROUND = "background";
    public static final String FOREGROUND = "foreground";

    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
    private Color background = Color.WHITE;
    private Color foreground = Color.BLACK;

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        Color old = this.background;
        this.background = background;
        listeners.firePropertyChange(BACKGROUND, old, background);
    }

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color foreground) {
        Color old = this.foreground;
        this.foreground = foreground;
        listeners.firePropertyChange(FOREGROUND, old, foreground);
    }

    public void addListener(PropertyChangeListener listener) {
        listeners.addPropertyChangeListener(listener);
    }

    public void removeListener(PropertyChangeListener listener) {
        listeners.removePropertyChangeListener(listener);
    }
}
