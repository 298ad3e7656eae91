/*
 * Keeps WintabFactory's name-to-factory map current by adding each factory that is later added to
 * the application factory, provided it is a ContentFactory.
 */
package veldaren.wintab.grid;

import trader.common.factory.AccountWindowHandler;
import trader.common.factory.ContentFactory;
import trader.common.factory.FactoryRegistrationListener;

/**
 * Registers content factories added later to the application factory.
 */
class WintabFactoryListener implements FactoryRegistrationListener
{
    final WintabFactory outer;

    WintabFactoryListener(WintabFactory wf)
    {
        this.outer=wf;
    }

    @Override
    public void onFactoryAdded(AccountWindowHandler content)
    {
        if(content instanceof ContentFactory)
        {
            // A factory whose name is already present replaces the earlier entry.
            outer.factories.put(((ContentFactory) content).getName(), (ContentFactory) content);
        }
    }

}
