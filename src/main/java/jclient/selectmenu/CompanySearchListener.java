/*
 * Receives company-search callbacks and re-posts each one to the Swing event thread as a small
 * runnable bound to the owning CompanySearchMenu. A result message goes on as the candidate. A
 * status update goes on as a null candidate, which skips the menu's request-key check. A
 * definition list is posted with this listener.
 */
package jclient.selectmenu;

import java.awt.Window;

import javax.swing.SwingUtilities;

import feature.company.CompanySearchCallback;

import jclient.Messenger;
import jclient.ResultSink;

import jfix.FixMessage;

import elrelin.DefinitionList;

import jutils.BaseMessage;

class CompanySearchListener implements CompanySearchCallback {
	final CompanySearchMenu menu;

	CompanySearchListener(CompanySearchMenu menu) {
		this.menu = menu;
	}

  @Override
  public void onResult(BaseMessage result) {
    FixMessage candidate = (FixMessage) result;
    SwingUtilities.invokeLater(new SearchResultRunnable(this, candidate));
  }

  @Override
  public void onStatus(Object source, String message) {
    SwingUtilities.invokeLater(new ResetSearchRunnable(this));
  }

  @Override
  public Window getWindow() {
    // No owning window is reported to the search service.
    return null;
  }

  @Override
  public void show(Messenger request, DefinitionList result,ResultSink statusListener) {
  	SwingUtilities.invokeLater(new DeliverDefinitionsRunnable(this, result));

  }
}
