package jalrorio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import elrelin.OrderDefinition;
import jalrorio.strategy.ParamMap;
import jalrorio.strategy.Strategy;

class StrategyParamsPanelTest
{
	private static <T extends Component> T find( Container parent, Class<T> type)
	{
		for (Component c : parent.getComponents())
		{
			if (type.isInstance( c) && !(c instanceof ParamNumberField))
			{
				return type.cast( c);
			}
			if (c instanceof Container)
			{
				T found = find( (Container) c, type);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	@Test
	void editorsAndParametersFollowEachOtherUntilTheNextRebuild() throws Exception
	{
		SwingUtilities.invokeAndWait( () -> {
			ParamMap params = new ParamMap();
			params.put( "Note", "first");
			params.put( "Side", new ChoiceParam( new Object[] { "Buy", "Sell" }, "Buy"));
			StrategyParamsPanel panel = new StrategyParamsPanel();

			panel.rebuild( new Strategy( "Spread", params), null);
			JTextField note = find( panel, JTextField.class);
			JComboBox side = find( panel, JComboBox.class);

			assertEquals( 2, panel.getComponentCount());
			note.setText( "typed");
			assertEquals( "typed", params.get( "Note"));
			side.setSelectedItem( "Sell");
			assertEquals( "Sell", params.get( "Side").toString());
			params.put( "Note", "from the strategy");
			assertEquals( "from the strategy", note.getText());

			panel.rebuild( new Strategy( "Other", new ParamMap()), null);
			params.put( "Note", "after rebuild");
			assertEquals( "from the strategy", note.getText());
		});
	}

	@Test
	void anOrderShowsOnlyTheParametersItTakes() throws Exception
	{
		SwingUtilities.invokeAndWait( () -> {
			ParamMap params = new ParamMap();
			params.put( "Note", "n");
			params.put( "Ratio", Double.valueOf( 1.5));
			StrategyParamsPanel panel = new StrategyParamsPanel();

			panel.rebuild( new Strategy( "Spread", params), new OrderDefinition( "Ratio"));

			assertEquals( 1, panel.getComponentCount());
		});
	}
}
