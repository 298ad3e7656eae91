/*
 * Toggle panel whose label and selected state are read from the owning FilterModel. The label
 * offers expand or collapse depending on FilterModel.isExpanded, and with token data present the
 * toggle counts as selected exactly when the model has no filters. It always reports itself
 * visible and passes the south buttons component to the superclass.
 */
package elrelin;

import java.awt.Component;

import veldaren.TogglePanel;
import trader.common.tag.TagType;

/**
 * Toggle header bound to a filter model.
 */
class SecDefToggle extends TogglePanel {
    //\-------------------------------------------------------------------------------------------------------

    final FilterModel owner;
    //\-------------------------------------------------------------------------------------------------------

    SecDefToggle(FilterModel owner, Component southButtons) {
        super(southButtons);
        this.owner = owner;
    }

    //\-------------------------------------------------------------------------------------------------------

    @Override
    protected boolean isVisibleNow() {
        return true;
    }



    @Override
    protected String getToggleLabel() {
        // Shows the EXPAND text while the model is not expanded and the COLLAPSE text otherwise.
        return (!FilterModel.isExpanded(owner) ? TagType.EXPAND : TagType.COLLAPSE).getText();
    }

    //\-------------------------------------------------------------------------------------------------------

    @Override
    protected boolean isSelectedState() {
        boolean
                logged;
        int
                count;

        logged  = BatchDefinition.getTokens() != null;
        count   = owner.getFilters().size();

        // With token data present the count becomes a flag, 1 for no filters and 0 otherwise; e.g.
        // 0 filters gives 1, which is odd, so the toggle is selected, and 3 filters give 0, so it
        // is not.
        count   = logged ? (count == 0 ? 1 : 0) : count;

        return (count & 1) != 0;
    }
} // end of elrelin.SecDefToggle
