package trader.common.factory;

import java.util.Properties;

/**
 * Makes one of the services of the session from its name and settings. The session asks by
 * create; a creator answers in create or in createBean.
 */
public interface IFactoryBeanCreator {

    default AccountSearchHandler create(String name, Properties properties) {
        return createBean(name, properties);
    }

    default AccountSearchHandler createBean(String name, Properties properties) {
        throw new IllegalStateException(getClass().getName() + " makes no service " + name);
    }
}
