package feature.pegtobench.inline;

import feature.inline.InlineTypeView;

import veldaren.ColumnLayout;

/**
 * The view of the peg to bench inline type.
 */
class PegToBenchInlineView extends InlineTypeView
{

    PegToBenchInlineView(PegToBenchInlineType aCaller)
    {
        this.owner = aCaller;
    }

    @Override
    public void initLayout()
    {
        // The view is expanded every time its layout is initialised, before the layout manager is
        // set.
        super.setExpanded(true);
        setLayout(new ColumnLayout());
    }

    final PegToBenchInlineType owner;

}
