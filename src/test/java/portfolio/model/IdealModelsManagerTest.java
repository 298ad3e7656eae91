package portfolio.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jalrotor.def.AccountSpec;
import jalrotor.models.AccountModelManager;
import jalrotor.models.Callback;

import jclient.ClientApp;
import jclient.ResponseListener;

import jfix.SessionFixMessage;
import jfix.FixMessageEvent;
import jfix.ModelRequest;

import org.junit.jupiter.api.Test;

class IdealModelsManagerTest
{
	/** Answers the model requests at once, as a server would: models it fails are refused. */
	static class Server extends AccountModelManager
	{
		final List<String> created = new ArrayList<>();
		final Set<String> failing = new HashSet<>();

		Server(ClientApp app)
		{
			super(app.getClientConfig());
		}

		@Override
		public void requestAccounts(String key, Callback<ArrayList<String>> callback)
		{
			callback.execute(new ArrayList<>(Arrays.asList("U1")));
		}

		@Override
		public void createModelFor(AccountSpec spec, Callback<Boolean> callback)
		{
			created.add(spec.getAccount() + "/" + spec.getModel());
			callback.execute(Boolean.TRUE);
		}

		@Override
		public void updateModel(AccountSpec spec, Callback<Boolean> callback)
		{
			callback.execute(!failing.contains(spec.getModel()));
		}
	}

	static class Manager extends IdealModelsManager
	{
		final Server server;
		final List<String> loads = new ArrayList<>();

		Manager(ClientApp app)
		{
			super(app);
			server = new Server(app);
		}

		@Override
		AccountModelManager modelManager()
		{
			return server;
		}

		@Override
		void send(ModelRequest request, ResponseListener listener)
		{
			loads.add(request.toString());
			listener.onResponse(new FixMessageEvent(new SessionFixMessage("")));
		}
	}

	private static Map<String, BootstrapModel> models(String... names)
	{
		Map<String, BootstrapModel> models = new LinkedHashMap<>();
		for (String name : names)
		{
			models.put(name, new BootstrapModel(new AccountSpec("DU1", name), Collections.singleton("EUR.USD")));
		}
		return models;
	}

	@Test
	void accountsLackingTheModelGetItThenTheModelsAreBootstrappedPricedAndLoaded()
	{
		ClientApp app = ClientApp.create();
		app.getCurrencyRates().setRate("EUR", 1.1);
		app.getCurrencyRates().setRate("USD", 1.0);
		Manager manager = new Manager(app);

		manager.start(Collections.singletonMap("GROWTH", new HashSet<>(Arrays.asList("U1", "U2"))), models("GROWTH", "INCOME"));

		assertEquals(Arrays.asList("U2/GROWTH"), manager.server.created);
		assertEquals(2, manager.loads.size());
		assertEquals(1.1, manager.getRate("EUR.USD").getRate(), 1e-9);
		assertTrue(manager.isLoaded());
		assertFalse(manager.isStopped());
	}

	@Test
	void aModelThatFailsToBootstrapAbortsTheRunBeforeAnyLoad()
	{
		Manager manager = new Manager(ClientApp.create());
		manager.server.failing.add("GROWTH");

		manager.start(Collections.<String, Set<String>>emptyMap(), models("GROWTH", "INCOME"));

		assertTrue(manager.isStopped());
		assertTrue(manager.loads.isEmpty());
		assertFalse(manager.isLoaded());
	}
}
