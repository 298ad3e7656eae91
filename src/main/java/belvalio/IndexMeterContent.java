/*
 * Tab content for an index meter that may hold a table of conid and exchange pairs. It counts as
 * customizable only while no table is set, and initContent clears the table. Copy settings come
 * from the client's index-meter change parameters, together with a flag for whether any content
 * already exists for their key.
 */
package belvalio;

import java.io.Serializable;

import jindexmeter.ChangeParameters;

import trader.tab.TabEvent;
import trader.tab.Tabable;

public class IndexMeterContent extends AbstractContent implements Serializable {
  private ListOfConidExchangePairs m_tableContent;

  @Override
  public boolean isCustomizable() {
    return m_tableContent == null;
  }

  private IndexMeterContent() {
  }

  public IndexMeterContent( ListOfConidExchangePairs tableContent ) {
    m_tableContent = tableContent;
  }

  public ListOfConidExchangePairs getTableContent() {
    return m_tableContent;
  }

  public void setTableContent( ListOfConidExchangePairs tableContent ) {
    m_tableContent = tableContent;
  }

  /**
   * Both restore hooks are empty, so no tab state is reapplied through them.
   */
  @Override
  public void restoreTabState( int id, TabEvent e ) {
  }

  @Override
  public void restoreState( Tabable tabable ) {
  }

  @Override
  public void initContent() {
    // Clears the table, so isCustomizable then reports true.
    m_tableContent = null;
  }


  @Override
  public String toString() {
    return "IndexMeterContent: " + "m_tableContent [" + m_tableContent + "] " + super.toString();
  }

  @Override public ContentCopySettings getCopySettings() {
    ChangeParameters parameters = getClient().getIndexMeter().getChangeParameters();
    // The second argument is true only when findContent finds no content for the parameters' key.
    return ContentCopySettings.create( parameters, findContent( parameters.getKey() ) == null );
  }
}
