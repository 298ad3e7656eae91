package feature.greekportfolio;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import belvalio.greekportfolio.GreekContent;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * The table of a greek portfolio: a row per entry published (position, quantity and greeks), the
 * spot of the underlying and, where asked for, a row per greek series with its lowest and highest
 * values.
 */
public class GreekTablePanel extends JPanel
{
	private static final TagDescription[] COLUMNS = {TagType.DESCRIPTION, TagType.QUANTITY, TagType.DELTA,
			TagType.GAMMA, TagType.THETA, TagType.VEGA};
	private static final TagDescription[] SERIES_COLUMNS = {TagType.DESCRIPTION, TagType.LOW, TagType.HIGH};

	private final List<GreekEntry> entries = new ArrayList<GreekEntry>();
	private final Map<TagDescription, Object[]> series = new LinkedHashMap<TagDescription, Object[]>();
	private final EntryModel entryModel = new EntryModel();
	private final SeriesModel seriesModel = new SeriesModel();
	private final JTable table = new JTable(entryModel);
	private final JLabel titleLabel = new JLabel();
	private final JLabel spotLabel = new JLabel();
	private GreekContent content;

	public GreekTablePanel(PortfolioSource source, boolean withSeries)
	{
		super(new BorderLayout());
		JPanel top = new JPanel(new BorderLayout());
		top.add(titleLabel, BorderLayout.WEST);
		top.add(spotLabel, BorderLayout.EAST);
		add(top, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
		if (withSeries)
			add(new JTable(seriesModel), BorderLayout.SOUTH);
		setContent(source.getQueryModel().getContent());
	}

	/** The header of the entries' table. */
	public JComponent getComponent()
	{
		return table.getTableHeader();
	}

	GreekTablePanel getSizeModel()
	{
		return this;
	}

	/** The height that shows the header and the given number of rows. */
	int computeSize(int rows)
	{
		return rows * (table.getRowHeight() + table.getRowMargin()) + table.getTableHeader().getPreferredSize().height;
	}

	/** Shows an entry, or shows it again where it is already shown. */
	void addEntry(GreekEntry entry)
	{
		if (!entries.contains(entry))
			entries.add(entry);
		entryModel.fireTableDataChanged();
	}

	List<GreekEntry> getEntries()
	{
		return entries;
	}

	Object[] getSeries(TagDescription tag)
	{
		return series.get(tag);
	}

	String getSpotText()
	{
		return spotLabel.getText();
	}

	public void refresh()
	{
		titleLabel.setText(content == null ? "" : content.getQuery());
		entryModel.fireTableDataChanged();
		seriesModel.fireTableDataChanged();
	}

	/** A new content: the rows of the one before go. */
	public void setContent(GreekContent content)
	{
		this.content = content;
		entries.clear();
		series.clear();
		refresh();
	}

	public void updateContent(GreekContent content)
	{
		this.content = content;
		refresh();
	}

	/** The column of the greek changed. */
	public void updateQuote(TagDescription tag)
	{
		entryModel.fireTableDataChanged();
	}

	public void updateQuoteSeries(TagDescription tag, Object[] values, Object[] rawValues, String dateTimeText, String source)
	{
		// values holds the series' lowest values and rawValues its highest, each in ascending order
		series.put(tag, new Object[] {source == null ? tag.getText() : source,
				values.length == 0 ? null : values[0], rawValues.length == 0 ? null : rawValues[rawValues.length - 1]});
		seriesModel.fireTableDataChanged();
	}

	public void updateSpot(double spot)
	{
		spotLabel.setText(Double.toString(spot));
	}

	private class EntryModel extends AbstractTableModel
	{
		@Override
		public int getRowCount()
		{
			return entries.size();
		}

		@Override
		public int getColumnCount()
		{
			return COLUMNS.length;
		}

		@Override
		public String getColumnName(int column)
		{
			return COLUMNS[column].getText();
		}

		@Override
		public Object getValueAt(int row, int column)
		{
			GreekEntry entry = entries.get(row);
			switch (column) {
			case 0: return entry.getName();
			case 1: return entry.getQuantity();
			case 2: return entry.getDelta();
			case 3: return entry.getGamma();
			case 4: return entry.getTheta();
			default: return entry.getVega();
			}
		}
	}

	private class SeriesModel extends AbstractTableModel
	{
		@Override
		public int getRowCount()
		{
			return series.size();
		}

		@Override
		public int getColumnCount()
		{
			return SERIES_COLUMNS.length;
		}

		@Override
		public String getColumnName(int column)
		{
			return SERIES_COLUMNS[column].getText();
		}

		@Override
		public Object getValueAt(int row, int column)
		{
			return new ArrayList<Object[]>(series.values()).get(row)[column];
		}
	}
}
