package cybezo;

import feature.company.fundamentals.logic.FundamentalsLogic;

import veldaren.wintab.WintabColorSchemaStyle;

/**
 * The table under the financial summary chart: the charted figures of the logic it shows, one row
 * each, kept current as the figures arrive. destroy() stops it following the logic.
 */
public interface DetailView {

	/** The component to lay out. */
	Object getComponent();

	/** Shows the figures of this logic from now on. */
	void setData(FundamentalsLogic logic);

	void setColorScheme(WintabColorSchemaStyle style);

	/** The table keeps at least this width as its window narrows. */
	void setMinimumWidth(int width);

	void destroy();
}
