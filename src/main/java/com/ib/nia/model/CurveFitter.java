/*
 * Fits a parabola y = a*x*x + b*x + c to the points of two price curves taken together and returns
 * {a, b, c}. fitCurve takes each price as x and each point value as y, and weights each point by
 * the reciprocal of its spread through computeWeight. It builds the weighted normal equations with
 * accumulateNormalEquations on a normalized x and solves them with solveSystem. It then maps the
 * coefficients back to raw prices. If both curves have fewer than three points, or the system is
 * singular, mergeSeries returns an unweighted straight-line fit instead.
 */
package com.ib.nia.model;

import java.math.BigDecimal;

import com.ib.nia.model.data.PriceCurve;
import com.ib.nia.model.data.PricePoint;

/**
 * Fit 'point information' to a curve
 */
public class CurveFitter {
	
	/**
	 * Fit parabola to prices and points 
	 *
	 * @param lowcurve the lower price curve
	 * @param highcurve the upper price curve
	 * @param ascale the scale used to normalize prices
	 * @return parabola coefficients (a,b,c from a*x*x+b*x+c)
	 */
	public static double [] fitCurve( 
			PriceCurve lowcurve, 
			PriceCurve highcurve, 
			double ascale ) {
		// The fallback applies only when both curves are short, so a 3+0 split still gets a
		// parabola while a 2+2 split gets a line.
		if (lowcurve.size() < 3 && highcurve.size() < 3) {
			return mergeSeries(lowcurve, highcurve);
		}
		// All three arrays share one index: low-curve points first, then high-curve points offset
		// by lowcurve.size().
		double[] weight = new double[lowcurve.size()+highcurve.size()];
		
		double[] e = new double[lowcurve.size()+highcurve.size()];
		double[] f = new double[lowcurve.size()+highcurve.size()];
		double[] g = { 0., 0., 0.};
		
		boolean lowinf = false;
		boolean highinf = false;

		//get max weight from finite valued weights
		double maxweight = .0000000001;
		for (int i=0; i < lowcurve.size(); i++) {
			PricePoint point = lowcurve.getPoint(i);
			e[i] = lowcurve.getPrice(i).doubleValue();
			f[i] = point.getValue();
			weight[i] = computeWeight(point);
			if (Double.isInfinite(weight[i])) {
				lowinf = true;
			} else {
				maxweight = Math.max(maxweight,weight[i]);
			}
		}
		for (int i=lowcurve.size(); i < lowcurve.size()+highcurve.size(); i++) {
			PricePoint point = highcurve.getPoint(i-lowcurve.size());
			e[i] = highcurve.getPrice(i-lowcurve.size()).doubleValue();
			f[i] = point.getValue();
			weight[i] = computeWeight(point);
			if (Double.isInfinite(weight[i])) {
				highinf = true;
			} else {
				maxweight = Math.max(maxweight,weight[i]);
			}
		}
		// An infinite weight comes from a zero spread in computeWeight. Leaving it in would make
		// the weight sum infinite and the normalized weights NaN. If no finite weight exists, the
		// 1e-10 floor of maxweight is used instead.
		if (lowinf || highinf) {
			//replace infinite weights by the largest finite weight
			for (int i=0; i < weight.length; i++) {
				if (Double.isInfinite(weight[i])) {
					weight[i] = maxweight;
				}
			}
		}
		double[][] asum = new double[3][3];
		double[] bsum = new double[3];

		//fill asum and bsum
		accumulateNormalEquations(e, f, ascale, weight, asum, bsum);
		
		boolean usable = solveSystem(asum,bsum,g);
		// With u = x/k - 1 during the fit, a*u*u + b*u + c expands to (a/k*k)x*x + ((b-2a)/k)x +
		// (a-b+c). The order matters because g[2] and g[1] must read the untransformed g[0] and
		// g[1]. Example: k=100, a=1, b=0, c=0 gives g2=1, g1=-0.02, g0=0.0001.
		if (isUsable(ascale)) {
			//back out parameter transformation (normalization of x)
			double k = ascale;
			g[2] = g[0]-g[1]+g[2];
			g[1] = (g[1] - (2 * g[0]))/k;
			g[0] = g[0]/( k * k );
		}
		
		if (!usable) {
			return mergeSeries(lowcurve, highcurve);
		}

		return g;
	}
	
