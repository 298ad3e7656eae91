package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import jcolumn.Layout;

import lannovio.LayoutChooser;

import trader.action.MenuAction;

/**
 * A fundamentals page that is laid out by year range: a layout for each range, a header and a
 * toolbar that take the action of the chosen range, and the content under them.
 */
class FundamentalsLayoutView extends JPanel {

    private final LayoutModel layoutModel;
    private final ActionBar header = new ActionBar();
    private final ActionBar toolbar = new ActionBar();
    private final LayoutChooser chooser = new ViewLayoutChooser(this);

    /** The layouts by range, in menu order; the first one is the default. */
    FundamentalsLayoutView(Map<String, Layout> layouts, JComponent content) {
        super(new BorderLayout());
        layoutModel = new LayoutModel(new Layouts(layouts));
        JPanel top = new JPanel(new BorderLayout());
        top.add(header, BorderLayout.CENTER);
        top.add(toolbar, BorderLayout.EAST);
        add(top, BorderLayout.NORTH);
        add(content, BorderLayout.CENTER);
    }

    LayoutChooser getLayoutChooser() {
        return chooser;
    }

    static LayoutModel layoutModel(FundamentalsLayoutView view) {
        return view.layoutModel;
    }

    static ActionBar toolbar(FundamentalsLayoutView view) {
        return view.toolbar;
    }

    static ActionBar header(FundamentalsLayoutView view) {
        return view.header;
    }

    /** The layout state of the view. */
    static class LayoutModel {
        private final Layouts layouts;

        LayoutModel(Layouts layouts) {
            this.layouts = layouts;
        }

        Layouts layouts() {
            return layouts;
        }
    }

    /** The layouts by range and the one in use. */
    static class Layouts {
        private final Map<String, Layout> byRange;
        private Layout current;

        Layouts(Map<String, Layout> byRange) {
            this.byRange = new LinkedHashMap<String, Layout>(byRange);
            this.current = defaultLayout();
        }

        Layout defaultLayout() {
            return byRange.isEmpty() ? null : byRange.values().iterator().next();
        }

        Layout currentLayout() {
            return current;
        }

        /** An action that puts the range's layout in use. */
        MenuAction createAction(final String range) {
            return new MenuAction(range) {
                @Override
                public void onAction(ActionEvent event) {
                    Layout layout = byRange.get(range);
                    if (layout != null) {
                        current = layout;
                    }
                }
            };
        }

        JMenuItem createMenuItem(String range) {
            return createAction(range).createMenuItem();
        }
    }

    /** A row of buttons, one for each action added. */
    static class ActionBar extends JPanel {
        ActionBar() {
            super(new FlowLayout(FlowLayout.RIGHT, 2, 0));
        }

        void addAction(MenuAction action) {
            add(action.createButton());
            revalidate();
        }
    }
}
