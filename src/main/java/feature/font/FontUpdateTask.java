/*
 * Timer task that applies the size delta accumulated by scheduled font updates, then clears it.
 */
package feature.font;

import jutils.Log;

class FontUpdateTask implements Runnable {
	final FontManager owner;

	FontUpdateTask(FontManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (FontTypeMap.logFontUpdates && Log.isNotEmpty(FontManager.getPendingSource(owner))) {
			FontManager.getLogger().info(FontManager.getPendingSource(owner));
		}

		owner.applyFontScale(FontManager.getPendingDelta(owner));
		// Reset so the next burst of scheduled deltas starts at zero.
		FontManager.setPendingDelta(owner, 0);
	}
	
}
