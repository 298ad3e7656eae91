package portfolio;

import jclient.PositionModel;

/**
 * The rows of a portfolio page that groups the positions by model (see
 * {@link PortfolioPageType#GroupedByModels}).
 */
public class GroupedPositionModel extends PositionModel {
}
