package feature.configure.data_holders.layout;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.IconSource;
import trader.common.tag.TagDescription;

/** The Remove button of the similar products panel. */
class RemoveButton extends TraderAction {
    final SimilarProductsPanel panel;

    RemoveButton(SimilarProductsPanel panel, TagDescription tag, IconSource icon) {
        super(tag, icon);
        this.panel = panel;
    }

    @Override
    public void onAction(ActionEvent event) {
        panel.onRemove();
    }
}
