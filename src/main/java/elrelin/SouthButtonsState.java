package elrelin;

import java.awt.event.ActionEvent;

import javax.swing.JScrollBar;

import trader.action.BotUiState;
import trader.common.tag.TagDescription;

/**
 * The button below the filter list: scrolls the list down by one block.
 */
final class SouthButtonsState extends BotUiState {
    final SecDefScrollPanel owner;

    SouthButtonsState(SecDefScrollPanel owner, String text) {
        super(new TagDescription(text));
        this.owner = owner;
    }

    @Override
    public void onAction(ActionEvent event) {
        JScrollBar bar = SecDefScrollPanel.scrollPaneOf(owner).getVerticalScrollBar();
        bar.setValue(bar.getValue() + bar.getBlockIncrement(1));
    }
}
