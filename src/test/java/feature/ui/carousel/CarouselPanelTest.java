package feature.ui.carousel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.bot.statemachine.PredefinedInputs;
import feature.bot.statemachine.commands.IndexListener2;
import feature.bot.statemachine.commands.ListenerHub;
import feature.bot.ui.BotMessageContent;
import feature.bot.ui.CarouselAnswer;
import feature.bot.ui.ContentKeys;

class CarouselPanelTest {

	@Test
	void theTileTheUserPicksIsTheAnswerWhenTheBotMovesOn() throws Exception {
		jclient.ClientApp app = jclient.ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		ListenerHub hub = new ListenerHub(2);
		List<BotMessageContent> pages = hub.snapshot();
		pages.get(0).renderContent(new ContentKeys(List.of(PredefinedInputs.PRESET_INPUT_1), "First"));
		pages.get(1).renderContent(new ContentKeys(List.of(PredefinedInputs.PRESET_INPUT_2), "Second"));
		List<Integer> told = new ArrayList<>();
		hub.getListeners().add(new IndexListener2() {
			@Override
			public void onIndexChanged(int index) {
				told.add(index);
			}

			@Override
			public void onDisable() {
			}
		});
		CarouselAnswer context = new CarouselAnswer();
		CarouselPanel[] panel = new CarouselPanel[1];
		SwingUtilities.invokeAndWait(() -> panel[0] = new CarouselPanel(context, hub));

		List<?> tiles = CarouselPanel.getTiles(panel[0]);
		assertEquals(2, tiles.size());
		CarouselTile second = (CarouselTile) tiles.get(1);
		SwingUtilities.invokeAndWait(() -> second.dispatchEvent(new MouseEvent(second, MouseEvent.MOUSE_RELEASED,
				System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
		assertEquals(List.of(1), told);

		// The bot moves on: the carousel closes with the picked page as the answer.
		hub.markDestroyed();
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(panel[0].isDisabled());
		assertSame(CarouselTile.getButton(second), context.getSelectedButton());
		assertSame(CarouselTile.getContentView(second), context.getSelectedView());
		assertFalse(CarouselTile.isButtonEnabled((CarouselTile) tiles.get(0)));
	}
}
