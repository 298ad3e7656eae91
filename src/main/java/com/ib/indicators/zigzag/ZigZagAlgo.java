package com.ib.indicators.zigzag;

import com.ib.indicators.basic.IndicatorBase;
import com.ib.support.indicator.Context;
import com.ib.support.indicator.IndicatorArgs;
import com.ib.support.indicator.Numbers;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

/**
 * The zigzag line: it joins the turning points of the prices, where they reverse by at least the
 * deviation percent from the last extreme. A turn needs the leg to span depth bars and backstep
 * bars to have passed since the extreme. The last extreme is written too and moves while the leg
 * runs on; a point it leaves is cleared (Double.MAX_VALUE).
 */
public class ZigZagAlgo extends IndicatorBase<ZigZagSettings> implements com.ib.indicators.basic.WindowedIndicator {

	private ZigZagSettings settings;
	private int next;
	private int direction;
	private int pivotIndex;
	private int extremeIndex;
	private double extreme;
	private int highIndex;
	private int lowIndex;
	private int lastPoint;

	@Override
	protected ZigZagSettings createSettings(IndicatorArgs argz) {
		return new ZigZagSettings(new Context());
	}

	@Override
	protected void configure(ZigZagSettings s, PriceSeries[] inputArr, OutputSeries[] outputArr) {
		settings = s;
		restart();
	}

	private void restart() {
		next = 0;
		direction = 0;
		pivotIndex = 0;
		extremeIndex = -1;
		highIndex = -1;
		lowIndex = -1;
		lastPoint = -1;
	}

	@Override
	public PriceSeries getPrimaryInput() {
		return getInput(0);
	}

	@Override
	public OutputSeries getPrimaryOutput() {
		return getOutput(0);
	}

	@Override
	public int getWindow() {
		return getPrimaryInput().size();
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	/**
	 * Follows the bars up to the index; an index before the last one followed starts over.
	 *
	 * @return the output index of the line's last point, -1 while it has none
	 */
	@Override
	public int computeAt(int index) {
		if (index < next - 1) {
			getPrimaryOutput().clearValues();
			restart();
		}
		for (; next <= index && next < getPrimaryInput().size(); next++) {
			int result = follow(next);
			if (result >= 0) lastPoint = result;
		}
		return lastPoint;
	}

	private double high(int i) {
		return settings.isHighLow() ? getPrimaryInput().getHigh(i) : getPrimaryInput().getClose(i);
	}

	private double low(int i) {
		return settings.isHighLow() ? getPrimaryInput().getLow(i) : getPrimaryInput().getClose(i);
	}

	private int follow(int i) {
		double hi = high(i);
		double lo = low(i);
		if (!Numbers.isValid(hi) || !Numbers.isValid(lo)) {
			return -1;
		}
		double deviation = settings.getFirst() / 100.0;
		if (direction == 0) {
			if (highIndex < 0 || hi > high(highIndex)) highIndex = i;
			if (lowIndex < 0 || lo < low(lowIndex)) lowIndex = i;
			if (hi >= low(lowIndex) * (1 + deviation) && lowIndex < i) {
				write(lowIndex, low(lowIndex));
				pivotIndex = lowIndex;
				direction = 1;
				return moveExtreme(i, hi);
			}
			if (lo <= high(highIndex) * (1 - deviation) && highIndex < i) {
				write(highIndex, high(highIndex));
				pivotIndex = highIndex;
				direction = -1;
				return moveExtreme(i, lo);
			}
			return -1;
		}
		boolean up = direction > 0;
		if (up ? hi > extreme : lo < extreme) {
			return moveExtreme(i, up ? hi : lo);
		}
		boolean reversed = up ? lo <= extreme * (1 - deviation) : hi >= extreme * (1 + deviation);
		if (reversed && extremeIndex - pivotIndex >= settings.getSecond() && i - extremeIndex >= settings.getThird()) {
			pivotIndex = extremeIndex;
			direction = -direction;
			extremeIndex = -1;
			return moveExtreme(i, up ? lo : hi);
		}
		return -1;
	}

	private int moveExtreme(int i, double value) {
		if (extremeIndex >= 0 && extremeIndex != pivotIndex) {
			getPrimaryOutput().setValue(true, getPrimaryInput().getKey(extremeIndex), Double.MAX_VALUE);
		}
		extremeIndex = i;
		extreme = value;
		return write(i, value);
	}

	private int write(int i, double value) {
		return getPrimaryOutput().setValue(false, getPrimaryInput().getKey(i), value);
	}
}
