package feature.configure.data_holders;

import java.util.Collection;
import java.util.TreeSet;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import norrivio.algo.Algorithm;

/**
 * A bar that filters by algorithm: its choice lists the algorithms of every exchange that the
 * server reported (ExchangesHandler adds them).
 */
public class FilterBar extends JPanel
{
	private final TreeSet<String> names = new TreeSet<String>();

	private final JComboBox<String> choice = new JComboBox<String>();

	public FilterBar()
	{
		add(choice);
	}

	static void addItems(FilterBar bar, Collection<Algorithm> algorithms)
	{
		for (Algorithm algorithm : algorithms)
		{
			bar.names.add(algorithm.getName());
		}
	}

	/** Shows the names added so far; the chosen one stays chosen while it is still listed. */
	public void update()
	{
		Object selected = choice.getSelectedItem();
		choice.setModel(new DefaultComboBoxModel<String>(names.toArray(new String[0])));
		if (selected != null && names.contains(selected))
		{
			choice.setSelectedItem(selected);
		}
	}
}
