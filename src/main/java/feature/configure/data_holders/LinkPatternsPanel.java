package feature.configure.data_holders;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import belvalio.ArLinkPattern;
import belvalio.LinkPattern;

import ji18n.Language;

import jutils.Log;

import trader.common.tag.Tag;
import trader.common.tag.TagType;

/**
 * The RSS link patterns of the news settings (their ArLinkPattern list) as a table of supplier and
 * link, edited on a copy. Refresh reads the list again, Update edits the selected pattern's link,
 * Remove drops it, and apply() puts the copy back into the list.
 */
public class LinkPatternsPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	private final ArLinkPattern source;
	private final ArLinkPattern patterns = new ArLinkPattern();
	private final PatternsModel patternsModel = new PatternsModel();
	private final JTable patternTable = new JTable(patternsModel);
	private final JScrollPane newsComponent = new JScrollPane(patternTable);
	private final PatternButton refresher = new PatternButton(TagType.REFRESH, false);
	private final PatternButton updater = new PatternButton(TagType.UPDATE, true);
	private final PatternButton remover = new PatternButton(TagType.REMOVE, true);
	private final StatusView statusView = new StatusView();

	public LinkPatternsPanel(ArLinkPattern source)
	{
		super(new BorderLayout());
		this.source = source;
		patternTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		patternTable.getSelectionModel().addListSelectionListener(e -> Log.invokeLater(new RefreshTask(this)));
		refresher.addActionListener(e -> onRefresh());
		updater.addActionListener(e -> onUpdate());
		remover.addActionListener(e -> onRemove());

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(refresher);
		buttons.add(updater);
		buttons.add(remover);
		buttons.add(statusView);
		add(newsComponent, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		onRefresh();
	}

	/** True while a pattern is selected, so that Update and Remove can act on it. */
	public boolean isReady()
	{
		int row = patternTable.getSelectedRow();
		return row >= 0 && row < patterns.size();
	}

	/** Puts the panel's patterns back into the settings' list. */
	public void apply()
	{
		source.clear();
		source.addAll(patterns);
	}

	private void onRefresh()
	{
		refresher.setEnabled(false);
		patterns.clear();
		LinkPattern[] loaded = source.toPatternArray();
		LinkPattern[] copies = new LinkPattern[loaded.length];
		for (int i = 0; i < loaded.length; i++)
			copies[i] = new LinkPattern(loaded[i].getLink(), loaded[i].getSupplierName());
		new PatternsCallback(this).patternsLoaded(copies);
		Log.invokeLater(new FirstStateTask(this));
		Log.invokeLater(new RefreshTask(this));
	}

	private void onUpdate()
	{
		if (!isReady())
			return;
		LinkPattern current = patterns.getPattern(patternTable.getSelectedRow());
		String link = JOptionPane.showInputDialog(this, current.getSupplierName(), current.getLink());
		if (link == null)
			return;
		new PatternEditListener(this).patternEdited(new LinkPattern(link, current.getSupplierName()));
		Log.invokeLater(new SecondStateTask(this));
		Log.invokeLater(new RefreshTask(this));
	}

	private void onRemove()
	{
		if (!isReady())
			return;
		int row = patternTable.getSelectedRow();
		patterns.remove(row);
		patternsModel.fireTableRowsDeleted(row, row);
		Log.invokeLater(new ThirdStateTask(this));
		Log.invokeLater(new RefreshTask(this));
	}

	static void setTag(PatternButton button, Tag tag)
	{
		button.tag = tag;
		button.setText(tag.getText());
	}

	static JScrollPane getNewsComponent(LinkPatternsPanel panel)
	{
		return panel.newsComponent;
	}

	static JTable getPatternTable(LinkPatternsPanel panel)
	{
		return panel.patternTable;
	}

	static ArLinkPattern getPatterns(LinkPatternsPanel panel)
	{
		return panel.patterns;
	}

	static AbstractTableModel getPatternsModel(LinkPatternsPanel panel)
	{
		return panel.patternsModel;
	}

	static PatternButton getRefresher(LinkPatternsPanel panel)
	{
		return panel.refresher;
	}

	static PatternButton getUpdater(LinkPatternsPanel panel)
	{
		return panel.updater;
	}

	static PatternButton getRemover(LinkPatternsPanel panel)
	{
		return panel.remover;
	}

	static StatusView getStatusView(LinkPatternsPanel panel)
	{
		return panel.statusView;
	}

	/** A button named by its tag; one that acts on the selected pattern is enabled only with one. */
	final class PatternButton extends JButton
	{
		private static final long serialVersionUID = 1L;
		private final boolean needsSelection;
		Tag tag;

		PatternButton(Tag tag, boolean needsSelection)
		{
			super(tag.getText());
			this.tag = tag;
			this.needsSelection = needsSelection;
		}

		/** Shows the button's tag again and enables it as the selection allows. */
		void reset()
		{
			setText(tag.getText());
			setEnabled(!needsSelection || isReady());
		}
	}

	/** The number of patterns listed. */
	final class StatusView extends JLabel
	{
		private static final long serialVersionUID = 1L;

		void update()
		{
			setText(Integer.toString(patterns.size()));
		}
	}

	/** Supplier name and link of each pattern. */
	final class PatternsModel extends AbstractTableModel
	{
		private static final long serialVersionUID = 1L;

		@Override
		public int getRowCount()
		{
			return patterns.size();
		}

		@Override
		public int getColumnCount()
		{
			return 2;
		}

		@Override
		public String getColumnName(int column)
		{
			return column == 0 ? Language.get("Supplier") : Language.get("Link");
		}

		@Override
		public Object getValueAt(int row, int column)
		{
			LinkPattern pattern = patterns.getPattern(row);
			return column == 0 ? pattern.getSupplierName() : pattern.getLink();
		}
	}
}
