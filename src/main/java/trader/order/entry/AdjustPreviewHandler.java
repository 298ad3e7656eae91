package trader.order.entry;

import trader.order.preview.PreviewHandler;

/** The preview of the adjusted order that the adjust section of the ticket edits. */
class AdjustPreviewHandler extends PreviewHandler {

	AdjustPreviewHandler(TrailingStopAdjustPanel panel) {
		super(panel);
	}
}
