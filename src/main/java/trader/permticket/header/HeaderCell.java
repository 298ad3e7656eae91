package trader.permticket.header;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * A cell of a ticket header that holds one component, e.g. an embedded ticket; the components
 * inside it find what it holds through content.
 */
public class HeaderCell extends JPanel
{
	public final Component content;

	public HeaderCell(Component content)
	{
		super(new BorderLayout());
		this.content = content;
		setOpaque(false);
		add(content, BorderLayout.CENTER);
	}
}
