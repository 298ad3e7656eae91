package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.rss.CopyrightInfo;
import feature.rss.newswire.NewswireSource;
import feature.rss.newswire.SourceCapability;
import feature.rss.newswire.SourcePreference;

import jclient.ClientApp;
import jfix.SettingsUpdate;

/**
 * The news feed of the fundamentals window follows the newswire source that the configuration names.
 */
class NewsFeedViewTest {

	@TempDir
	Path installDir;

	@AfterEach
	void stop() {
		ClientApp.getInstance().shutdown();
		System.clearProperty("jclient.install.dir");
	}

	@Test
	void showsTheSourceTheConfigurationNames() throws Exception {
		System.setProperty("jclient.install.dir", installDir.toString());
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		app.register(feature.font.FontManager.class, new feature.font.FontManager());
		app.getNewswire().setSources(Collections.singletonList(source("BRFG")));
		NewsFeedView[] view = new NewsFeedView[1];
		SwingUtilities.invokeAndWait(() -> view[0] = new NewsFeedView());
		try {
			app.asyncSettings().apply(new SettingsUpdate(NewsFeedView.SOURCE_SETTING, "BRFG"));
			SwingUtilities.invokeAndWait(() -> app.fireConfigurationChanged("Configuration"));
			assertEquals("BRFG", NewsFeedView.sourceId(view[0]));
			assertEquals("BRFG", NewsFeedView.sourceLabel(view[0]).getText());
			assertEquals("", NewsFeedView.statusLabel(view[0]).getText());
		} finally {
			SwingUtilities.invokeAndWait(() -> view[0].destroy());
		}
	}

	private static NewswireSource source(final String code) {
		return new NewswireSource() {
			public String sourceCode() { return code; }
			public boolean isPaid() { return false; }
			public boolean isSubscribed() { return false; }
			public Set<String> serviceId() { return NO_SERVICE_IDS; }
			public CopyrightInfo copyright() { return CopyrightInfo.NONE; }
			public SourcePreference preference() { return SourcePreference.NONE; }
			public boolean isDowJones() { return false; }
			public boolean isSocialSentiment() { return false; }
			public boolean matches(SourceCapability... cap) { return false; }
			public boolean matches(Collection<SourceCapability> cap) { return false; }
		};
	}
}
