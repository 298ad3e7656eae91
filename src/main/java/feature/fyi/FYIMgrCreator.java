/*
 * Factory bean creator that ignores its id and properties and returns the shared FyiManager
 * instance.
 */
package feature.fyi;

import java.util.Properties;

import trader.common.factory.AccountSearchHandler;
import trader.common.factory.IFactoryBeanCreator;

public class FYIMgrCreator implements IFactoryBeanCreator
{

    @Override
    public AccountSearchHandler create(String id, Properties properties)
    {
        return FyiManager.getInstance();
    }

}
