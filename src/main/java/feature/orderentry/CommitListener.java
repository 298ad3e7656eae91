/*
 * Sends both an action event and a loss of focus to CompanyTickerModel.commit for its owner, so
 * firing the field's action and tabbing away both commit.
 */
package feature.orderentry;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

class CommitListener extends FieldEventAdapter {
    final CompanyTickerModel owner;

    CommitListener(CompanyTickerModel owner) {
      this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      CompanyTickerModel.commit(owner);
    }

    @Override
    public void focusLost(FocusEvent e) {
      CompanyTickerModel.commit(owner);
    }
  }
