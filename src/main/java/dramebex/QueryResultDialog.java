package dramebex;

import java.awt.BorderLayout;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTMLEditorKit;
import javax.xml.XMLConstants;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import veldaren.BaseDialog;

import jutils.UiColors;
import jutils.Log;

/**
 * Displays the results of queries.
 * 
 */
public class QueryResultDialog extends BaseDialog {

	private static final String LOOKUP_XSL_PATH = "lookup.xsl";
	private static final String DETAILS_XSL_PATH = "details.xsl";
	/**
	 * Both stylesheets are compiled once, when the class loads; a missing or invalid one leaves
	 * its field null.
	 */
	private static Transformer lookupTransformer = createTransformer(LOOKUP_XSL_PATH);
	private static Transformer detailsTransformer = createTransformer(DETAILS_XSL_PATH);
	/**
	 * Shared by every dialog instance, so selecting a stylesheet in one dialog changes the output
	 * of all of them.
	 */
	private static Transformer activeTransformer = null;

	JPanel panel;
	BorderLayout layout;
	JScrollPane scrollPane;
	JEditorPane editorPane;
	HTMLEditorKit editorKit;

	String query;	// query string
	String resultHtml;	// HTML equivalent of query result

	String lastQuery = null;	// query to run if user clicks on link
	public QueryRunner queryRunner;

	/**
	 * Constructor.
	 */
	public QueryResultDialog(JFrame parent) {
		super(parent, false);	// false = modeless
		panel = new JPanel();
		layout = new BorderLayout();
		scrollPane = new JScrollPane();
		editorPane = new JEditorPane();
		editorKit = new HTMLEditorKit();
		queryRunner = new QueryRunner(this);

		// The details stylesheet is the default.
		selectTransformer(false);
		initComponents();
	}

	/** Initializes the dialog box. */
	private void initComponents()  {
		try  {
			buildLayout();
			pack();
		}
		catch (Exception e) {
			Log.printException(e);
		}
		// Runs even if building the layout failed, so the pane always renders HTML.
		editorPane.setEditorKit(editorKit);
		setSize(650, 400);
		centerOnScreen();
	}

	/**
	 * Configure the dialog box components.
	 * @throws Exception
	 */
	void buildLayout() throws Exception {
		panel.setLayout(layout);
		try {
			editorPane.addHyperlinkListener(new HyperlinkHandler(this));
			editorPane.setBackground(UiColors.background);
			editorPane.setEditable(false);
			setTitle("Query Results");
			this.getContentPane().add(panel);
			panel.add(scrollPane, BorderLayout.CENTER);
			scrollPane.getViewport().add(editorPane, null);
		}
		catch(Exception x) {
			// Rethrown so initComponents logs it and still sets the editor kit, size and position.
			throw x;
		}
	}

	/**
	 * Handles hyperlink activation: stores the link's query,
	 * hides the dialog, runs the query and disposes of the dialog.
	 *
	 * @param	e	Hyperlink event.
	 */
	void onHyperlink(HyperlinkEvent e) {
	    if (e.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED)) {
			// Stored before runQuery so getLastQuery returns this link's query while it runs.
			lastQuery = e.getURL().getQuery();
			setVisible(false);
			queryRunner.runQuery(lastQuery);
			dispose();
	    }
	}

	/**
	 * Selects the transformer based on the result type.
	 * @param	lookup The result type: lookup [true] or details [false].
	 */
	private void selectTransformer(boolean lookup) {
		if (!lookup) {
			activeTransformer = detailsTransformer;
		}
		else {
			activeTransformer = lookupTransformer;
		}
	}

	/**
	* Displays the XML as	HTML.
	* @param	query	XML.
	*/
	public void showQuery(String query) {
		this.query = query;
		String html = convertToHtml(query);
		if (html != null)
			displayHtml(html);
	}

	/*
	 * Displays specified HTML string.
	 */
	private void displayHtml(String html) {
		resultHtml = html;
		// Cleared on every new display so a query from an earlier link is not returned.
		lastQuery = null;
		editorPane.setText(resultHtml);
	}

	/**
	 * Gets the query to run in response to click on query result link.
	 * @return The query to run.
	 */
	public String getLastQuery() {
		return lastQuery;
	}

	/**
	 * Converts query results from XML to HTML.
	 * @param	xml XML string containing query results.
	 * @return HTML representation of the query results.
	 */
	private String convertToHtml(String xml) {
		// Any failure returns this empty string, never null, so showQuery then displays a blank
		// page.
		String resultHtml = "";

		try {
			ByteArrayInputStream byteStream = new ByteArrayInputStream(xml.getBytes());
			BufferedInputStream inputStream = new BufferedInputStream(byteStream);
			StreamSource source = new StreamSource(inputStream);

			// A null transformer yields a fixed error page rather than an exception.
			if (activeTransformer == null) {
				Log.logError("Error in parsing XML: transformer is not found.");
				return "<html><head></head><body><b>Parser error, the query results will not be displayed.</body></html>";
			}

			// The delete below removes exactly the first 38 characters of the output, so the
			// output must begin with a declaration of that length.
			StringWriter strWriter = new StringWriter();
			// transform XML to HTML
			activeTransformer.transform(source, new StreamResult(strWriter));
			// delete xml specification from the resulting template.
			strWriter.getBuffer().delete(0, 38);

			resultHtml = strWriter.toString();
		}
		catch(Exception e) {
			Log.logException("Error in query result conversion from XML to HTML.", e);
		}
		return resultHtml;
	}

	/**
	* Creates transformer to convert XML to HTML
	* @param file	Stylesheet.
	* @return Transformer.
	*/
	public static Transformer createTransformer(String file) {

		Transformer transformer	= null;
		try {
			// The path is resolved relative to the dramebex package.
			InputStream stylesheet = QueryResultDialog.class.getResourceAsStream(file);
			StreamSource source =	new StreamSource(stylesheet);
			TransformerFactory factory	= TransformerFactory.newInstance();
			// do not resolve external DTDs of the transformed documents
			try {
				factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			}
			catch (IllegalArgumentException unsupported) {
				// the JAXP implementation does not support this attribute
			}
			transformer	= factory.newTransformer(source);
		}
		catch	(Exception e) {
			Log.logError("Error in creating XML tranformer:" + e);
		}
		return transformer;
	}

	/** Centers the dialog in the screen. */
	private void centerOnScreen() {
		Log.centerWindow(this);
	}

}
