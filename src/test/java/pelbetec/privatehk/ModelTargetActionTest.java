package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvalio.ComponentTab;

import feature.calendars.StreetCalendarContent;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;

import jcolumn.portfolio.TargetValue;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;

import trader.tab.TabEvent;
import trader.tab.TabManager;
import trader.tab.TabPlacement;

/**
 * The model target simulation: the targets typed in are set on, or removed from, the model
 * selected in the page, and the model targets are saved.
 */
class ModelTargetActionTest
{
	private final List<String> output = new CopyOnWriteArrayList<String>();

	@TempDir
	File dir;

	@AfterEach
	void tearDown()
	{
		PrivateHotkeyAction.setOutput(null);
	}

	@Test
	void theTypedTargetsChangeTheSelectedModelAndAreSaved() throws Exception
	{
		File file = new File(dir, "targets.properties");
		Files.write(file.toPath(), "GROWTH.1001=5%\nGROWTH.1002=10\n".getBytes(StandardCharsets.ISO_8859_1));
		SwingUtilities.invokeAndWait(() -> {
			ClientApp app = ClientApp.create();
			belvalio.Settings settings = new belvalio.Settings();
			app.register(belvalio.Settings.class, settings);
			app.register(TabManager.class, new TabManager());
			settings.getWorkspaces().applyFontSettings(app);
			app.register(ClientApp.ModelManager.class, new ClientApp.ModelManager(file));

			JPanel page = new JPanel();
			AccountSpec model = new AccountSpec("DU100001", "GROWTH");
			ComponentTab tab = new ComponentTab(new StreetCalendarContent(), "models", page) {
				@Override
				public SelectionProvider getSelectionProvider() {
					SelectionProvider provider = this;
					return new SelectionProvider() {
						@Override
						public SelectionItem[] getSelections() {
							return new SelectionItem[] { new SelectionItem(null, null, model, provider) };
						}
					};
				}
			};
			TabEvent book = new TabEvent(app, null);
			book.addTab(tab, TabPlacement.DEFAULT);
			book.getContentPane().add(page);
			book.pack();

			SimulationMgr mgr = new SimulationMgr();
			mgr.initialize();
			PrivateHotkeyAction action = mgr.getAction("Model target action");
			assertTrue(action instanceof ModelTargetAction);
			PrivateHotkeyAction.setOutput(output::add);
			action.setArgument("+1003=2.5%|-1002|+1001=7");
			action.takeAction(app, page);

			Map<String, TargetValue> targets = app.getModelManager().getModels().find("GROWTH").getTargets();
			assertEquals(Map.of("1001", TargetValue.parse("7"), "1003", TargetValue.parse("2.5%")), targets, output.toString());
			assertEquals(targets, new ClientApp.ModelManager(file).getModels().find("GROWTH").getTargets());
			tab.dispose(book);
			book.dispose();
		});
	}
}
