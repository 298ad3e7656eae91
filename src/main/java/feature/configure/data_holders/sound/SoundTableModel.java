package feature.configure.data_holders.sound;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import feature.configure.data_holders.sound.columns.SoundEventFileColumn;
import feature.configure.data_holders.sound.columns.SoundEventPlayColumn;
import feature.configure.data_holders.sound.columns.SoundEventRepeatColumn;
import feature.configure.data_holders.sound.columns.SoundEventTypeColumn;

import jtable.basic.BranchFlags;
import jtable.basic.TableColumns;

import trader.alert.data.SoundType;

/**
 * The sound table: one row for each event, with the columns for its type, its file, how often it
 * repeats and a play button. The named sounds that each event can pick from are kept by event.
 */
public class SoundTableModel extends BranchFlags<SoundRow>
{
	private static final long serialVersionUID = 1L;
	private static final SoundType[] NO_TYPES = new SoundType[0];

	private final Map<SoundEventType, SoundType[]> soundTypes = new HashMap<SoundEventType, SoundType[]>();
	private final JTable table = new JTable(this);

	public SoundTableModel(List<SoundRow> rows, Map<SoundEventType, SoundType[]> soundTypes)
	{
		super(createColumns());
		this.soundTypes.putAll(soundTypes);
		for (SoundRow row : rows)
			getRows().add(row);
		fireTableDataChanged();
	}

	private static TableColumns createColumns()
	{
		TableColumns columns = new TableColumns();
		columns.add(new SoundEventTypeColumn());
		columns.add(new SoundEventFileColumn());
		columns.add(new SoundEventRepeatColumn());
		columns.add(new SoundEventPlayColumn());
		return columns;
	}

	/** The table that shows the model. */
	public JTable getTable()
	{
		return table;
	}

	public TableColumnModel getColumnModel()
	{
		return table.getColumnModel();
	}

	public int getRowHeight()
	{
		return table.getRowHeight();
	}

	/** The named sounds the event can use; none when it has no list. */
	public SoundType[] getSoundTypes(SoundEventType eventType)
	{
		SoundType[] types = soundTypes.get(eventType);
		return types == null ? NO_TYPES : types;
	}
}
