package feature.chainbuilder;

import feature.font.FontType;

import veldaren.plaf.buttons.ActionButton;

import trader.action.TraderAction;
import trader.common.tag.TagDescription;

/**
 * Specialized button for the option chain builder ui with its own availability state.
 * 
 */

class ChainBuilderButton extends ActionButton {
	final ChainBuilderController owner;

	ChainBuilderButton(final ChainBuilderController owner, final TraderAction action, final TagDescription tag,
			final FontType fontType) {
		super(action, tag, fontType);
		this.owner = owner;
	}

	/**
	 * Availability follows the builder setting in the owner's model, so the button is only
	 * available while the builder is enabled.
	 */
	@Override
	protected boolean isAvailable() {
		return ChainBuilderController.getModelOf(owner).getSettings().isBuilderEnabled();
	}
}
