package jclient.page;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EnumSet;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;

import norrivio.attribs.history.CompletedEventType;

import jtoolbar.ToolbarButton;

import veldaren.enumfilter.EnumFilter;

/**
 * The menu of event types on an event page's button: one check box a type, checked while the
 * type is shown. Unchecking hides the type through the page's filter.
 */
public class FilterSelectorPanel extends MouseAdapter {

    private final ToolbarButton button;
    private final EnumFilter<CompletedEventType> filter;
    private final boolean onRightClick;

    FilterSelectorPanel(ToolbarButton button, boolean onRightClick, EnumFilter<CompletedEventType> filter) {
        this.button = button;
        this.onRightClick = onRightClick;
        this.filter = filter;
        button.getComponent().addMouseListener(this);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger() || (onRightClick && e.getButton() == MouseEvent.BUTTON3)) {
            createMenu().show(e.getComponent(), e.getX(), e.getY());
        }
    }

    private JPopupMenu createMenu() {
        final JPopupMenu menu = new JPopupMenu();
        for (final CompletedEventType type : CompletedEventType.FILTER) {
            final JCheckBoxMenuItem item = new JCheckBoxMenuItem(type.toString(), !filter.isHidden(type));
            item.addActionListener(e -> filter.select(shownTypes(menu)));
            menu.add(item);
        }
        return menu;
    }

    private static EnumSet<CompletedEventType> shownTypes(JPopupMenu menu) {
        EnumSet<CompletedEventType> shown = EnumSet.noneOf(CompletedEventType.class);
        for (int i = 0; i < menu.getComponentCount(); i++) {
            JCheckBoxMenuItem item = (JCheckBoxMenuItem) menu.getComponent(i);
            if (item.isSelected()) {
                shown.add(CompletedEventType.FILTER[i]);
            }
        }
        return shown;
    }

    /** Detaches the menu from the button. */
    public void dispose() {
        button.getComponent().removeMouseListener(this);
    }
}
