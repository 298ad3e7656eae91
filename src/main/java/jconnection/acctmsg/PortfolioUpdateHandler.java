/*
 * Listener for the RL, UL and AL portfolio value codes, which with no cache map to PortfolioType
 * IB, PENDING and AWAY. updatePortfolio parses the text into a PortfolioValueUpdate and records
 * its value in the ClientConfig. It passes the cash positions through the key's BotRequest group,
 * or adds them directly when there is none, and posts a PortfolioUpdateTask when the app has
 * option books. The static cache is shared with AccountUpdateHandler and PortfolioUpdateTask, and
 * whether it is null selects between two behaviours across this handler's methods.
 */
package jconnection.acctmsg;

import jalrotor.PortfolioType;
import jalrotor.PortfolioCashPosition;
import jalrotor.PartitionSelection;
import jalrotor.def.AccountSpec;

import java.util.Iterator;

import jclient.PositionBooks;
import jclient.ClientApp;

import jconnection.AccountMessageListener;
import jconnection.usermsg.MessageCodes;

import ixnorel.BotRequest;

import jfix.PortfolioValueKeys;
import jfix.PortfolioValueUpdate;
import jfix.SessionFixMessage;

import jutils.Log;

import trader.cm.ClientConfig;

//-----------------------------------------------------------------------
public class PortfolioUpdateHandler implements AccountMessageListener {
	//-----------------------------------------------------------------------
	public static final int  rlMessageType = MessageCodes.fromName("RL");
	public static final int ulMessageType   = MessageCodes.fromName("UL");
	public static final int alMessageType   = MessageCodes.fromName("AL");
	//-----------------------------------------------------------------------
	private static Log[] cache;

	static {
		PortfolioUpdateHandler.setCache(null);
	}

	//-----------------------------------------------------------------------
	private static ClientApp getApp() {
		return ClientApp.getInstance();
	}

	//-----------------------------------------------------------------------
	@Override
	public boolean isSubscribed(final int messageType) {
		final Log[] records = getCache();

		if(records != null) {
			// With a cache set the answer ignores messageType and depends only on the low bit of
			// the RL code.
			return (rlMessageType & 1) != 0;
		}

		return (rlMessageType == messageType) ||
			  (ulMessageType  == messageType) ||
			  (alMessageType  == messageType);
	}

	//-----------------------------------------------------------------------
	@Override
	public void handle(final int messageType, final SessionFixMessage fixMsg) {
		final Log[] records      = getCache();
		// expectedType steps through RL, UL and AL; with a cache set it stays RL, so only an RL
		// message reaches the last branch, and it is handled as AWAY.
		int         expectedType = rlMessageType;

		if(records == null) {
			if(messageType == expectedType) {
				// With no cache, an RL message is handled as IB and the method returns after the
				// update.
				updatePortfolio(fixMsg.getText(), PortfolioType.IB);

				if(records == null) {
					return;
				}

				Log.setBuffer(new Log[1]);
			}

			expectedType = ulMessageType;

			if(messageType == expectedType) {
				// UL is handled as PENDING; any other code falls through to the AL check, which
				// handles it as AWAY.
				updatePortfolio(fixMsg.getText(), PortfolioType.PENDING);

				if(records == null) {
					return;
				}
			}

			expectedType = alMessageType;
		}

		if(messageType == expectedType) {
			updatePortfolio(fixMsg.getText(), PortfolioType.AWAY);
		}
	}

