package jclient.popup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import javax.swing.JFileChooser;

import jcolumn.Column;

import jutils.Log;

import trader.common.tag.Tag;

/**
 * Saves the settings of the clicked column (id, header, width, alignment) to a properties file
 * that the user chooses.
 */
class SaveColumnItem extends ColumnItemBase
{
	private static final Tag SAVE_COLUMN = new Tag("Save_Column_Settings");

	SaveColumnItem()
	{
		super(SAVE_COLUMN);
	}

	/**
	 * @return the column's settings as properties
	 */
	static Properties settingsOf(Column column)
	{
		Properties p = new Properties();
		p.setProperty("id", Integer.toString(column.getColumnId()));
		p.setProperty("header", column.getDisplayName());
		p.setProperty("width", Integer.toString(column.getWidth()));
		p.setProperty("alignment", Integer.toString(column.getAlignment()));
		return p;
	}

	@Override
	protected void perform(Column column)
	{
		JFileChooser chooser = new JFileChooser();
		if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file = chooser.getSelectedFile();
		try (OutputStream out = new FileOutputStream(file)) {
			settingsOf(column).store(out, column.getDisplayName());
		}
		catch (IOException e) {
			Log.error("saving column settings to " + file + " failed: " + e);
		}
	}
}
