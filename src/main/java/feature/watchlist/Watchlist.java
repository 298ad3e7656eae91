/*
 * A watchlist entry pairing an optional Integer id with the quote matrix content that carries its
 * name, storage and population type. Name reads and writes delegate to that content, and the id
 * doubles as the key. copy() calls duplicate() on the content instead of sharing it, and copyOf
 * lets null pass through. A static int array is held and exposed through setGuard and getGuard.
 */
package feature.watchlist;

import mivalia.DontObfuscate;

import trader.qx.PopulationType;
import trader.qx.QuoteMatrixContent;

public class Watchlist  implements ContentItem, DontObfuscate
{
  public static int unsetId = -1;

  // ------------------------------------------- Instanse Members ----------------------------
  private Integer m_id;
  /**
   * May be null; getName and isDeletable allow that, but copy and setName need it to be set.
   */
  private QuoteMatrixContent m_quoteMatrixContent;


  public Watchlist()
  {
  }

  public Watchlist( QuoteMatrixContent quoteMatrixContent)
  {
    m_quoteMatrixContent = quoteMatrixContent;
  }

  public Watchlist copy()
  {
    Watchlist copy = new Watchlist();
    copy.setId( getId());
    // There is no null check here, so the content must be set before copy is called.
    copy.setQuoteMatrixContent( getQuoteMatrixContent().duplicate());
    return copy;
  }

  public static Watchlist copyOf( Watchlist original)
  {
    return original != null ? original.copy() : null;
  }

  @Override public String getType()
  {
    return null;
  }

  /**
   * Deletable when there is no content or no meta columns. Otherwise only a watchlist of contracts
   * that the user listed allows deletion.
   */
  @Override public boolean isDeletable() {
    return m_quoteMatrixContent == null || m_quoteMatrixContent.getMetaColumns() == null
      ? true
      : m_quoteMatrixContent.getPopulationType() == PopulationType.USER_DEFINED;  }

  //--- Getters-Setters
  public Integer getId()
  {
    return m_id;
  }

  public void setId(Integer id)
  {
    this.m_id = id;
  }

  public QuoteMatrixContent getQuoteMatrixContent()
  {
    return m_quoteMatrixContent;
  }

  public void setQuoteMatrixContent( QuoteMatrixContent text)
  {
    this.m_quoteMatrixContent = text;
  }


  /**
   * The key is the id, which stays null until the database assigns one on insert.
   */
  @Override public Object getKey()
  {
    return getId();
  }

  @Override public void setName( String newName)
  {
    // Unlike getName, this dereferences the content without a null check.
    getQuoteMatrixContent().setName( newName);
  }

  @Override public String toString()
  {
    return "Watchlist [id=" + m_id + ", name=" + getName() + "]";
  }

  @Override public String getName()
  {
    return getQuoteMatrixContent() == null ? null : getQuoteMatrixContent().getName();
  }


  /**
   * Shared by every Watchlist; setGuard replaces the array reference itself rather than its
   * contents.
   */
  private static int[] guardState = new int[1];

  public static void setGuard( int[] aGuardState)
  {
    guardState = aGuardState;
  }

  public static int[] getGuard()
  {
    return guardState;
  }
}
