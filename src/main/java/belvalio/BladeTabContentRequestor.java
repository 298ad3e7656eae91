package belvalio;

import trader.common.factory.ControlFlags;
import trader.common.factory.TimeSalesData;

/**
 * Requests the content of a tab of a blade (a bar of tabs of the given length): restoring it
 * completes at once with the content that the requestor has by then, which the post processor
 * readies for the blade.
 */
public abstract class BladeTabContentRequestor {

	private final BladeContentPostProcessor postProcessor;
	private final int barLength;
	private volatile boolean restored;

	protected BladeTabContentRequestor(BladeContentPostProcessor postProcessor, int barLength) {
		this.postProcessor = postProcessor;
		this.barLength = barLength;
	}

	/** The content the tab shows now. */
	protected abstract AbstractContent getContent();

	/** Restores the content for the factory's windows; the callback hears when its data is in. */
	public void restore(ControlFlags factory, TimeSalesData callback) {
		completeRestore(factory, callback);
	}

	/** The restore is complete: the content is readied for the blade. */
	protected void completeRestore(ControlFlags factory, TimeSalesData callback) {
		restored = true;
		if (postProcessor != null) {
			postProcessor.process(getContent());
		}
	}

	public boolean isRestored() {
		return restored;
	}

	/** The number of tabs of the blade's bar. */
	public int getBarLength() {
		return barLength;
	}
}
