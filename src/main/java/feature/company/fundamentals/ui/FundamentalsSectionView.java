package feature.company.fundamentals.ui;

import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JToggleButton;

import feature.company.fundamentals.logic.CompanyData;
import feature.company.fundamentals.types.FundamentalsCategory;
import feature.company.fundamentals.types.NewsRecord;

/**
 * A row of toggles, one for each item of a category: a toggle chooses its item in the company
 * data, or drops the choice when it was chosen.
 */
class FundamentalsSectionView extends JPanel {
	private final CompanyData logic;

	FundamentalsSectionView(CompanyData logic, FundamentalsCategory category) {
		super(new FlowLayout(FlowLayout.LEFT));
		this.logic = logic;
		for (NewsRecord item : logic.getModel().getItems(category)) {
			add(new JToggleButton(new ViewToggleState(this, item).getAction()));
		}
	}

	static CompanyData getLogic(FundamentalsSectionView view) {
		return view.logic;
	}
}
