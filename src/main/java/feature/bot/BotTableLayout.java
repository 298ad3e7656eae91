package feature.bot;

import jcolumn.Layout;

import jtable.layout.LayoutStyle;
import jtable.layout.TableLayout;

/**
 * The rows and columns of a scan result table that the bot shows in its answers.
 */
public class BotTableLayout extends TableLayout {
    private static final long serialVersionUID = 1L;

    public BotTableLayout(Layout layout, LayoutStyle style, boolean visible) {
        super(layout, style, visible);
    }
}
