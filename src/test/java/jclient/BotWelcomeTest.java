package jclient;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

import feature.bot.ui.BotWindow;

/**
 * The trading assistant's start offers Welcome and Demo: Welcome is answered by the given
 * greeting (`feature.bot.statemachine.GreetingCommand`), not sent to the language service.
 */
class BotWelcomeTest extends StandInSupport {

	@Test
	void theWelcomeButtonShowsTheGreeting() throws Exception {
		MainFrame frame = logOn();
		JMenuItem item = waitOnEdt(() -> item(frame.getJMenuBar(), "Trading Assistant"));
		runOnEdt(item::doClick);
		BotWindow bot = waitOnEdt(() -> window(BotWindow.class));
		AbstractButton welcome = waitOnEdt(() -> button(bot, "Welcome"));

		runOnEdt(welcome::doClick);

		assertNotNull(waitOnEdt(() -> findAll(bot, JTextComponent.class).stream().filter(t -> !t.isEditable())
				.map(JTextComponent::getText).filter(t -> t.contains("How can I help you?")).findFirst().orElse(null)));
		assertNotNull(waitOnEdt(() -> findAll(bot, JTextComponent.class).stream().filter(t -> !t.isEditable())
				.map(JTextComponent::getText).filter(t -> t.contains("Type \"help\" at anytime")).findFirst().orElse(null)));
		close(bot);
		close(frame);
	}
}
