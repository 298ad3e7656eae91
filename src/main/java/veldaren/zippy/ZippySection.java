package veldaren.zippy;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * A section with a header that opens and closes it: a click on the header toggles whether the
 * content shows. Change listeners hear each change.
 */
public class ZippySection<T extends JComponent> extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The color of the lines between sections. */
	public static final Color BORDER_COLOR = new Color(0xC8, 0xC8, 0xC8);

	private static final String EXPANDED_MARK = "\u25BE ";
	private static final String COLLAPSED_MARK = "\u25B8 ";

	private final EventListenerList changeListeners = new EventListenerList();
	private final JLabel header = new JLabel();
	private String title;
	private final T content;
	private boolean expanded;
	private ZippyHeaderStyle headerStyle = ZippyHeaderStyle.NORMAL;

	public ZippySection(String title, T content, Zippy.ZippyState state) {
		super(new BorderLayout());
		this.title = title;
		this.content = content;
		setOpaque(false);
		header.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		header.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				setExpanded(!isExpanded());
			}
		});
		add(header, BorderLayout.NORTH);
		add(content, BorderLayout.CENTER);
		expanded = state == Zippy.ZippyState.EXPANDED;
		content.setVisible(expanded);
		updateHeader();
	}

	public T getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
		updateHeader();
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		if (this.expanded == expanded) {
			return;
		}
		this.expanded = expanded;
		content.setVisible(expanded);
		updateHeader();
		revalidate();
		repaint();
		ChangeEvent event = new ChangeEvent(this);
		for (ChangeListener listener : changeListeners.getListeners(ChangeListener.class)) {
			listener.stateChanged(event);
		}
	}

	public void setHeaderStyle(ZippyHeaderStyle headerStyle) {
		this.headerStyle = headerStyle;
		updateHeader();
	}

	private void updateHeader() {
		header.setText((expanded ? EXPANDED_MARK : COLLAPSED_MARK) + title);
		if (header.getFont() != null) {
			header.setFont(header.getFont().deriveFont(headerStyle.getFontStyle()));
		}
	}

	public void addChangeListener(ChangeListener listener) {
		changeListeners.add(ChangeListener.class, listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		changeListeners.remove(ChangeListener.class, listener);
	}
}
