package trader.action;

import java.awt.event.ActionEvent;

import jtoolbar.ToolbarButtonBuilder;
import trader.common.IconSource;
import trader.common.tag.TagDescription;

/**
 * An action of a tree of settings: a click executes it.
 */
public abstract class TreeAction extends TraderAction {

    protected TreeAction(TagDescription tag, IconSource icon) {
        super(tag, icon);
    }

    public abstract void execute(ActionEvent e);

    @Override
    public void actionPerformed(ActionEvent e) {
        execute(e);
    }

    public ToolbarButtonBuilder getToolbarButton() {
        return createToolbarButton();
    }
}
