package feature.diagnostics.news;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

import feature.rss.newswire.NewswirePanel;

import jclient.ClientApp;

import belvalio.NewswirePageContent;

class NewswirePanelsNodeTest
{
	@Test
	void shownNewswirePanelsAreListedInTheDiagnostics() throws Exception
	{
		ClientApp app = ClientApp.create();
		NewswirePageContent content = new NewswirePageContent();
		content.setTitle("Tech");
		NewswirePanel panel = new NewswirePanel(content);
		JFrame frame = new JFrame();
		try {
			frame.add(panel);
			frame.pack();
			NewswirePanelsNode root = new NewswirePanelsNode();
			root.rebuild();
			assertEquals(1, root.getChildCount());
			assertTrue(root.getChildAt(0).toString().startsWith("Tech, Contracts: 0"), root.getChildAt(0).toString());
			assertTrue(app.getNewsService().getDiagnostics().getSummary().endsWith("newswire panels: 1"));

			frame.remove(panel);
			root.rebuild();
			assertEquals(0, root.getChildCount());
		} finally {
			frame.dispose();
		}
	}
}
