package trader.cache;

import jalrotor.AccountEventAdapter;
import jalrotor.KeyValuePair;
import jalrotor.PortfolioCashPosition;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

/**
 * Keeps the rows of a book in step with the account's cash positions: each position update
 * stores its exported cells, and a removed account empties the book.
 */
class BookListener extends AccountEventAdapter {

  final OrderBook book;

  BookListener(OrderBook book) {
    this.book = book;
  }

  @Override
  public void notifyPosition(PortfolioCashPosition position) {
    for (KeyValuePair pair : OrderBook.buildColumns(position)) {
      book.getRows().store(pair);
    }
  }

  @Override
  public void notifyPortfolio(PortfolioCashPosition position, PortfolioType type) {
    notifyPosition(position);
  }

  @Override
  public void removeAccount(AccountSpec account) {
    book.reset();
  }
}
