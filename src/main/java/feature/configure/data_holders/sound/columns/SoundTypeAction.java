package feature.configure.data_holders.sound.columns;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import feature.configure.data_holders.sound.SoundRow;

import trader.alert.data.SoundType;

/**
 * A menu entry of the file column's pick menu: choosing it gives the pressed row the named sound.
 */
@SuppressWarnings("serial")
class SoundTypeAction extends AbstractAction
{
	final SoundEventFileColumn column;
	private final SoundType soundType;

	SoundTypeAction(SoundEventFileColumn column, SoundType soundType)
	{
		super(soundType.toString());
		this.column = column;
		this.soundType = soundType;
	}

	SoundType getSoundType()
	{
		return soundType;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		SoundRow row = SoundEventFileColumn.getPressedRow(column);
		if (row == null)
			return;
		row.setSoundType(soundType);
		int index = SoundEventFileColumn.getPressedRowIndex(column);
		SoundEventFileColumn.setPressedRow(column, null);
		SoundEventFileColumn.getSoundModel(column).fireTableRowsUpdated(index, index);
	}
}
