package lannovio;

import java.awt.Rectangle;
import java.awt.Window;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The defaults of new windows of a kind: the bounds that a window of the kind saved last, by the
 * window's name and plugin type.
 */
public class WindowDefaults
{
    private final Map<String, Rectangle> bounds = new ConcurrentHashMap<String, Rectangle>();

    /** Keeps the window's bounds as the defaults of its kind. */
    public void save(String name, String type, Window window)
    {
        bounds.put(name + "#" + type, window.getBounds());
    }

    /** Gives the window the saved bounds of its kind; a kind with none saved leaves it as it is. */
    public void apply(String name, String type, Window window)
    {
        Rectangle saved = bounds.get(name + "#" + type);
        if (saved != null)
            window.setBounds(saved);
    }
}
