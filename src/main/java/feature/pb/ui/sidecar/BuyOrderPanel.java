/*
 * Buy-side position order panel: it passes 1 as the third constructor argument to
 * PositionOrderPanel and supplies the buy label tag.
 */
package feature.pb.ui.sidecar;

import feature.pb.data.OrderSet;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

public class BuyOrderPanel extends PositionOrderPanel {

    public BuyOrderPanel(final OrderSet data, final AbstractOrdersSidecar owner) {
        super(data, owner, 1);
    }

    @Override
    TagDescription getTagDescription() {
        return TagType.BUY_LABEL;
    }
}
