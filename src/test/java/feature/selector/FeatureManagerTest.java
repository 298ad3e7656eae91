package feature.selector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class FeatureManagerTest {

	@Test
	void featuresSwitchedInABatchAreToldOnceAtItsEnd() {
		FeatureManager manager = new FeatureManager();
		List<String> told = new ArrayList<String>();
		manager.addListener(new ViewChangeListener() {
			@Override
			public void onChanged(FeatureEvent event) {
				told.add(event.getFeature().getName());
			}
		});

		manager.begin();
		manager.getFeatures().getFeature(FeatureFlags.ALGO).setEnabled(true);
		manager.getFeatures().getFeature(FeatureFlags.ALGO).setEnabled(false);
		manager.getFeatures().getFeature(FeatureFlags.ALGO).setEnabled(true);
		manager.getFeatures().getFeature(FeatureFlags.WSH).setEnabled(true);
		assertTrue(told.isEmpty());
		manager.end();

		assertEquals(List.of("ALGO", "WSH"), told);
		assertTrue(manager.isEnabled(FeatureFlags.ALGO));
	}

	@Test
	void aListenerOfOneFeatureIsToldThroughTheMethodItOverrides() {
		FeatureManager manager = new FeatureManager();
		List<Integer> ids = new ArrayList<Integer>();
		FeatureSubscription subscription = manager.subscribe(FeatureFlags.SLB_DASHBOARD, new ViewChangeListener() {
			@Override
			public void onEvent(SelectorListener event) {
				ids.add(event.getId());
			}
		});

		manager.setEnabled(FeatureFlags.SLB_DASHBOARD, true);
		manager.setEnabled(FeatureFlags.WSH, true);
		manager.setEnabled(FeatureFlags.SLB_DASHBOARD, false);
		subscription.cancel();
		manager.setEnabled(FeatureFlags.SLB_DASHBOARD, true);

		assertEquals(List.of(FeatureEvent.ENABLED, FeatureEvent.DISABLED), ids);
	}

	@Test
	void anActionRunsOnlyWhileTheFeatureItIsRegisteredUnderIsOn() {
		FeatureManager manager = new FeatureManager();
		FeatureSelection selection = manager.getSelectionCallback();
		FeatureRegistry.register(GuardedAction.class, FeatureFlags.SCALE_TRADER);

		assertFalse(selection.isAllowed(new GuardedAction(), null));
		assertEquals("SCALE_TRADER", selection.getFeatureKey(GuardedAction.class, null));
		assertTrue(selection.isAllowed(new Object(), null));
		assertNull(selection.getFeatureKey(Object.class, null));

		manager.setEnabled(FeatureFlags.SCALE_TRADER, true);
		assertTrue(selection.isAllowed(new GuardedAction(), null));
	}

	@Test
	void aFeatureNeverSwitchedOrClearedHasItsDefault() {
		FeatureManager manager = new FeatureManager();
		assertTrue(manager.registry().isEnabled(FeatureFlags.COLUMN_MENU.key()));
		assertFalse(manager.registry().isEnabled(FeatureFlags.VIEW_MODE.key()));
		assertFalse(manager.registry().isEnabled("NO_SUCH_FEATURE"));

		manager.setEnabled(FeatureFlags.COLUMN_MENU, false);
		assertFalse(manager.registry().isEnabled(FeatureFlags.COLUMN_MENU.key()));
		manager.clearFeature(FeatureFlags.COLUMN_MENU);

		assertTrue(manager.isEnabled(FeatureFlags.COLUMN_MENU));
	}

	private static class GuardedAction {
	}
}
