package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.junit.jupiter.api.Test;

class ActionToolTipButtonTest
{
	@Test
	void theActionTextBecomesTheToolTipInsteadOfTheLabel()
	{
		Action action = new AbstractAction( "Refresh")
		{
			@Override public void actionPerformed( ActionEvent e) {}
		};
		ActionToolTipButton button = new ActionToolTipButton( action);
		assertNull( button.getText());
		assertEquals( "Refresh", button.getToolTipText());
		action.putValue( Action.NAME, "Reload");
		assertNull( button.getText());
		assertEquals( "Reload", button.getToolTipText());
	}
}
