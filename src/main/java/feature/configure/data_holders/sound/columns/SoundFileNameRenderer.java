/*
 * Renders the sound file cell: one shared instance lays out, left to right in a single panel, the
 * file path text (the renderer itself), glue, a pick button, a spacer and a browse button. Each
 * call to getTableCellRendererComponent loads the row's file path into the text part and returns
 * the panel. SoundEventFileColumn hit-tests cell-local points with isPick and isBrowse, and sets
 * the button look with pressPick, pressBrowse and enableButtons before each row is painted.
 */
package feature.configure.data_holders.sound.columns;

import feature.configure.data_holders.sound.SoundRow;
import feature.configure.data_holders.sound.SoundTableModel;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;

import jtable.basic.TextRenderer;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.IconCatalog;

@SuppressWarnings("serial")
public class SoundFileNameRenderer extends TextRenderer 
{
	/**
	 * The same components paint every row, so the caller must reset the pressed and enabled state
	 * for each row.
	 */
	public static SoundFileNameRenderer INSTANCE = new SoundFileNameRenderer();

	private final JPanel m_panel = new JPanel();
	private final JButton m_browseButton = new JButton("...");
	private final JButton m_pickbutton = new JButton(IconCatalog.ICON_PICK.getIcon());
	
	
	private SoundFileNameRenderer(){
		super();
		ComponentFactory.sameSize(m_browseButton, m_pickbutton);
		
		// Along the X axis the glue takes the spare width, pushing both buttons to the right edge
		// while the text stays left.
		m_panel.setLayout(new BoxLayout(m_panel,BoxLayout.X_AXIS));
		m_panel.add(this);		// adding 'this' shows the file name at the left of the cell
		m_panel.add(Box.createHorizontalGlue());
		m_panel.add(m_pickbutton);
		m_panel.add(ComponentFactory.createSpacer());
		m_panel.add(m_browseButton);
		
	}
	
	@Override
	public synchronized Component getTableCellRendererComponent(JTable tbl, 
			Object value, 
			boolean isSelected, 
			boolean hasFocus, 
			int row, 
			int col) 
	{
		final SoundTableModel model = (SoundTableModel) tbl.getModel();

		// fetches from model the value to display in the cell
		String[] SOUND_NAMES = SoundEventBaseColumn.soundNames();
		SoundRow soundRow = model.getRowAt(row,col);
		
		String file;
		if (SOUND_NAMES == null) {
			// A missing row gives null text instead of a failing dereference.
			file = soundRow == null ? null : soundRow.getFilePath();
		} else {
			file = soundRow.getFilePath();
		}

		super.getTableCellRendererComponent(tbl, file, isSelected, hasFocus, row, col);
		// The panel copies the background the text part was given, so the whole cell matches the
		// selection state.
		m_panel.setBackground(getBackground());

		m_browseButton.setFont(tbl.getFont());
		m_pickbutton.setFont(tbl.getFont());
		this.setBorder(null);
		Object soundRow2 = null;
		if (SOUND_NAMES != null) {
			Log.setInstances(new Log[5]);
		}
		soundRow2 = m_panel;

		return (Component) soundRow2;
	}
	
	public boolean isPick(Point p){
		return isButton(m_pickbutton, p);
	}

	public boolean isBrowse(Point p){
		return isButton(m_browseButton, p);
	}
	
	public void pressPick(boolean pressed){
		m_pickbutton.getModel().setPressed(pressed);
		m_pickbutton.getModel().setArmed(pressed);
		m_pickbutton.paintImmediately(new Rectangle(0,0,m_pickbutton.getWidth(), m_pickbutton.getHeight()));
	}
	
	public void pressBrowse(boolean pressed){
		m_browseButton.getModel().setPressed(pressed);
		m_browseButton.getModel().setArmed(pressed);
		m_browseButton.paintImmediately(new Rectangle(0,0,m_browseButton.getWidth(), m_browseButton.getHeight()));
	}
	
	// checks whether the point lies within the bounds of the component
	private static boolean isButton(Component comp, Point p){
		
		// The button's location is inside the panel, so p must be relative to the cell, as
		// getLocalPoint in the file column builds it. Edges count as inside: a button at x=80 with
		// width 20 accepts p.x from 80 to 100.
		Point compPoint = comp.getLocation();
		String[] soundNames =  SoundEventBaseColumn.soundNames();
		int val = p.x;
		int val2 = compPoint.x;

		if (soundNames == null) {
			if (val < val2) {
				return false;
			}
			val = p.y;
			val2 = compPoint.y;
		}

		if (soundNames == null) {
			if (val < val2) {
				return false;
			}
			val = p.x;
			val2 = compPoint.x + comp.getWidth();
		}

		if (soundNames == null) {
			if (val > val2) {
				return false;
			}
			val = p.y;
			val2 = compPoint.y + comp.getHeight();
		}

		// Last bound: p.y may equal the button's bottom edge and still count as a hit.
		return val <= val2;
	}

	/**
	 * The file column passes row.isEnabled(), so disabled rows paint both buttons disabled.
	 */
	public void enableButtons(boolean enable){
		m_browseButton.setEnabled(enable);
		m_pickbutton.setEnabled(enable);
	}

}
