package feature.crossentry;

import javax.swing.JFrame;

import belvalio.ComponentTab;

import jclient.PositionModel;

import trader.common.tag.TagType;
import trader.tab.TabEvent;

/**
 * The tab of a cross entry window: it shows the window's panel, keeps the frame it is placed in
 * and the position model of the orders the window enters.
 */
public class QuoteSnapshot extends ComponentTab {
	private final PositionModel positionModel = new PositionModel();
	private TabEvent frame;

	QuoteSnapshot(CrossEntryContent content, Flags panel) {
		super(content, TagType.PERSISTENT_CROSS_ENTRY.getLabel(), panel);
	}

	public PositionModel getPositionModel() {
		return positionModel;
	}

	/** The frame the tab was placed in; null until the window manager sets it up. */
	public JFrame getFrame() {
		return frame;
	}

	public void setFrame(TabEvent frame) {
		this.frame = frame;
	}
}
