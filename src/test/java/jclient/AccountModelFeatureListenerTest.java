package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import feature.selector.FeatureFlags;

class AccountModelFeatureListenerTest
{
	private ClientApp app;

	@BeforeEach
	void start()
	{
		app = ClientApp.create();
	}

	@AfterEach
	void stop()
	{
		app.shutdown();
	}

	@Test
	void switchingTheAccountModelFeatureTellsTheAccountModels()
	{
		List<ChangeEvent> events = new ArrayList<ChangeEvent>();
		app.modelManager().addChangeListener(events::add);

		app.getFeatureManager().setEnabled(FeatureFlags.ACCOUNT_MODEL, false);
		app.getFeatureManager().setEnabled(FeatureFlags.ACCOUNT_MODEL, true);

		assertEquals(2, events.size());
		assertEquals(app.modelManager(), events.get(0).getSource());
	}
}
