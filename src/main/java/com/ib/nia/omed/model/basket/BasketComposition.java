package com.ib.nia.omed.model.basket;

import com.ib.jolt.ref.contract.BasketCompositionIf;
import com.ib.jolt.ref.interest.Currency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The legs of a basket being edited: security lines and a cash amount in one currency.
 */
public class BasketComposition {

	private final List<BasketLine> lines = new ArrayList<>();
	private final Currency cashCurrency;
	private Double cashQuantity = Double.valueOf(0.0);

	public BasketComposition(Currency cashCurrency) {
		this.cashCurrency = cashCurrency;
	}

	public List<BasketLine> getLines() {
		return Collections.unmodifiableList(lines);
	}

	public void addLine(BasketLine line) {
		lines.add(line);
	}

	public void removeLine(BasketLine line) {
		lines.remove(line);
	}

	public Double getCashQuantity() {
		return cashQuantity;
	}

	public void setCashQuantity(double cashQuantity) {
		this.cashQuantity = Double.valueOf(cashQuantity);
	}

	/** The cash leg as the views show it. */
	public BasketCompositionIf.CashLegIf getCashLeg() {
		return new BasketCompositionIf.CashLegIf() {
			@Override
			public Currency getCurrency() {
				return cashCurrency;
			}

			@Override
			public Double getQuantity() {
				return cashQuantity;
			}
		};
	}

	/** A copy to edit: the lines are copied too. */
	public BasketComposition copy() {
		BasketComposition copy = new BasketComposition(cashCurrency);
		for (BasketLine line : lines)
			copy.addLine(new BasketLine(line.getContractId(), line.getSymbol(), line.getQuantity().doubleValue()));
		copy.cashQuantity = cashQuantity;
		return copy;
	}
}
