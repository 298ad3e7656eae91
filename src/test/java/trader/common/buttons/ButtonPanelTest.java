package trader.common.buttons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;

import org.junit.jupiter.api.Test;

import jclient.ApplicationMode;
import jclient.ClientApp;
import pelbetec.HotkeyAction;
import trader.configuration.data.button.ButtonsMgr;
import trader.configuration.data.button.ConfigurableButton;
import trader.configuration.data.button.ConfigurablePresentation;

class ButtonPanelTest
{
	@Test
	void aConfiguredButtonRunsItsHotkeyActionWithItselfAsTheSource()
	{
		final List<Component> sources = new ArrayList<Component>();
		HotkeyAction cancel = new HotkeyAction("Cancel", ApplicationMode.TRADING) {
			@Override
			public void takeAction(ClientApp app, Component source) {
				sources.add(source);
			}
		};
		ButtonsMgr manager = new ButtonsMgr();
		manager.getButtons().add(new ConfigurableButton(new ConfigurablePresentation(), cancel));

		ButtonPanel panel = new ButtonPanel(null, manager, BoxLayout.X_AXIS, null);
		assertEquals(1, panel.getComponentCount());
		JButton button = (JButton) panel.getComponent(0);
		assertEquals(cancel.getDisplayName(), button.getText());

		button.doClick(0);
		assertEquals(1, sources.size());
		assertSame(button, sources.get(0));

		JButton tool = (JButton) ((java.awt.Container) ToolbarButtons.create(panel)).getComponent(0);
		tool.doClick(0);
		assertSame(tool, sources.get(1));
	}
}
