/*
 * Action built from a tag description and an icon; each event is passed, with the application's
 * active tab, to the default page commands.
 */
package feature.details;

import java.awt.event.ActionEvent;

import jclient.ClientApp;
import jclient.page.PageCommands;

import trader.action.TraderAction;
import trader.common.IconSource;
import trader.common.tag.TagDescription;

class DetailsAction extends TraderAction {

  final DetailsHost owner;

  DetailsAction(DetailsHost host, TagDescription descr, IconSource icon) {
    super(descr, icon);
    owner = host;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    PageCommands.DEFAULT.execute(event, ClientApp.getInstance().getActiveTab());
  }
}
