package feature.company.fundamentals.ui;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.io.StringReader;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.html.HTMLDocument;

import feature.description.DescriptionPane;

import veldaren.layout.TableConstraints;
import veldaren.layout.TableLayout;
import veldaren.window.PanelLayout;

/**
 * Panel that stacks an optional top pane, an optional bottom pane and a scrollable main pane showing HTML content.
 */
public abstract class DescriptionPanel extends JPanel
{
	/**
	 * topPane and bottomPane are null when hasTopPane() or hasBottomPane() returned false during
	 * construction; mainPane is always created.
	 */
	private final DescriptionPane topPane;
	private final DescriptionPane bottomPane;
	private final DescriptionPane mainPane;
	private JScrollPane scrollPane;
	private final JPanel bottomContainer;
	private final PanelLayout bottomLayout;
	private jalrotor.models.Callback<String> fontSource;

	private HtmlTable topContent, mainContent, bottomContent;

	/**
	 * @return Whether the panel should show a top text view
	 */
	public boolean hasTopPane()
	{
		return true;
	}

	/**
	 * @return Whether the panel should show a bottom text view
	 */
	public boolean hasBottomPane()
	{
		return true;
	}

	/**
	 * @return Style index passed on when the documents of the bottom and main panes are merged.
	 */
	protected abstract int getStyleIndex();

	/**
	 * @return Prefix passed on when the documents of the bottom and main panes are merged.
	 */
	protected abstract String getIdPrefix();

	/**
	 * @return The main description pane.
	 */
	public DescriptionPane getMainPane()
	{
		return mainPane;
	}

	/**
	 * @return The scroll pane containing the main pane.
	 */
	public JScrollPane getScrollPane()
	{
		return scrollPane;
	}

	/**
	 * Calls the other constructor with a null font source.
	 */
	public DescriptionPanel()
	{
		this(null);
	}

	public DescriptionPanel(jalrotor.models.Callback<String> fontSource)
	{
		// Read once, before anything else. When it is true, the panes are created but none is
		// added to the layout, so the panel stays empty and scrollPane stays null.
		boolean ready = HtmlTable.isReady();

		super();

		this.fontSource = fontSource;

		// The factory methods run inside this constructor. A subclass field they read must be
		// assigned before super(...) is called.
		mainPane = createMainPane();
		mainPane.setEditable(false);
		// prevent focus bar
		mainPane.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
		mainPane.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);

		// These overridable checks are called only here. Because the pane fields are final, their
		// answers fix which panes exist for the panel's lifetime.
		boolean hasTopPane = hasTopPane();

		topPane = hasTopPane ? createTopPane() : null;

		boolean hasBottomPane = hasBottomPane();
		bottomPane = hasBottomPane ? createBottomPane() : null;

		bottomContainer = hasBottomPane ? new JPanel() : null;
		bottomLayout = hasBottomPane ? new PanelLayout() : null;

		// The panes go into rows 0, 1 and 2 in that order: top pane, bottom container, scroll
		// pane.
		TableLayout layout = new TableLayout(0, 0, 3, 1);
		layout.getRows().set(0, 6, 0, 0);
		layout.getRows().set(1, 6, 0, 1);
		layout.getRows().set(2, 6, 0, 2);
		setLayout(layout);

		if (!ready)
		{
			if (hasTopPane)
			{
				add(topPane, new TableConstraints(0, 1, 0, 1, 0, 2));
				topPane.setEditable(false);
				// prevent focus bar
				topPane.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
				topPane.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);
			}

			if (hasBottomPane)
			{
				bottomPane.setEditable(false);
				// prevent focus bar
				bottomPane.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
				bottomPane.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);

				// initialize it at the bottom
				bottomContainer.setOpaque(false);
				bottomContainer.add(bottomPane);
				bottomContainer.setLayout(bottomLayout);
				bottomPane.setAutoscrolls(false); // don't autoscroll in the bottom pane

