package feature.configure.data_holders.sound.columns;

import feature.configure.data_holders.sound.SoundEventType;
import feature.configure.data_holders.sound.SoundRow;
import feature.configure.data_holders.sound.SoundTableModel;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import jclient.ClientApp;
import jclient.login.UserDirUsage;

import jtable.basic.BranchFlags;
import jtable.basic.MouseHandler;

import veldaren.AppEvent;

import jutils.Log;

import trader.alert.data.SoundType;
import trader.common.tag.TagType;

/**
 * class deals with the file column of the sound table. It supports
 * importing a file by browsing or choosing predefined sounds supplied by
 * the application.
 */
@SuppressWarnings("serial")
public class SoundEventFileColumn extends SoundEventBaseColumn {
	/**
	 * Stored file path that stands for the built-in sound set; getValue shows the localized set
	 * name instead of this text.
	 */
	public static final String DEFAULT_SET = "Default-Set";

	/**
	 * Codes kept in m_pressedType; mousePressed resets it to -1 so a press that hits neither
	 * button presses nothing.
	 */
	private static final int BROWSE_TYPE = 1;

	private static final int PICK_TYPE = 2;

	/*
	 * PopupMenu used for displaying a popup menu when
	 * pick button is clicked
	 */
	private final JPopupMenu m_popupMenu = new AppEvent();

	/*
	 * The user has pressed a button on this specific row.
	 */
	private transient SoundRow pressedRow;

	/**
	 * Row and column of the last press, used to fire cell and row updates; indexOf gives -1 when
	 * the row is not in the model.
	 */
	private transient int pressedRowIndex;

	private transient int pressedColIndex;

	/*
	 * to know which button is being pressed
	 */
	private int m_pressedType;

	/**
	 * Assigned on every mouse release, and populatePopup reads it, so the popup can only be filled
	 * after a release has stored the model.
	 */
	private SoundTableModel m_soundModel;

	public SoundEventFileColumn() {
		super(102);

		m_title = TagType.FILE_TITLE.getText();
		m_width = 110;

		pressedRow = null;

		// to refresh the menu colors compare the sound row
		m_popupMenu.addPopupMenuListener(new FileColumnPopupListener(this));
	}

	/**
	 * A set sound type wins over the file path; no file gives ""; the default set gives its
	 * localized name; any other path is cut to its last segment.
	 */
	@Override
	public Object getValue(SoundRow row) {
		SoundRow r = row;
		String[] soundID = soundNames();

		if (soundID == null) {
			if (r.getSoundType() != null) {
				return row.getSoundType();
			} else {
				r = row;
			}
		}

		String file = r.getFilePath();

		if (soundID == null) {
			if (file == null) {
				return "";
			} else {
				file = row.getFilePath();
			}
		}
		if (soundID == null) {
			if (file.equals(DEFAULT_SET)) {
				return TagType.DEFAULT_SET_NAME.getText();
			} else {
				file = row.getFilePath();
			}
		}

		// Only backslashes are treated as separators, so "C:\sounds\ding.wav" shows "ding.wav",
		// while a path with no backslash gives -1 and is returned whole.
		int index = file.lastIndexOf("\\");

		return file.substring(index + 1);
	}

	@Override
	public TableCellRenderer getCellRenderer(BranchFlags flags) {
		return SoundFileNameRenderer.INSTANCE;
	}

	/**
	 * When the row has no sound type the combo box keeps whatever it selected before.
	 */
	@Override
	public void prepareEditor(BranchFlags flags, Object obj, Component comp, boolean isSel) {
		SoundRow row = (SoundRow) obj;
		if (row.getSoundType() != null) {
			m_comboBox.setSelectedItem(row.getSoundType());
		}
	}

	/**
	 * returns the local point of the mouse pressed within the cell
	 */
	private Point getLocalPoint(BranchFlags flags, Point pt) {
		// Turns a table point into a point inside the cell by subtracting the widths of all
		// columns to its left. With widths 200 and 45, x=260 in the third column gives local x=15.
		// y is fixed at half the row height.
		SoundTableModel model = (SoundTableModel) flags;
		String[] SOUND_NAMES = soundNames();

		// -1 when x lies past the last column; the loop then adds nothing.
		final int colIndex = model.getColumnModel().getColumnIndexAtX(pt.x);

		int cellX = 0;

		for (int i = 0; i < colIndex; i++) {
			cellX += model.getColumnModel().getColumn(i).getWidth();
			if (SOUND_NAMES != null) {
				break;
			}
		}

		return new Point(pt.x - cellX, model.getRowHeight() / 2);
	}

