package jalrotor.portfolio;

import feature.ui.UiState;

/**
 * The state panel of a portfolio table's position column: the HTML text that the column's
 * binding shows with the table. One is made for a column and kept by it.
 */
public class PortfolioUiState extends UiState {
}
