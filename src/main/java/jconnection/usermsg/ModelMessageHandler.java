package jconnection.usermsg;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import jfix.SessionFixMessage;

import portfolio.model.PortfolioModel;

/**
 * Handles the model messages of a type: reads the portfolio model each carries, lets the
 * subclass adjust it, and hands the result to the listeners.
 */
public abstract class ModelMessageHandler extends MessageHandler
{
	private final List<Consumer<PortfolioModel>> listeners = new CopyOnWriteArrayList<Consumer<PortfolioModel>>();

	public void addListener( Consumer<PortfolioModel> listener)
	{
		listeners.add( listener);
	}

	/** The model as the subclass wants it passed on. */
	protected abstract PortfolioModel adjustModel( PortfolioModel model);

	@Override
	public void onMessage( int messageType, SessionFixMessage message)
	{
		PortfolioModel model = adjustModel( new PortfolioModel( message.getBody()));

		for (Consumer<PortfolioModel> listener : listeners)
		{
			listener.accept( model);
		}
	}
}
