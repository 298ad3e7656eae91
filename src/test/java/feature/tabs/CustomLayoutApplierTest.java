package feature.tabs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import belvalio.Settings;
import belvalio.WindowConfiguration;

import jclient.ClientApp;

import jcolumn.Layout;

import mivalia.parser.XmlElement;

import trader.qx.QuoteMatrixContent;

class CustomLayoutApplierTest
{
	@Test
	void onlyTheMatrixWaitingForTheLayoutGetsIt()
	{
		ClientApp app = ClientApp.create();
		Settings settings = new Settings();
		app.register(Settings.class, settings);
		app.getLayouts().add(new Layout("Bonds"));
		QuoteMatrixContent waiting = new QuoteMatrixContent();
		waiting.setLayoutName("CreateCustom_Layout_1");
		QuoteMatrixContent other = new QuoteMatrixContent();
		other.setLayoutName("Quote Matrix");
		WindowConfiguration window = new WindowConfiguration();
		window.addContent(waiting);
		window.addContent(other);
		new CustomLayoutApplier("CreateCustom_Layout_1", XmlElement.parseString("<Layout name=\"Bonds\"/>"), "Fallback")
				.accept(window);
		assertEquals("Bonds", waiting.getLayoutName());
		assertEquals("Quote Matrix", other.getLayoutName());
	}
}
