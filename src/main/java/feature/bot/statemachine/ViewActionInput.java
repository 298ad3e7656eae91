/*
 * An action input that also names a view to open. Each constructor passes text, tag and options to
 * ActionInput and stores the id, which getViewAction returns instead of the base null.
 */
package feature.bot.statemachine;

import feature.bot.BotViewActionId;

import trader.common.IconSource;
import trader.common.tag.TagDescription;

public class ViewActionInput extends ActionInput {
    private final BotViewActionId viewAction;

    public ViewActionInput(String name, TagDescription target, BotViewActionId viewAction) {
        super(name, target);
        this.viewAction = viewAction;
    }

    public ViewActionInput(String name, TagDescription target, boolean exactMatch, IconSource scope, BotViewActionId viewAction) {
        super(name, target, exactMatch, scope);
        this.viewAction = viewAction;
    }

    /**
     * The text comes from the tag's toString, and exactMatch is false.
     */
    public ViewActionInput(TagDescription target, IconSource scope, BotViewActionId viewAction) {
        super(target, scope);
        this.viewAction = viewAction;
    }

    @Override
    public BotViewActionId getViewAction() {
        return viewAction;
    }
}
