package calvarel.risknav;

import com.ib.jolt.util.DontObfuscate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;

/**
 * A class which defines the content for a window: a title, the contents, and an optional list of menus.
 */
@DontObfuscate
public class FrameDefinition {

    /* frame title */
    private final String title;

    /* stuff to put inside the window */
    private final JComponent content;

    /* list of menus associated with the window */
    private final List<JMenu> menus;

    private final FrameDefinition.FrameCustomizationCallback customization;

    private final FrameDefinition.HotkeyInstaller hotkeyInstaller;

    /**
     * Constructor
     *
     * @param title   frame title (displayed in title bar)
     * @param content the component to display inside the frame
     * @param menus   list of menus to associate with the frame
     */
    public FrameDefinition(final String title, final JComponent content, final List<JMenu> menus) {
        // Uses the NULL constants of both interfaces when no customization or hotkey installer is
        // given.
        this(title, content, menus, FrameDefinition.FrameCustomizationCallback.NULL, FrameDefinition.HotkeyInstaller.NULL);
    }

    /**
     * Constructor
     *
     * @param title            frame title (displayed in title bar)
     * @param content          the component to display inside the frame
     * @param menus            list of menus to associate with the frame
     * @param customizationCallback optional frame customization callback
     * @param hotkeyInstaller    optional keyboard shortcut listener
     */
    public FrameDefinition(final String title,
                           final JComponent content,
                           final List<JMenu> menus,
                           final FrameDefinition.FrameCustomizationCallback customizationCallback,
                           final FrameDefinition.HotkeyInstaller hotkeyInstaller) {
        this.title = title;
        this.content = content;
        // The copy keeps later changes to the caller's list out of this frame, and the wrapper
        // makes it read-only. A null list throws NullPointerException here.
        this.menus = Collections.unmodifiableList(new ArrayList<>(menus));
        // Stored as passed with no null check, so a null callback fails only when customizeFrame
        // runs.
        this.customization = customizationCallback;
        this.hotkeyInstaller = hotkeyInstaller;
    }

    /**
     * Accessor for the frame title
     *
     * @return the frame title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Accessor for a reference to the content panel for the frame
     *
     * @return a reference to the content panel for the frame
     */
    public JComponent getContent() {
        // Returns the stored component itself, so changes made through it show in every holder of
        // this definition.
        return content;
    }

    /**
     * Accessor for the menus associated with the frame
     *
     * @return an unmodifiable list of menu associated with the frame
     */
    public List<JMenu> getMenus() {
        // Adding to or removing from this list throws UnsupportedOperationException.
        return menus;
    }

    /**
     * Customize JMenuBar and whatever else if needed
     *
     * @param frame the frame to customize
     */
    public void customizeFrame(JFrame frame) {
        customization.customizeFrame(frame);
    }

    /**
     * Return the keyboard shortcut listener associated with this frame
     *
     * @return the keyboard shortcut listener associated with this frame
     */
    public FrameDefinition.HotkeyInstaller getHotkeyInstaller() {
        return hotkeyInstaller;
    }

    /** Customizes the frame of a definition: its menu bar and the like. */
    public interface FrameCustomizationCallback {
        /** Leaves the frame as it is. */
        FrameCustomizationCallback NULL = frame -> { };

        void customizeFrame(JFrame frame);
    }

    /** Installs the keyboard shortcuts of a definition's content in its frame. */
    public interface HotkeyInstaller {
        /** Installs no shortcut. */
        HotkeyInstaller NULL = frame -> { };

        void install(JFrame frame);
    }
}