	/**
	 * Merge-walks both curves, so points are in price order only if each curve's prices ascend.
	 * Prices equal under BigDecimal.equals, which also compares scale, become one point with the
	 * averaged value.
	 */
	protected static double[] mergeSeries(PriceCurve lowcurve, PriceCurve highcurve) {
		//Build data array ordering by strike price
		double[] xdata = new double[lowcurve.size()+highcurve.size()];
		double[] ydata = new double[lowcurve.size()+highcurve.size()];
		int count = 0;
		int lowcount = 0;
		int highcount = 0;
		while (true) {
			if (lowcount >= lowcurve.size() || highcount >= highcurve.size()) break;
			PricePoint pricelow = lowcurve.getPoint(lowcount);
			PricePoint pricehigh = highcurve.getPoint(highcount);
			BigDecimal lowprice = lowcurve.getPrice(lowcount);
			BigDecimal highprice = highcurve.getPrice(highcount);
			if (lowprice.equals(highprice)) {
				xdata[count] = lowprice.doubleValue(); 
				ydata[count] = (pricelow.getValue() + pricehigh.getValue()) / 2.;
				lowcount++;
				highcount++;
			} else if (lowprice.doubleValue() < highprice.doubleValue()) {
				xdata[count] = lowprice.doubleValue(); 
				ydata[count] = pricelow.getValue();
				lowcount++;
			} else {
				xdata[count] = highprice.doubleValue(); 
				ydata[count] = pricehigh.getValue();
				highcount++;
			}
			count++;
		}
		while (true) {
			if (lowcount >= lowcurve.size()) break;
			PricePoint pricelow = lowcurve.getPoint(lowcount);
			xdata[count] = lowcurve.getPrice(lowcount).doubleValue(); 
			ydata[count] = pricelow.getValue();
			count ++;
			lowcount++;
		}		
		while (true) {
			if (highcount >= highcurve.size()) break;
			PricePoint pricehigh = highcurve.getPoint(highcount);
			xdata[count] = highcurve.getPrice(highcount).doubleValue(); 
			ydata[count] = pricehigh.getValue();
			count ++;
			highcount++;
		}
		
		double[] g = new double[3];
		// One point yields a constant, two or more yield a least-squares line with a=0, and zero
		// points yield NaN coefficients.
		if (count == 1) {
			g[1] = 0.;
			g[0] = 0.;
			g[2] = ydata[0];
			return g;
		} else if (count > 1) {
			//Linear least-squares fit, no quadratic term
			double sumx = 0.;
			double sumy = 0.;
			double sumxy = 0.;
			double sumx2 = 0.;
			for (int i=0; i < count; i++) {
				sumx += xdata[i];
				sumy += ydata[i];
				sumxy += (xdata[i]*ydata[i]);
				sumx2 += (xdata[i]*xdata[i]);
			}
			g[0] = 0.;
			// Example: the points (1,1) and (2,3) give sums 3, 4, 7 and 5, so the slope is
			// (12-14)/(9-10)=2 and the intercept is 2-2*1.5=-1. If every x is equal, the
			// denominator is zero.
			g[1] = (sumx*sumy-count*sumxy)/(sumx*sumx-count*sumx2);
			g[2] = sumy/count-g[1]*sumx/count;
			return g;
		} else {
			g[2] = Double.NaN;
			g[1] = Double.NaN;
			g[0] = Double.NaN;
			return g;
		}
	}
		
