package jalrotor.warning;

import java.awt.Color;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The warning strip of the account window: one line a warning, shown while any warning is on.
 */
public class WarningPanel extends JPanel
{
	private final Map<WarningType, JLabel> warnings = new EnumMap<WarningType, JLabel>(WarningType.class);

	public WarningPanel()
	{
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(BorderFactory.createEmptyBorder(4, 10, 4, 10));
		setVisible(false);
	}

	/** Shows the warning; a warning already shown is not added twice. */
	public void addWarning(WarningType type)
	{
		if (warnings.containsKey(type))
		{
			return;
		}
		JLabel label = new JLabel(type.text());
		label.setForeground(Color.RED.darker());
		warnings.put(type, label);
		add(label);
		refresh();
	}

	public void removeWarning(WarningType type)
	{
		JLabel label = warnings.remove(type);
		if (label != null)
		{
			remove(label);
			refresh();
		}
	}

	private void refresh()
	{
		setVisible(!warnings.isEmpty());
		revalidate();
		repaint();
	}
}
