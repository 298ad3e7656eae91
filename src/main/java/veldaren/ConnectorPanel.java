/*
 * A plain JPanel carrying the ConnectorComponent marker, with no behaviour of its own.
 */
package veldaren;

import javax.swing.JPanel;

import trader.common.ConnectorComponent;

final class ConnectorPanel extends JPanel implements ConnectorComponent
{
  ConnectorPanel()
  {
  }
}
