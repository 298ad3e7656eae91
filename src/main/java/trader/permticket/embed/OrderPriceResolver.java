/*
 * Computes default limit or stop prices for an order in the embedded ticket. The constructor maps
 * each allowed order type to the holder of its key price: limit and pegged types to the limit
 * holder, stop types to the stop holder, market types to none. resolvePriceType and updatePrice
 * share the same guards and lookup; the first reports the default's price type, the second writes
 * a computed price into the order. A stop based on the limit is priced against a duplicate that
 * carries the default limit price.
 */
package trader.permticket.embed;

import norrivio.attribs.holder.LimitPriceHolder;
import norrivio.attribs.holder.PriceHolder;
import norrivio.attribs.holder.StopPriceHolder;

import java.util.HashMap;
import java.util.Map;

import jclient.OrderCreator;
import jclient.PriceType;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.OrderFormatter;

import jibtypes.OrderType;

import belvalio.OrderDefault;

import jutils.Log;

import trader.common.tag.TagType;
import trader.order.proc.CloningType;
import trader.order.proc.OrderPricing;

/**
 * Resolves and applies default prices for an OpenOrder based on its order type.
 */
public class OrderPriceResolver 
{
	/**
	 * Market types and unexpected types have no entry, so the lookup yields null and both public
	 * methods return with no price.
	 */
	private final Map<OrderType,PriceHolder> priceHolders;
	
	public OrderPriceResolver()
	{
		priceHolders = new HashMap<>();
		for( OrderType orderType : OrderType.ALLOWED )
		{
			if( orderType == OrderType.LIMIT 
					|| orderType == OrderType.LIMIT_ON_OPEN
					|| orderType == OrderType.LIMIT_ON_CLOSE 
					|| orderType == OrderType.RELATIVE
					|| orderType == OrderType.PEGGED_TO_MIDPOINT 
					|| orderType == OrderType.PEGGED_TO_PRIMARY )
			{
				priceHolders.put( orderType, LimitPriceHolder.INSTANCE );
			}
			else if( orderType == OrderType.STOP 
					|| orderType == OrderType.STOP_LIMIT 
					|| orderType == OrderType.TRAILING_STOP 
					|| orderType == OrderType.TRAILING_STOP_LIMIT )
			{
				priceHolders.put( orderType, StopPriceHolder.INSTANCE );
			}
			else if( orderType != OrderType.MARKET 
					&& orderType != OrderType.MARKET_ON_OPEN 
					&& orderType != OrderType.MARKET_ON_CLOSE 
					&& orderType != OrderType.MARKET_TO_LIMIT )
			{
				// An allowed type outside the limit, stop and market groups is logged and left
				// unmapped.
				Log.error( "Unexpected allowed order type in Order Entry:" + orderType );
			}
		}
	}
	
	/**
	 * Resolves the price type of the default price for the given order and formatter.
	 * Returns PriceType.NONE when no default price applies.
	 */
	public PriceType resolvePriceType( OpenOrder order, OrderFormatter formatter )
	{
		PriceType priceType = PriceType.NONE;
		// Only a non-empty, supported, editable order whose type carries a price can get a price
		// type other than NONE.
		if( !OpenOrder.isEmpty( order )
				&& !Instrument2.isUnsupported( order.getInstrument() )
				&& !order.isReadOnly() 
				&& OrderType.hasPrice( order.getOrderType() ) )
		{
			if( formatter == OrderFormatter.DISABLED )
			{
				return priceType;
			}
			PriceHolder priceHolder = priceHolders.get( order.getOrderType() );
			OrderDefault orderDefault = order.getOrderDefault();
			if( priceHolder == null || orderDefault == null )
			{
				return priceType;
			}
			
			// The holders are singletons shared by every order, so load must come before each read
			// of this order's price.
			priceHolder.load( order );
			if( Log.isUnset( priceHolder.getPrice() ) )
				return priceType;
			
			if( priceHolder == LimitPriceHolder.INSTANCE )
			{
				// A type that uses the alternate limit takes the alternate limit default's price
				// type; other limit types take the plain limit default's.
				priceType = OrderType.usesAlternateLimit( order.getOrderType() ) 
					? orderDefault.getPriceDefaults().getAlternateLimitDefault().getPriceType()
					: orderDefault.getPriceDefaults().getLimitDefault().getPriceType();
			}
			else if( priceHolder == StopPriceHolder.INSTANCE )
			{
				priceType = orderDefault.getPriceDefaults().getStopDefault().getPriceType();
				// A stop default priced off the limit reports the limit default's price type
				// instead, matching applyStopPrice.
				if( priceType == PriceType.LIMIT )
				{
					priceType = orderDefault.getPriceDefaults().getLimitDefault().getPriceType();
				}
			}
			else
			{
				Log.error( "Unexpected key price:" + priceHolder );
			}
		}
		
		return priceType;
	}
	
