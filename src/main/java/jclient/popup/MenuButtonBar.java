package jclient.popup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

/**
 * A row of menu buttons used like a menu bar: pressing a button opens its menu, and releasing the
 * mouse outside the buttons and menus closes the open menu.
 */
public class MenuButtonBar {

    private final List<JComponent> buttons = new ArrayList<JComponent>();
    private final PopupMouseListener mouseListener = new PopupMouseListener(this);
    private JPopupMenu popup;
    private MenuElement activeMenu;
    private boolean pressed;

    /**
     * Adds a button whose menu opens below it when pressed.
     */
    public void addButton(final MenuButton button) {
        buttons.add(button);
        button.addMouseListener(mouseListener);
        button.addActionListener(e -> open(button));
    }

    private void open(MenuButton button) {
        if (button.getItemCount() == 0) {
            return;
        }
        if (popup != null && popup != button.getPopupMenu()) {
            popup.setVisible(false);
        }
        popup = button.getPopupMenu();
        popup.removeMouseListener(mouseListener);
        popup.addMouseListener(mouseListener);
        popup.show(button, 0, button.getHeight());
        activeMenu = popup.getSubElements().length > 0 ? popup.getSubElements()[0] : null;
    }

    public boolean isPressed() {
        return pressed;
    }

    static void setPressed(MenuButtonBar session, boolean pressed) {
        session.pressed = pressed;
    }

    static List<JComponent> getButtons(MenuButtonBar session) {
        return Collections.unmodifiableList(session.buttons);
    }

    static JPopupMenu getPopup(MenuButtonBar session) {
        return session.popup;
    }

    static MenuElement getActiveMenu(MenuButtonBar session) {
        return session.activeMenu;
    }

    /**
     * The mouse was released away from the open menu: the menu closes.
     */
    static void handleRelease(MenuButtonBar session) {
        if (session.popup != null) {
            session.popup.setVisible(false);
        }
        session.activeMenu = null;
        MenuSelectionManager.defaultManager().clearSelectedPath();
    }
}
