/*
 * Forwards font-change notifications for an account panel by queuing a FontUpdateTask on the UI
 * thread.
 */
package jalrotor;

import java.awt.Font;

class AccountFontListener implements jclient.FontListener {
	final AccountPanel panel;
	AccountFontListener(AccountPanel panel){this.panel=panel;}
		
		@Override
		public void onFontChanged(final Font font) {
			jutils.Log.runOnUiThread(new FontUpdateTask(this, font));
		}
	}
