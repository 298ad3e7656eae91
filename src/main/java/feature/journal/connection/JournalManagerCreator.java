/*
 * Factory creator that ignores the requested name and properties and returns a JournalManagerImpl
 * bound to the running ClientApp.
 */
package feature.journal.connection;

import java.util.Properties;

import jclient.ClientApp;

import trader.common.factory.AccountSearchHandler;
import trader.common.factory.IFactoryBeanCreator;

public class JournalManagerCreator implements IFactoryBeanCreator
{
	@Override
	public AccountSearchHandler create(final String name, final Properties properties) {
		return new JournalManagerImpl(ClientApp.getInstance());
	}
}
