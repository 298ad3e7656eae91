package feature.configure.data_holders.sound.columns;

import java.awt.event.MouseEvent;

import feature.configure.data_holders.sound.SoundRow;
import feature.configure.data_holders.sound.SoundTableModel;

import jtable.basic.BranchFlags;

/**
 * A column of the sound table that shows a value of each row as text.
 */
public interface SoundValueColumn
{
	Object getValue(SoundRow row);

	String getDisplayText(BranchFlags flags, Object obj, MouseEvent evt);

	boolean acceptsClick(SoundTableModel model, MouseEvent evt);

	boolean isEditable(BranchFlags flags, Object row);

	void setValue(BranchFlags flags, Object obj, Object value);
}
