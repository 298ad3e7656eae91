package feature.configure.panels.generic;

import java.awt.event.ActionListener;

/**
 * Told when a value chosen on a configuration panel changes; the event's source is that panel.
 */
public interface ConfigValueListener extends ActionListener {
}
