package feature.details.order.ui;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.details.common.OrderContext;
import feature.details.common.itr.ContractInfo;
import feature.details.order.SectionDetail;

/**
 * The summary of a trade in the order details: a heading with the trade's text and the content
 * that the summary builds on each refresh. The section it is set on binds it to its trade.
 */
public abstract class DetailSummary extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JLabel heading;
	private final LabelType labelType;
	private JPanel content;
	private DetailsViewBuilder queryTask;
	private SectionDetail trade;

	protected DetailSummary(String reference, LabelType labelType) {
		super(new BorderLayout());
		this.labelType = labelType;
		heading = new JLabel(reference);
		if (labelType == LabelType.SUMMARY) {
			heading.setFont(heading.getFont().deriveFont(Font.BOLD));
		}
		add(heading, labelType == LabelType.SUMMARY ? BorderLayout.NORTH : BorderLayout.WEST);
	}

	void bind(DetailsViewBuilder queryTask, SectionDetail trade) {
		this.queryTask = queryTask;
		this.trade = trade;
	}

	public String getReference() {
		return heading.getText();
	}

	public LabelType getLabelType() {
		return labelType;
	}

	/** The trade summarised; null until a section binds the summary. */
	public SectionDetail getTrade() {
		return trade;
	}

	public DetailsViewBuilder getQueryTask() {
		return queryTask;
	}

	/** Shows the panel under the heading in place of the last content. */
	public void setContent(JPanel content) {
		if (this.content != null) {
			remove(this.content);
		}
		this.content = content;
		add(content, BorderLayout.CENTER);
		revalidate();
		repaint();
	}

	public JPanel getContent() {
		return content;
	}

	/** Refreshes the summary for the order; whether it shows anything. */
	public boolean update(OrderContext order, MarketValueQuoter quoter, ContractInfo contract) {
		return refresh(order, quoter, contract);
	}

	protected abstract boolean refresh(OrderContext order, MarketValueQuoter quoter, ContractInfo contract);
}
