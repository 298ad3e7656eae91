package feature.configure.data_holders.layout;

import javax.swing.JColorChooser;

/**
 * Makes the colour chooser that a colour panel's dialog shows.
 */
public interface ColorChooserFactory {

    /** Swing's own chooser. */
    ColorChooserFactory DEFAULT = JColorChooser::new;

    JColorChooser createChooser();
}
