package jclient.page;

import java.util.List;

import jclient.Position;
import jclient.PositionRowNode;

import portfolio.PortfolioChangeEvent;
import portfolio.PortfolioRecord;

import talrenex.RefreshType;

/**
 * The page behind a portfolio table: told of row changes, portfolio changes and refreshes, and
 * asked for the rows related to a row.
 */
public interface PageBase {

    void destroy();

    void rowChanged(int index);

    void rowChanged(Position key, int index);

    void portfolioChanged(PortfolioChangeEvent.EventType type, PortfolioRecord record);

    void portfolioModified(PortfolioChangeEvent.EventType type, PortfolioRecord record);

    void rebuild(PositionRowNode node);

    List<Position> relatedRows(Position key);

    void refreshChildren(Position position);

    void refresh(RefreshType type);

    void recordUpdated(PortfolioRecord record);
}
