package feature.crossentry;

import java.awt.Font;

import veldaren.wintab.WindowHooks;

/**
 * Window hooks of the CrossEntry frame; they forward to the
 * {@link QuoteSnapshot} they belong to.
 */
class CrossEntryWindowHooks extends WindowHooks {

	/**
	 * Each hook looks up the content through QuoteSnapshot.content(owner) on every call and holds
	 * no reference to the content.
	 */
	final QuoteSnapshot owner;

	CrossEntryWindowHooks(QuoteSnapshot owner) {
		this.owner = owner;
	}

	@Override
	public void onFontChanged(Font preferred_font) {
		QuoteSnapshot.content(owner).applyFont(preferred_font);
	}

	@Override
	public void onActivate() {
		QuoteSnapshot.content(owner).activate();
	}

	@Override
	public void onDeactivate() {
		QuoteSnapshot.content(owner).deactivate();
	}

	@Override
	public boolean isEnabled() {
		return QuoteSnapshot.settings().getWindowSettings().isEnabled();
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>Activates the content and packs the frame of the owner.</p>
	 */
	@Override
	public void onRefresh() {
		// Activation runs first. After that, the frame registered under the owner's frame key is
		// packed.
		onActivate();

		QuoteSnapshot.app().getWindowManager().getFrames()
				.find(QuoteSnapshot.frameKey(owner))
				.pack();
	}

	@Override
	public void onMinimize() { }

}
