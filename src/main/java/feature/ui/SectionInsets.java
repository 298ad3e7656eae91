package feature.ui;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * How the frame of a window section lays out its content: the space kept around it.
 */
public final class SectionInsets {

    /** The frame of the account window's sections: a small margin around the content. */
    public static final SectionInsets DEFAULT = new SectionInsets(new Insets(2, 4, 2, 4));
    /** The same frame, as the margin section names it. */
    public static final SectionInsets DEFAULT_STYLE = DEFAULT;

    private final Insets insets;

    public SectionInsets(Insets insets) {
        this.insets = (Insets) insets.clone();
    }

    /** The border that keeps the margin around the content. */
    public Border createBorder() {
        return BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right);
    }
}
