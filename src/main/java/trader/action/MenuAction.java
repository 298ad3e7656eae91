package trader.action;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JRadioButton;

import jclient.ClientApp;
import jtoolbar.SectionToolbarButton;
import jtoolbar.ToolbarButtonBuilder;
import trader.common.IconSource;
import trader.common.tag.Tag;
import trader.common.tag.TagDescription;

/**
 * An action of a menu, named by a tag (or a plain text) with an optional icon: its text,
 * description (the tooltip) and icon can change while it is shown. A click runs actionPerformed,
 * which hands on to perform, then performAction, then onAction: a subclass overrides the one step
 * it needs. Buttons, menu items and toolbar items are made from it.
 */
public class MenuAction extends ActionItem {

    private final TagDescription key;
    private boolean visible = true;
    private JMenuItem menuItem;

    public MenuAction() {
        this("");
    }

    public MenuAction(String name) {
        this(name, (IconSource) null);
    }

    public MenuAction(String name, IconSource icon) {
        super(name, iconOf(icon));
        key = new TagDescription(name);
    }

    public MenuAction(Tag tag, boolean enabled) {
        this(tag);
        setEnabled(enabled);
    }

    public MenuAction(TagDescription tag) {
        this(tag, null);
    }

    public MenuAction(TagDescription tag, IconSource icon) {
        super(tag.getText(), iconOf(icon));
        key = tag;
    }

    private static Icon iconOf(IconSource icon) {
        return icon == null ? null : icon.getIcon();
    }

    /** The tag that names this action (for a plain text, a tag of that text). */
    public TagDescription getKey() {
        return key;
    }

    public static ClientApp getApp() {
        return ClientApp.getInstance();
    }

    /** Has the components of this action read its state (isEnabled) again. */
    public void refresh() {
        boolean enabled = isEnabled();
        firePropertyChange("enabled", !enabled, enabled);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        boolean old = this.visible;
        this.visible = visible;
        firePropertyChange("visible", old, visible);
    }

    /** Whether buttons of this action keep a pressed state. */
    public boolean isToggleable() {
        return false;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        perform(event);
    }

    public void perform(ActionEvent event) {
        performAction(event);
    }

    public void performAction(ActionEvent event) {
        onAction(event);
    }

    /** The last step of a click; an action that overrides none of the steps does nothing. */
    public void onAction(ActionEvent event) {
    }

    public JButton createButton() {
        JButton button = new JButton(this);
        button.setFocusable(false);
        return button;
    }

    public Component createComponent() {
        return createButton();
    }

    public JMenuItem createMenuItem() {
        return new JMenuItem(this);
    }

    public JRadioButton createRadioButton() {
        return new JRadioButton(this);
    }

    public ToolbarButtonBuilder createToolbarButton() {
        return new ToolbarButtonBuilder(this);
    }

    public SectionToolbarButton createToolbarComponent() {
        return new SectionToolbarButton(this, getIcon(), (String) getValue(NAME));
    }

    public SectionToolbarButton toolbarButton() {
        return createToolbarComponent();
    }

    public void setText(String text) {
        putValue(NAME, text);
    }

    public void setDescription(String description) {
        putValue(SHORT_DESCRIPTION, description);
    }

    /** The menu item of this action, made once. */
    public JMenuItem getMenuItem() {
        if (menuItem == null) {
            menuItem = createMenuItem();
        }
        return menuItem;
    }

    public JRadioButtonMenuItem createRadioMenuItem() {
        return new JRadioButtonMenuItem(this);
    }

    /** The one button of the action, made when first asked for. */
    private JButton button;

    public JButton getButton() {
        if (button == null) {
            button = createButton();
        }
        return button;
    }
}
