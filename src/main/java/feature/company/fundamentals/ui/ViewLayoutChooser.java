package feature.company.fundamentals.ui;

import javax.swing.JMenuItem;
import javax.swing.border.Border;

import lannovio.LayoutChooser;

import jcolumn.Layout;

import trader.action.MenuAction;
import trader.common.DisposableBorder;
import trader.common.IconCatalog;
import trader.common.tag.TagType;

/**
 * Supplies layout choices for a FundamentalsLayoutView. Every lookup goes through the owner's
 * layout model, and no custom layout is ever offered.
 */
final class ViewLayoutChooser implements LayoutChooser {
    private MenuAction action;

    final FundamentalsLayoutView owner;

    ViewLayoutChooser(final FundamentalsLayoutView _owner) {
        owner = _owner;
    }

    @Override
    public String title() {
        return TagType.LAYOUT_TITLE.text();
    }

    @Override
    public String tooltip() {
        return TagType.LAYOUT_TOOLTIP.text();
    }

    @Override
    public String description() {
        return TagType.LAYOUT_DESCRIPTION.text();
    }

    @Override
    public JMenuItem createMenuItem(final String _yearRange) {
        return FundamentalsLayoutView.layoutModel(owner).layouts().createMenuItem(_yearRange);
    }

    @Override
    public void select(final String _yearRange) {
        // Each select replaces the stored action with a new one for the chosen year range.
        action = FundamentalsLayoutView.layoutModel(owner).layouts().createAction(_yearRange);
        action.setText(TagType.SELECT_LAYOUT.plainText());
        action.setIcon(IconCatalog.LAYOUT_ICON);
        refreshLayout();
    }

    private void refreshLayout() {
        // A visible toolbar takes the action and the header loses its border, which is disposed
        // first if it is a DisposableBorder. Otherwise the header takes the action, but only once
        // select has stored one.
        if (FundamentalsLayoutView.toolbar(owner).isVisible()) {
            FundamentalsLayoutView.toolbar(owner).addAction(action);
            final Border border = FundamentalsLayoutView.header(owner).getBorder();
            if (border instanceof DisposableBorder) {
                ((DisposableBorder) border).dispose();
            }
            FundamentalsLayoutView.header(owner).setBorder(null);
        } else if (action != null) {
            FundamentalsLayoutView.header(owner).addAction(action);
        }
    }

    @Override
    public Layout defaultLayout() {
        return FundamentalsLayoutView.layoutModel(owner).layouts().defaultLayout();
    }

    @Override
    public Layout currentLayout() {
        return FundamentalsLayoutView.layoutModel(owner).layouts().currentLayout();
    }

    @Override
    public Layout customLayout() {
        // Always null, so callers must cope with having no custom layout.
        return null;
    }

    static void refreshLayout(final ViewLayoutChooser _action) {
        _action.refreshLayout();
    }

}
