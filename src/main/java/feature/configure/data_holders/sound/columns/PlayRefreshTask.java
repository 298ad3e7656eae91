/*
 * Runnable that, when run, fires a full data-changed event on the model stored in a
 * SoundEventPlayColumn, so every row repaints its play or stop button; refresh in that column
 * queues it through Log.invokeLater.
 */
package feature.configure.data_holders.sound.columns;

import jtable.basic.BranchFlags;

class PlayRefreshTask implements Runnable 
{
	
	/**
	 * The column whose table model is refreshed.
	 */
	final SoundEventPlayColumn column;

	PlayRefreshTask(SoundEventPlayColumn column)
	{
		this.column = column;
	}

	@Override
	public void run() {
		String[] soundNames = SoundEventBaseColumn.soundNames();
		BranchFlags flags = SoundEventPlayColumn.getModel(column);
		if (soundNames == null) {
			if (flags != null) {
				flags = SoundEventPlayColumn.getModel(column);
			} else {
				return;
			}
		}
		// The model is stored only after an accepted press in the column, so it can still be null,
		// and then nothing fires.
		if (flags != null) {
			flags.fireTableDataChanged();
		}
	}
}