	/**
	 * Applies the default limit or stop price to the order,
	 * based on its order type and order defaults.
	 */
	public void updatePrice( OpenOrder order, OrderFormatter formatter )
	{
		if( !OpenOrder.isEmpty( order )
				&& !Instrument2.isUnsupported( order.getInstrument() )
				&& !order.isReadOnly() 
				&& OrderType.hasPrice( order.getOrderType() ) )
		{
			if( formatter == OrderFormatter.DISABLED )
				return;
			
			PriceHolder priceHolder = priceHolders.get( order.getOrderType() );
			OrderDefault orderDefault = order.getOrderDefault();
			if( priceHolder == null || orderDefault == null )
				return;
			
			priceHolder.load( order );
			// A value the user entered is never overwritten, and an unset key price is left as it
			// is.
			if( priceHolder.hasUserValue()
					|| Log.isUnset( priceHolder.getPrice() ) )
				return;
			
			if( priceHolder == LimitPriceHolder.INSTANCE )
			{
				applyLimitPrice( order, orderDefault, formatter );
			}
			else if( priceHolder == StopPriceHolder.INSTANCE )
			{
				applyStopPrice( order, orderDefault, formatter );
			}
			else
			{
				Log.error( "Unexpected key price:" + priceHolder );
			}
		}
	}
	
	private void applyLimitPrice( OpenOrder order, OrderDefault orderDefault, OrderFormatter formatter )
	{
		boolean adjustPrice = orderDefault.getPriceDefaults().isAdjustPrice();
		
		// The creator, built from the order's origin with the formatter's format, supplies both
		// the price computation and the tick rules used for rounding.
		OrderCreator orderCreator = new OrderCreator( order.getOrigin() );
		orderCreator.setFormat( formatter.getFormat() );
		
		double newPrice = OrderPricing.computePrice( 
				orderCreator, order, order.getInstrument(),
				OrderType.usesAlternateLimit( order.getOrderType() ) 
					? orderDefault.getPriceDefaults().getAlternateLimitDefault()
					: orderDefault.getPriceDefaults().getLimitDefault(), 
				TagType.LIMIT_PRICE, adjustPrice );
		
		// The computed price is rounded to the instrument's tick rules before it is stored.
		newPrice = OrderPricing.roundPrice( 
				false, order.getInstrument(), newPrice, orderCreator.getTickRules() );
		
		order.setLimitPrice( newPrice );
		// Alternate-limit types get the same value in the alternate price as well.
		if( OrderType.usesAlternateLimit( order.getOrderType() ) )
		{
			order.setAlternatePrice( newPrice );
		}
	}

	private void applyStopPrice( OpenOrder order, OrderDefault orderDefault, OrderFormatter formatter )
	{
		boolean adjustPrice = orderDefault.getPriceDefaults().isAdjustPrice();
		double priceMin;
		
		OrderCreator orderCreator = new OrderCreator( order.getOrigin() );
		orderCreator.setFormat( formatter.getFormat() );
		
		// The duplicate lets the stop be computed against the default limit without writing that
		// limit into the real order. The copy is disposed once the stop is known.
		if( orderDefault.getPriceDefaults().getStopDefault().getPriceType() == PriceType.LIMIT )
		{
			//	Compute the stop price from a copy that carries the default limit price.
			OpenOrder orderCopy = new OpenOrder( order, CloningType.DUPLICATE );
			applyLimitPrice( orderCopy, orderDefault, formatter );
			priceMin = OrderPricing.computePrice( 
					orderCreator, orderCopy, orderCopy.getInstrument(),
					orderDefault.getPriceDefaults().getStopDefault(), 
					TagType.STOP_PRICE, adjustPrice );
			orderCopy.dispose();
		}
		else
		{
			priceMin = OrderPricing.computePrice( 
					orderCreator, order, order.getInstrument(),
					orderDefault.getPriceDefaults().getStopDefault(), 
					TagType.STOP_PRICE, adjustPrice );
		}

		// Both branches write only the stop price to the order.
		order.setStopPrice( priceMin );
	}
}
