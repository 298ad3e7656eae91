package elrelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jclient.ClientAction;
import jclient.ClientApp;
import jclient.ContractLookup;
import jclient.DialogContext;
import jclient.Messenger;
import jclient.ResultSink;
import jclient.SymbolAddPanel;

import jfix.SecurityType;

class DefinitionRegistrationTest
{
	/** Keeps the lists that reach the dialog. */
	private static final class ShownLists implements DialogView
	{
		final List<DefinitionList> shown = new ArrayList<>();

		@Override public Window getWindow() { return null; }
		@Override public void show( Messenger messenger, DefinitionList definitions, ResultSink sink) { shown.add( definitions); }
		@Override public void show( ClientAction action, DefinitionList definitions, DialogContext context) { shown.add( definitions); }
	}

	@BeforeAll
	static void knownContracts()
	{
		ClientApp.create();
		known( 880101, "DRGOPT", SecurityType.OPT);
		known( 880102, "DRGCASH", SecurityType.CASH);
	}

	private static void known( int conid, String symbol, SecurityType type)
	{
		BatchDefinition definition = new BatchDefinition();
		definition.setConid( conid);
		definition.setSymbol( symbol);
		definition.setSecurityType( type);
		ContractLookup.getInstance().fromDefinition( definition);
	}

	private static SymbolAddPanel panel( String symbol)
	{
		SymbolAddPanel panel = new SymbolAddPanel();
		panel.setSymbol( symbol);
		panel.setSecType( SecurityType.STK);
		return panel;
	}

	@Test
	void stockStepsToTheOptionsThatAreKnown()
	{
		SymbolAddPanel panel = panel( "DRGOPT");
		ShownLists view = new ShownLists();
		new DefinitionRegistration( panel, null, view).advanceRegistration();
		assertSame( SecurityType.OPT, panel.getSecType());
		assertEquals( 1, view.shown.size());
		assertEquals( 880101, view.shown.get( 0).get( 0).getConid());
	}

	@Test
	void typesWithoutDefinitionsAreSkippedUntilOneIsFound()
	{
		SymbolAddPanel panel = panel( "DRGCASH");
		ShownLists view = new ShownLists();
		new DefinitionRegistration( panel, null, view).advanceRegistration();
		assertSame( SecurityType.CASH, panel.getSecType());
		assertEquals( 1, view.shown.size());
		assertEquals( 880102, view.shown.get( 0).get( 0).getConid());
	}
}
