package feature.configure.data_holders.layout;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.IconSource;
import trader.common.tag.TagDescription;

/** The Add button of the similar products panel. */
class AddButton extends TraderAction {
    final SimilarProductsPanel panel;

    AddButton(SimilarProductsPanel panel, TagDescription tag, IconSource icon) {
        super(tag, icon);
        this.panel = panel;
    }

    @Override
    public void onAction(ActionEvent event) {
        panel.onAdd();
    }
}