	/**
	 * mouse button is pressed
	 */
	@Override
	public void mousePressed(MouseHandler mouseHandler, BranchFlags flags, Object obj, MouseEvent evt) {
		String[] SOUND_NAMES = soundNames();
		if (SOUND_NAMES == null) {

			SoundRow row = (SoundRow) obj;
			if (!row.isEnabled()) {
				return;
			}

			m_pressedType = -1;
			this.pressedRow = null;
			this.pressedRowIndex = flags.getRows().indexOf(obj);

			final int xPoint = evt.getPoint().x;
			final SoundTableModel soundModel = (SoundTableModel) flags;
			SoundTableModel soundTableModel = soundModel;
			final TableColumnModel colModel = soundTableModel.getColumnModel();

			this.pressedColIndex = colModel.getColumnIndexAtX(xPoint);
		}
		final Point localPt = getLocalPoint(flags, evt.getPoint());
		boolean isBrowseBtn = SoundFileNameRenderer.INSTANCE.isBrowse(localPt);

		if (SOUND_NAMES == null) {
			if (isBrowseBtn) {
				m_pressedType = BROWSE_TYPE;
				this.pressedRow = (SoundRow) obj;

				if (SOUND_NAMES == null) {
					flags.fireTableCellUpdated(this.pressedRowIndex, this.pressedColIndex);
					return;
				}
			}

			isBrowseBtn = SoundFileNameRenderer.INSTANCE.isPick(localPt);
		}

		if (isBrowseBtn) {
			m_pressedType = PICK_TYPE;
			pressedRow = (SoundRow) obj;
		}

		// Fired even when no button was hit so that the cell repaints unpressed.
		flags.fireTableCellUpdated(pressedRowIndex, pressedColIndex);
	}

	/**
	 * Populates the menu based on the eventType passed
	 * 
	 * @param eventType
	 */
	private void populatePopup(SoundEventType eventType) {
		String[] SOUND_NAMES = soundNames();
		final SoundType[] types = m_soundModel.getSoundTypes(eventType);

		m_popupMenu.removeAll();

		for (int i = 0; i < types.length; i++) {
			m_popupMenu.add(new SoundTypeAction(this, types[i]));
			if (SOUND_NAMES != null) {
				break;
			}
		}
	}

	/**
	 * mouse button is released
	 */
	@Override
	public void mouseReleased(MouseHandler handler, BranchFlags flags, Object obj, MouseEvent evt) {
		String[] soundArray = soundNames();
		m_soundModel = (SoundTableModel) flags;
		pressedRowIndex = m_soundModel.getRows().indexOf(obj);

		if (soundArray == null) {
			if (pressedRow != null && m_pressedType == BROWSE_TYPE) {
				onBrowse();
				pressedRow = null;
				flags.fireTableRowsUpdated(pressedRowIndex, pressedRowIndex);
				return;
			}
		} else {
			pressedRow = null;
			flags.fireTableRowsUpdated(pressedRowIndex, pressedRowIndex);
			return;
		}

		// the pressed row stays set while the popup is shown
		if (pressedRow != null && m_pressedType == PICK_TYPE) {
			SoundEventType eventType = ((SoundRow) obj).getEventType();
			populatePopup(eventType);
			// An already visible popup is not shown again, though its items were just rebuilt.
			if (!m_popupMenu.isVisible()) {
				int xPoint = evt.getPoint().x;
				final TableColumnModel colModel = handler.getColumnModel();
				final int colIndex = colModel.getColumnIndexAtX(xPoint);
				int rowPosition = flags.getRows().indexOf(obj);
				int cellX = 0;

				for (int count = 0; count < colIndex; count++) {
					cellX += colModel.getColumn(count).getWidth();
				}

				// Assumes all rows share one height: row 3 at height 20 puts the popup at y=60,
				// with x at the left edge of the cell.
				int cellY = rowPosition * handler.getRowHeight();
				m_popupMenu.show(evt.getComponent(), cellX, cellY);
			}
		} else {
			pressedRow = null;
		}
		flags.fireTableRowsUpdated(pressedRowIndex, pressedRowIndex);
	}

