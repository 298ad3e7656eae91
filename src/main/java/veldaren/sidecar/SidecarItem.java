package veldaren.sidecar;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * An entry of a sidecar: what it shows, in the item container of its section, or the row a
 * sidecar is opened from. Clicking it tells its listeners; an entry that is not editable shows
 * its content as it stands.
 */
public class SidecarItem extends JPanel {

	private static final long serialVersionUID = 1L;

	private final SidecarItemContainer container;
	private final List<ActionListener> listeners = new CopyOnWriteArrayList<ActionListener>();
	private boolean editable = true;

	public SidecarItem(SidecarItemContainer container, JComponent content) {
		super(new BorderLayout());
		this.container = container;
		setOpaque(false);
		if (content != null) {
			add(content, BorderLayout.CENTER);
		}
		addMouseListener(new ClickForwarder());
	}

	/** An entry with nothing to show of its own: the row a sidecar is opened from. */
	protected SidecarItem() {
		this(null, null);
	}

	/** The container the item belongs to, or null for a row's item. */
	public SidecarItemContainer getContainer() {
		return container;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void addListener(ActionListener listener) {
		listeners.add(listener);
	}

	/** Tells the listeners that the item was chosen. */
	protected void fireChosen() {
		ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "chosen");
		for (ActionListener listener : listeners) {
			listener.actionPerformed(event);
		}
	}

	private class ClickForwarder extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {
			fireChosen();
		}
	}
}