	/**
	 * NaN weights are skipped and the rest are scaled to sum to 1. This fills the symmetric matrix
	 * whose unknowns are ordered (a, b, c), with asum[2][2] equal to the normalized weight total.
	 */
	public static void accumulateNormalEquations( 
			double[] x,
			double[] y,
			double scale,
			double[] weight,
			double[][] asum,
			double[] bsum ) {
			
			//Compute sum
			double sum = 0.;
			for (int i=0; i < x.length; i++) {
				if (!Double.isNaN(weight[i])) {
					sum += weight[i];
				}
			}
		
			//Build equations using normalized weight
			double sumx = 0.;
			double sumy = 0.;
			double sumxy = 0.;
			double sumx2 = 0.;
			double sumx3 = 0.;
			double sumx4 = 0.;
			double sumx2y = 0.;
			double wsum = 0.;
			for (int i=0; i < x.length; i++) {
					if (!Double.isNaN(weight[i])) {
						double w = weight[i]/sum;
						double k = scale;
						double xval = (isUsable(k)) ? ((x[i]/k) - 1) : x[i];
						double yval = y[i];
						wsum += w;
						sumx += (xval*w);
						sumx2 += (xval*xval*w);
						sumx3 += (xval*(xval*xval)*w);
						sumx4 += ((xval*xval)*(xval*xval)*w);
						sumy += (yval*w);
						sumxy += (yval*xval*w);
						sumx2y += (yval*(xval*xval)*w);		
					}
			}
			//normal equations of the weighted least-squares parabola fit
			
			asum[0][0] = sumx4; asum[0][1] = sumx3;  asum[0][2] = sumx2;
			asum[1][0] = sumx3; asum[1][1] = sumx2;  asum[1][2] = sumx;
			asum[2][0] = sumx2; asum[2][1] = sumx;   asum[2][2] = wsum;
			bsum[0] = sumx2y; bsum[1] = sumxy; bsum[2] = sumy; 
	}
	
	/**
	 * Eliminates column 0 from rows 1 and 2 in place, solves the remaining 2x2 system by Cramer's
	 * rule, then back-substitutes row 0 for coef[0]. The contents of asum and bsum are
	 * overwritten.
	 */
	public static boolean solveSystem( 
			double[][] asum,
			double[] bsum,
			double[] coef) {
			
			//Subtract 1st row coef and add to 2nd row coef
			double mA = (asum[1][0]/asum[0][0]);
			asum[1][1] = asum[1][1] - (mA * asum[0][1]);
			asum[1][2] = asum[1][2] - (mA * asum[0][2]);
			bsum[1] = bsum[1] - (mA * bsum[0]);
			
			//Subtract 1st row coef and add to 3rd row coef
			mA = (asum[2][0]/asum[0][0]);
			asum[2][1] = asum[2][1] - (mA * asum[0][1]);
			asum[2][2] = asum[2][2] - (mA * asum[0][2]);
			bsum[2] = bsum[2] - (mA * bsum[0]);
			
			//Determinant of the remaining 2x2 system
			double m = ((asum[1][1]*asum[2][2]) - (asum[1][2]*asum[2][1]));
			
			boolean isUndefined = Double.isNaN(m) || Double.isInfinite(m);
			// Double.MIN_VALUE is the smallest positive double, so this rejects only a determinant
			// of exactly zero; a zero asum[0][0] surfaces here as NaN or infinity. On false, coef
			// is left untouched.
			boolean ok = !isUndefined && Math.abs(m) >= Double.MIN_VALUE;
			if (ok) {
				//Solve for coefficients
				coef[1] = ((asum[2][2]*bsum[1]) - (asum[1][2]*bsum[2])) / m;
				coef[2] = ((asum[1][1]*bsum[2]) - (asum[2][1]*bsum[1])) / m;
				coef[0] = (bsum[0] - (asum[0][1]*coef[1]) - (asum[0][2]*coef[2])) / asum[0][0];
			}
			return ok;
	
	}
	
 	/**
 	 * The weight is 1/spread. An invalid point gets spread 1e32 and so weight 1e-32. A NaN spread
 	 * uses the fallback, or else 1e16. A zero spread yields infinity, which fitCurve replaces.
 	 */
 	private static double computeWeight(PricePoint pricepoint) {
		double sprd = pricepoint.getPrice();
		if (!pricepoint.isValid()) {
			sprd = 1.e32;	
		}
		if (Double.isNaN(sprd)) {
			if (!Double.isNaN(pricepoint.getFallback())) {
				sprd = pricepoint.getFallback();
			} else {
				sprd = 1.e16;
			}
		}
		double w = 1 / sprd;
		if (Double.isNaN(w)) {
			w = 1.e-32;
		}
		return w;
	}
	
	/**
	 * Accepts only positive values, including positive infinity; NaN, zero and negatives mean no
	 * normalization is applied.
	 */
	private static boolean isUsable( 
		double value ) {
		if (Double.isNaN(value)) {
			return false;
		}
		if (value > 0.) {
			return true;
		} else {
			return false;
		}
	}
}