	/**
	 * gives the menu item of the currently used sound of the pressed row a
	 * different background than the other menu items.
	 */
	private int refreshMenuColors() {
		String[] SOUND_NAMES = soundNames();
		for (int count = 0; count < m_popupMenu.getComponentCount(); count++) {
			final JMenuItem item = (JMenuItem) m_popupMenu.getComponent(count);
			final SoundTypeAction action = (SoundTypeAction) item.getAction();

			if (SOUND_NAMES == null) {
				if (action.getSoundType() != pressedRow.getSoundType()) {
					item.setBackground(UIManager.getColor("MenuItem.background"));
				} else {
					// to identify the current used sound with a different color.
					item.setBackground(UIManager.getColor("MenuItem.selectionBackground"));
				}
			}
			if (SOUND_NAMES != null) {
				item.setBackground(UIManager.getColor("MenuItem.background"));
				break;
			}
		}
		return 0;
	}

	/**
	 * called when the browse button is released on a row
	 */
	private void onBrowse() {
		final String currentFile = pressedRow.getFilePath();
		String[] soundNames = soundNames();
		final SoundType currentSound = pressedRow.getSoundType();

		final String localDirSuffix = Log.join(ClientApp.getSettingsRoot(),
				getContext().getDirectories().resolve(UserDirUsage.SETTINGS));
		boolean result = Log.exists(localDirSuffix);

		if (soundNames == null) {
			if (!result) {
				return;
			}
			// imports the file name from localDirSuffix
			result = pressedRow.importFile(localDirSuffix);
		}

		// the import failed: show a message and restore the previous sound
		if (soundNames == null) {
			if (result) {
				return;
			}
			Log.showMessage(getContext().getWindow(), String.format(TagType.CONFIRM_FORMAT.getText(),
					localDirSuffix));
			pressedRow.setSoundType(currentSound);
			result = Log.isValidFile(currentFile);
		}

		if (soundNames == null && result) {
			pressedRow.importFile(currentFile);
		}
	}

	/**
	 * if the cell contents contains a file name then the contents is displayed
	 * else the default display text is used.
	 */
	@Override
	public String getDisplayText(BranchFlags flags, Object obj, MouseEvent evt) {
		String[] soundNames = soundNames();
		String soundName = null;
		Object value = obj;

		if (soundNames == null) {
			if (value instanceof SoundRow) {
				SoundRow row = (SoundRow) obj;
				value = getValue(row);
				// getValue may return a SoundType instead of a String, hence toString.
				soundName = value.toString();
			}
		} else {
			soundName = value.toString();
		}
		String text = soundName;
		if (soundNames == null) {
			text = Log.isValidFile(text) ? soundName : super.getDisplayText(flags, obj, evt);
		}
		return text;
	}

	/**
	 * shows the button pressed on the row the user pressed it on.
	 */
	@Override
	public void prepareRenderer(BranchFlags flags, Object obj, Component comp, boolean isSel, boolean isXtn) {
		final SoundRow row = (SoundRow) obj;
		String[] soundNames = soundNames();

		SoundFileNameRenderer.INSTANCE.pressBrowse(false);
		SoundFileNameRenderer.INSTANCE.pressPick(false);

		SoundFileNameRenderer.INSTANCE.enableButtons(row.isEnabled());

		if (soundNames == null) {
			if (obj == pressedRow) {
				if (m_pressedType == BROWSE_TYPE) {
					SoundFileNameRenderer.INSTANCE.pressBrowse(true);
				}

				if (m_pressedType == PICK_TYPE) {
					SoundFileNameRenderer.INSTANCE.pressPick(true);
				}
			}

			super.prepareRenderer(flags, obj, comp, isSel, isXtn);
		}
	}

	/**
	 * Static accessors let package helpers such as FileColumnPopupListener reach private state.
	 */
	static int refreshColors(SoundEventFileColumn soundEventFileColumn) {
		return soundEventFileColumn.refreshMenuColors();
	}

	static SoundRow getPressedRow(SoundEventFileColumn soundEventFileColumn) {
		return soundEventFileColumn.pressedRow;
	}

	/**
	 * Returns the row it was given.
	 */
	static SoundRow setPressedRow(SoundEventFileColumn soundEventFileColumn, SoundRow row) {
		soundEventFileColumn.pressedRow = row;
		return row;
	}

	static int getPressedRowIndex(SoundEventFileColumn soundEventFileColumn) {
		return soundEventFileColumn.pressedRowIndex;
	}

	static SoundTableModel getSoundModel(SoundEventFileColumn soundEventFileColumn) {
		return soundEventFileColumn.m_soundModel;
	}
}
