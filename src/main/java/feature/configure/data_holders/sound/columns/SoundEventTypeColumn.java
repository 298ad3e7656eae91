/*
 * Read-only column that shows each row's event type. getValue returns the row's SoundEventType and
 * getDisplayText shows its toString, while isEditable always returns false and setValue ignores
 * the value. Clicks are still accepted, and the fixed width of 200 is reported through getWidth
 * for FixedWidthColumn.
 */
package feature.configure.data_holders.sound.columns;

import feature.configure.data_holders.sound.SoundRow;
import feature.configure.data_holders.sound.SoundTableModel;

import java.awt.event.MouseEvent;

import jtable.basic.BranchFlags;
import jtable.basic.FixedWidthColumn;

import trader.common.tag.TagType;

@SuppressWarnings("serial")
public class SoundEventTypeColumn extends SoundEventBaseColumn implements SoundValueColumn, FixedWidthColumn
{
	public SoundEventTypeColumn() 
	{
		super(101);
	
		m_title = TagType.TYPE_TITLE.getText();
		m_width = 200;
	}

	@Override
	public Object getValue(SoundRow row) {
		return row.getEventType();
	}

	@Override
	public String getDisplayText(BranchFlags flags, Object obj, MouseEvent evt) {
		String[] soundNames = SoundEventBaseColumn.soundNames();
		String str = null;
		Object o = obj;
		if (soundNames == null) {
			if (o instanceof SoundRow) {
				SoundRow row = (SoundRow) obj;
				o = getValue(row);
				str = o.toString();
			}
		} else {
			str = o.toString();
		}
		// If the object is not a SoundRow, str stays null and the base column's display text is
		// used instead.
		if (soundNames == null) {
			if (str != null) {
				return str;
			} else {
				return super.getDisplayText(flags, obj, evt);
			}
		}
		return str;
	}

	@Override
	public boolean isEditable(BranchFlags flags, Object row) 
	{
		return false;
	}

	@Override
	public void setValue(BranchFlags flags, Object obj, Object value) {
		return;
	}

	/*
	 * Overriding the 'acceptsClick(SoundTableModel, MouseEvent)' to make the click always to be accepted.
	 */
	@Override
	public boolean acceptsClick(SoundTableModel model, MouseEvent evt) {
		return true;
	}

	@Override
	public int getWidth() {
		return m_width;
	}
	
}
