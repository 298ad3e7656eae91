package jutils;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** An HTML message with its icon on the left; its links run the mapped actions. */
public class HtmlMessagePane extends JPanel {

	private static final long serialVersionUID = 1L;

	public HtmlMessagePane(String html, Icon icon, Map<String, ActionListener> actions) {
		super(new BorderLayout(10, 0));
		setOpaque(false);
		if (icon != null) {
			JLabel iconLabel = new JLabel(icon);
			iconLabel.setVerticalAlignment(JLabel.TOP);
			add(iconLabel, BorderLayout.WEST);
		}
		HtmlTextPane text = new HtmlTextPane(html, actions, null);
		text.setEditable(false);
		text.setOpaque(false);
		text.setBorder(BorderFactory.createEmptyBorder());
		add(text, BorderLayout.CENTER);
	}
}