				add(bottomContainer, new TableConstraints(1, 1, 0, 1, 0, 2));

				// The size listener is registered only when a bottom pane exists.
				mainPane.addComponentListener(new ComponentSizeListener(this));
			}

			scrollPane = createScrollPane(mainPane);
			add(scrollPane, new TableConstraints(2, 1, 0, 1, 0, 2));

			// Horizontal scrolling is tracked only when there is a bottom pane and the scroll pane
			// has a horizontal bar.
			if (hasBottomPane && (scrollPane.getHorizontalScrollBar() != null))
			{
				scrollPane.getHorizontalScrollBar().addAdjustmentListener(new ScrollSyncListener(this));
			}
		}

		// This is registered whatever the readiness flag says, so main-pane links are handled even
		// when nothing was added to the layout.
		mainPane.addHyperlinkListener(new HyperlinkHandler(this));
	}

	/**
	 * @return The top view part of the panel.
	 */
	protected abstract DescriptionPane createTopPane();

	/**
	 * @return The bottom view part of the panel.
	 */
	protected abstract DescriptionPane createBottomPane();

	/**
	 * @return The main view part of the panel.
	 */
	protected abstract DescriptionPane createMainPane();

	/**
	 * Creates the scroll pane that wraps the main pane.
	 * @param mainPane
	 */
	protected abstract JScrollPane createScrollPane(DescriptionPane mainPane);

	/**
	 * All three tables are kept so that a later font change can re-render them. A null top or
	 * bottom table leaves that pane untouched. A null main table still replaces the main pane's
	 * document with a fresh, empty one.
	 */
	public void loadContent(HtmlTable topPaneContent, HtmlTable bottomPaneContent, HtmlTable mainPaneContent)
		throws IOException, BadLocationException
	{
		this.topContent = topPaneContent;
		this.bottomContent = bottomPaneContent;
		this.mainContent = mainPaneContent;
		renderDocuments();
	}

	/**
	 * Updates the content in the text viewer areas.
	 */
	private void renderDocuments() throws IOException, BadLocationException
	{
		HtmlTable topContent = this.topContent;
		HtmlTable bottomContent = this.bottomContent;
		boolean enabled = HtmlTable.isEnabled();
		HtmlTable mainContent = this.mainContent;

		HTMLDocument mainDocument;
		if (enabled && (mainPane == null))
		{
			mainDocument = null;
		}
		else
		{
			// Main content goes into a new document, not the pane's current one. The new document
			// is swapped in only at the end, after the merge.
			mainDocument = (HTMLDocument)mainPane.getEditorKit().createDefaultDocument();
		}

		// pane whose presence decides whether the bottom content is rendered
		DescriptionPane checkedPane;
		if (enabled)
		{
			if ((topPane != null) && (topContent != null))
			{
				// The top pane reads straight into its current document and takes no part in the
				// merge.
				topPane.read(new StringReader(topContent.toHtml(getFont())), null);
			}

			if ((mainPane != null) && (mainContent != null))
			{
				mainPane.getEditorKit().read(new StringReader(mainContent.toHtml(getFont())), mainDocument, 0);
			}

			// Which pane must be present depends on the flag, but the rendering below always uses
			// bottomPane.
			checkedPane = bottomPane;
		}
		else
		{
			checkedPane = topPane;
		}

		if ((checkedPane != null) && (bottomContent != null))
		{
			HTMLDocument bottomDocument = (HTMLDocument)bottomPane.getEditorKit().createDefaultDocument();
			bottomPane.getEditorKit().read(new StringReader(bottomContent.toHtml(getFont())), bottomDocument, 0);

			String idPrefix = getIdPrefix();

			// Both documents are merged before either is set on its pane. The array positions pair
			// bottomPane with bottomDocument and mainPane with mainDocument.
			veldaren.html.HtmlDocumentMerger.merge(idPrefix, getStyleIndex(),
				new JTextPane[] {bottomPane, mainPane}, new HTMLDocument[] {bottomDocument, mainDocument});

			bottomPane.setDocument(bottomDocument);
		}

		if (!enabled || (mainPane != null))
		{
			// The main document is set last, so it already holds the merged state.
			mainPane.setDocument(mainDocument);
		}
	}

	/**
	 * Routed through applyFont so the child panes get the font and the HTML is re-rendered.
	 */
	@Override
	public void setFont(Font font)
	{
		applyFont(font);
	}

	/**
	 * Called to set a new font at runtime.
	 */
	public void applyFont(Font font)
	{
		boolean enabled = HtmlTable.isEnabled();
		super.setFont(font);

		boolean changed = false;
		boolean render;

		// Swing's panel constructor installs the look-and-feel font and colors through these
		// overrides before the pane fields are assigned, so each pane is checked for null.
		if (enabled)
		{
			if (mainPane != null)
			{
				Font prevFont = mainPane.getFont();

				// Only a font that actually differs counts as a change, so setting the same font
				// again does not re-render.
				if (!jutils.Log.areEqual(prevFont, font))
				{
					mainPane.setFont(font);
					changed = true;
				}
			}

			if (topPane != null)
			{
				Font prevFont = topPane.getFont();

				if (!jutils.Log.areEqual(prevFont, font))
				{
					changed = true;
					topPane.setFont(font); // changes will be applied by renderDocuments()
				}
			}

			if (bottomPane != null)
			{
				Font prevFont = bottomPane.getFont();

				if (!jutils.Log.areEqual(prevFont, font))
				{
					changed = true;
					bottomPane.setFont(font); // changes will be applied by renderDocuments()
				}
			}

			render = changed;
		}
		else
		{
			render = jutils.Log.areEqual(mainPane.getFont(), font);
		}

		if (render)
		{
			try
			{
				renderDocuments();
			}
			catch (Exception e)
			{
				// renderDocuments() throws checked exceptions that setFont cannot declare, so they
				// are logged here instead.
				jutils.Log.error(e);
			}
		}
	}

	@Override
	public void setBackground(Color background)
	{
		boolean enabled = HtmlTable.isEnabled();
		super.setBackground(background);

		if (enabled)
		{
			if (mainPane != null)
			{
				mainPane.setBackground(background);
			}

			if (topPane != null)
			{
				topPane.setBackground(background);
			}

			if (bottomPane != null)
			{
				bottomPane.setBackground(background);
			}
		}
		else
		{
			mainPane.setBackground(background);
		}
	}

	@Override
	public void setForeground(Color foreground)
	{
		boolean enabled = HtmlTable.isEnabled();
		super.setForeground(foreground);

		if (enabled)
		{
			if (mainPane != null)
			{
				mainPane.setForeground(foreground);
			}

			if (topPane != null)
			{
				topPane.setForeground(foreground);
			}

			if (bottomPane != null)
			{
				bottomPane.setForeground(foreground);
			}
		}
		else
		{
			mainPane.setForeground(foreground);
		}
	}

	/**
	 * These package-level accessors return null for panes or parts that were not created.
	 */
	static DescriptionPane getBottomPane(DescriptionPanel descriptionPanel)
	{
		DescriptionPane descriptionPane = descriptionPanel.bottomPane;

		return descriptionPane;
	}

	static DescriptionPane getMainPane(DescriptionPanel descriptionPanel)
	{
		return descriptionPanel.mainPane;
	}

	static JPanel getBottomContainer(DescriptionPanel descriptionPanel)
	{
		return descriptionPanel.bottomContainer;
	}

	static PanelLayout getBottomLayout(DescriptionPanel descriptionPanel)
	{
		return descriptionPanel.bottomLayout;
	}

	static JScrollPane getScrollPane(DescriptionPanel descriptionPanel)
	{
		return descriptionPanel.scrollPane;
	}

	static jalrotor.models.Callback getFontSource(DescriptionPanel descriptionPanel)
	{
		return descriptionPanel.fontSource;
	}
}
