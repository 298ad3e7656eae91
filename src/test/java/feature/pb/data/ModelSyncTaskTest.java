package feature.pb.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import feature.partitions.PartitionModel;

import jalrotor.def.AccountSpec;

import jutils.async.AsyncCallback;

/**
 * A model sync asks for the model's next sync date and saves it, with the last sync and update
 * dates, into the model's properties; without a next sync date it fails and saves nothing.
 */
class ModelSyncTaskTest
{
	private static BacktestingToolTemplate modelTemplate(String model)
	{
		BacktestingToolTemplate template = new BacktestingToolTemplate();
		template.setModel(new PartitionModel(new AccountSpec("DU7310", model), template));
		return template;
	}

	private static AsyncCallback<Boolean> into(AtomicReference<Object> outcome)
	{
		return new AsyncCallback<Boolean>() {
			@Override
			public void onValue(Boolean value)
			{
				outcome.set(value);
			}

			@Override
			public void onError(Throwable t)
			{
				outcome.set(t);
			}
		};
	}

	@Test
	void theSyncDatesAreSavedIntoTheModel() throws Exception
	{
		BacktestingToolTemplate template = modelTemplate("Growth");
		Date next = ModelSync.getSyncDateFormat().parse("20270115");
		PortfolioBuilderApp.getInstance().setNextSyncDate(template, next);

		AtomicReference<Object> outcome = new AtomicReference<Object>();
		new ModelSyncTask(new ModelSync(), template).execute(into(outcome));

		assertEquals(Boolean.TRUE, outcome.get());
		Map<String, String> saved = template.getModel().getProperties();
		assertEquals("20270115", saved.get("InvestmentModelNextSyncDate"));
		assertTrue(saved.containsKey("InvestmentModelLastSyncDate"));
		assertTrue(saved.containsKey("InvestmentModelUpdateDate"));
	}

	@Test
	void withoutANextSyncDateTheSyncFails()
	{
		BacktestingToolTemplate template = modelTemplate("Income");

		AtomicReference<Object> outcome = new AtomicReference<Object>();
		new ModelSyncTask(new ModelSync(), template).execute(into(outcome));

		assertTrue(outcome.get() instanceof Throwable, String.valueOf(outcome.get()));
		assertNull(template.getModel().getProperties().get("InvestmentModelNextSyncDate"));
	}
}
