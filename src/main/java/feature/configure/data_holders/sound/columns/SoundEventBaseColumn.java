package feature.configure.data_holders.sound.columns;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import feature.configure.data_holders.sound.SoundRow;
import feature.configure.data_holders.sound.SoundTableModel;

import jclient.login.UserDirUsage;

import jtable.basic.BranchFlags;
import jtable.basic.IColumn;
import jtable.basic.TextRenderer;

/**
 * The common part of the sound table's columns: the title, width, alignment and editor that each
 * column sets up, the text of a row's value, and the place (directories and window) the columns
 * work in.
 */
public abstract class SoundEventBaseColumn implements IColumn<Object, Object, Object, Object>
{
	/**
	 * Shared by every column. A non-null value switches the columns onto their alternate branches;
	 * it stays null unless setCache is called.
	 */
	private static String[] cache;

	private final int id;
	protected String m_title;
	protected int m_width;
	protected JComboBox m_comboBox;
	protected TableCellEditor m_cellEditor;
	protected int m_alignment = SwingConstants.LEFT;

	protected SoundEventBaseColumn(int id)
	{
		this.id = id;
	}

	public static String[] soundNames()
	{
		return cache;
	}

	public static void setCache(String[] names)
	{
		cache = names;
	}

	public int getId()
	{
		return id;
	}

	public abstract Object getValue(SoundRow row);

	@Override
	public String getHeaderText()
	{
		return m_title;
	}

	@Override
	public int getWidth()
	{
		return m_width;
	}

	public int getColumnWidth()
	{
		return m_width;
	}

	public boolean isSortable()
	{
		return false;
	}

	/** The text of the row's value, or of the object itself when it is no row. */
	public String getDisplayText(BranchFlags flags, Object obj, MouseEvent evt)
	{
		Object value = obj instanceof SoundRow ? getValue((SoundRow) obj) : obj;
		return value == null ? "" : value.toString();
	}

	public TableCellRenderer getCellRenderer(BranchFlags flags)
	{
		return TextRenderer.DEFAULT;
	}

	@Override
	public TableCellRenderer getRenderer(BranchFlags table)
	{
		return getCellRenderer(table);
	}

	@Override
	public void prepareRenderer(BranchFlags flags, Object obj, Component comp, boolean isSel, boolean hasFocus)
	{
		if (comp instanceof JLabel)
		{
			JLabel label = (JLabel) comp;
			label.setText(getDisplayText(flags, obj, null));
			label.setHorizontalAlignment(m_alignment);
		}
	}

	/** A click edits the cell only in a column that has an editor. */
	public boolean acceptsClick(SoundTableModel model, MouseEvent evt)
	{
		return m_cellEditor != null;
	}

	@Override
	public boolean isEditable(BranchFlags flags, Object row)
	{
		return m_cellEditor != null && row instanceof SoundRow && ((SoundRow) row).isEnabled();
	}

	@Override
	public TableCellEditor getEditor(BranchFlags table, Object row)
	{
		return m_cellEditor;
	}

	protected ColumnContext getContext()
	{
		return ColumnContext.INSTANCE;
	}

	/** Where the columns work: the user's directories and the window the table is in. */
	protected static final class ColumnContext
	{
		static final ColumnContext INSTANCE = new ColumnContext();
		private final Directories directories = new Directories();

		public Directories getDirectories()
		{
			return directories;
		}

		/** The active window, which dialogs of the columns are placed over. */
		public Window getWindow()
		{
			return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		}
	}

	/** The user directories by use, as folders under the settings root. */
	protected static final class Directories
	{
		public String resolve(UserDirUsage usage)
		{
			return usage.name().toLowerCase(Locale.ROOT);
		}
	}
}