	//-----------------------------------------------------------------------
	private void updatePortfolio(final String line, final PortfolioType portfolioType) {
		//-----------------------------------------------------------------------
		final Log[] records = getCache();
		//-----------------------------------------------------------------------
		if(!getApp().isReady()) {
			// Nothing is parsed or stored until the app is ready, so updates that arrive earlier
			// are dropped.
			return;
		}
		//-----------------------------------------------------------------------
		final PortfolioValueUpdate msg = new PortfolioValueUpdate(line);
		final ClientConfig    clientConfig       = getApp().getConfig();
		//-----------------------------------------------------------------------
		do {
			// Each break in the do/while(false) skips the rest of the value bookkeeping and goes
			// on to position handling. Without a cache, values wait until either the account
			// template is ready or the config is loaded.
			if(records == null && !clientConfig.isTemplateReady() && !clientConfig.isLoaded()) {
				Log.debug("Error: Can't handle market value update for type:" + portfolioType.toString() + " until account template received");

				break;
			}

			final AccountSpec account     = clientConfig.getAccountSpec();
			final AccountSpec defaultSpec = clientConfig.getDefaultSpec();

			if(records == null) {
				// Without a cache, the configured account is tried first; next comes the default
				// spec if it is not the default, and last the app's account list.
				boolean matched = matchesAccount(account, msg);

				if(!matched) {
					if(!AccountSpec.isDefault(defaultSpec)) {
						matched = matchesAccount(defaultSpec, msg) || getApp().getAccounts().contains(msg.getAccount());
					} else {
						matched = getApp().getAccounts().contains(msg.getAccount());
					}
				}

				if(matched) {
					// A matching account has its value updated in place and skips the add/store
					// path below.
					clientConfig.updateValue(msg, portfolioType);

					break;
				}
			}

			// Reached by unmatched messages, and by all messages when a cache is set: market value
			// keys are added under the portfolio type, and every other key is stored under itself.
			if(PortfolioValueKeys.isMarketValueKey(msg.getKey())) {
				clientConfig.addValue(msg, portfolioType);
				if(records != null) {
					clientConfig.store(msg.getKey(), msg);
				}
			} else {
				clientConfig.store(msg.getKey(), msg);
			}

			if(records != null) {
				Log.debug("Error: Can't handle market value update for type:" + portfolioType.toString() + " until account template received");
			}
		} while(false);
		//-----------------------------------------------------------------------
		final PortfolioCashPosition update = msg.getCashPosition();
		// When the key has a BotRequest group, the message's positions are added to it by symbol
		// and currency. The group's items for this partition key then go to the config, and all of
		// its items follow only once the group is complete and ready.
		final BotRequest              bot    = clientConfig.getGroup(msg.getKey());
		//-----------------------------------------------------------------------
		positions: {
			if(bot != null) {
				// With a cache set, only the first position is added before the whole positions
				// block is left.
				for(final PortfolioCashPosition p : msg) {
					bot.add(p.getSymbol(), p.getCurrency(), p);

					if(records != null) {
						break positions;
					}
				}

				final Iterator iterator = bot.getItems(msg.getPartitionKey()).iterator();

				complete: {
					while(iterator.hasNext()) {
						clientConfig.addPosition((PortfolioCashPosition) iterator.next());

						if(records != null) {
							break complete;
						}
					}

					// An incomplete group, or with no cache a group that is not ready, stops after
					// the partition's items.
					if(!bot.isComplete()) {
						break complete;
					}
					if(records == null && !bot.isReady()) {
						break complete;
					}

					//-----------------------------------------------------------------------
					for(final PortfolioCashPosition p : bot.getItems()) {
						getApp().getConfig().addPosition(p);

						if(records != null) {
							break positions;
						}
					}
					//-----------------------------------------------------------------------
				}

				// With no cache and a group present, the single cash position is not added on its
				// own; it is added only when no group exists.
				if(records == null) {
					break positions;
				}
			}

			if(update != null) {
				clientConfig.addPosition(update);
			}
		}
		//-----------------------------------------------------------------------
		final PositionBooks option = getApp().getOptions();

		if(option != null) {
			// The portfolio update is posted to the app executor instead of being applied here, so
			// PortfolioUpdateTask applies it when the executor runs it.
			getApp().getExecutor().post(new PortfolioUpdateTask(this, option, msg));
		}
		//-----------------------------------------------------------------------
	}

	//-----------------------------------------------------------------------
	private boolean matchesAccount(final AccountSpec account, final PortfolioValueUpdate msg) {
		final PartitionSelection partition = getApp().getPartition();
		final Log[]              records   = getCache();
		final boolean            active    = PartitionSelection.isActive(partition);

		// Without a cache, an active partition selection decides alone by matching the message's
		// account.
		if(records == null && active) {
			return partition.matches(msg.getAccount());
		}

		// Without a cache, group specs compare whole accounts with equals and single specs compare
		// ids through Log.same; with a cache set, whether the partition is active picks the
		// comparison instead.
		final boolean sameAccount = (records == null ? account.isGroup() : active) ?
			account.equals(msg.getAccount()) :
			Log.same(account.getId(), msg.getAccount().getId());

		if(records != null || sameAccount) {
			return sameAccount;
		}

		// A single spec that did not match still matches when the message's account id is in the
		// app's id list for it. For example, spec A and message id B match only if B is in
		// getAccountIds(A, true).
		if(!account.isGroup()) {
			return getApp().getAccountIds(account, true).contains(msg.getAccount().getId());
		}

		return false;
	}

	//-----------------------------------------------------------------------
	public static void setCache(final Log[] cache) {
		// The field is static, so one assignment applies to every handler instance and to
		// PortfolioUpdateTask.
		PortfolioUpdateHandler.cache = cache;
	}
	//-----------------------------------------------------------------------
	public static Log[] getCache() {
		return cache;
	}
	//-----------------------------------------------------------------------
}
