package feature.pegtobench.inline;

import feature.inline.ImageScale;

import veldaren.ColumnLayout;

/**
 * The view of the peg to bench inline type.
 */
class PegToBenchInlineView extends ImageScale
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
