package feature.probabilitylab.gui;

import feature.probabilitylab.calc.PriceMath;
import feature.probabilitylab.model.Leg;
import feature.probabilitylab.model.PdfFeedback;
import feature.probabilitylab.model.PdfQuote;
import feature.probabilitylab.model.ProbabilityLabModel;
import feature.probabilitylab.model.ProbabilityModel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The chart of a lab's tab: the distribution of the underlying's price at the selected expiry,
 * as its model implies it. A click picks the listed strike nearest to it; buy and sell draw a leg
 * at that strike (a call above today's price, a put below), and build hands the drawn legs to the
 * model.
 */
public class ChartView {
    private static final double RANGE_SD = 3;

    private final ProbabilityLabModel session;
    private final List<Leg> drawn = new ArrayList<Leg>();
    private final JPanel panel = new JPanel() {
        private static final long serialVersionUID = 1L;

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            paintChart((Graphics2D) g);
        }
    };
    private Double selectedStrike;
    private boolean rollEnabled;

    public ChartView(ProbabilityLabModel session) {
        this.session = session;
        panel.setBackground(Color.BLACK);
        panel.setPreferredSize(new Dimension(600, 300));
        // each step of the session (a model bound, its pricing worked out) may change the curve
        session.addListener(event -> panel.repaint());
        panel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                selectStrikeAt(e.getX());
            }
        });
    }

    public JComponent getComponent() {
        return panel;
    }

    /** The session's current model; null before a supported contract is shown. */
    public ProbabilityModel getModel() {
        return session.getModel();
    }

    public void setChartFont(Font font) {
        panel.setFont(font);
        panel.repaint();
    }

    public Double getSelectedStrike() {
        return selectedStrike;
    }

    /** The range of prices the chart spans: three standard deviations around the price. */
    private double[] range(PdfQuote quote, double years) {
        double sd = Math.max(quote.getVolatility() * Math.sqrt(years), 0.01);
        return new double[] { quote.getPrice() * Math.exp(-RANGE_SD * sd), quote.getPrice() * Math.exp(RANGE_SD * sd) };
    }

    private boolean hasDistribution() {
        ProbabilityModel model = getModel();
        return model != null && model.getQuote() != null && PdfFeedback.OK.name().equals(model.getQuote().getFeedbackKey());
    }

    /** Picks the listed strike of the selected expiry nearest to the price under x. */
    void selectStrikeAt(int x) {
        if (!hasDistribution()) {
            return;
        }
        ProbabilityModel model = getModel();
        double[] bounds = range(model.getQuote(), model.getQuote().getYears());
        double level = bounds[0] + (bounds[1] - bounds[0]) * x / Math.max(1, panel.getWidth());
        double[] strikes = model.getChain().getStrikes(model.getSelectedExpiry());
        Double nearest = null;
        for (double strike : strikes) {
            if (nearest == null || Math.abs(strike - level) < Math.abs(nearest - level)) {
                nearest = strike;
            }
        }
        selectedStrike = nearest;
        panel.repaint();
    }

    public boolean canBuy() {
        return hasDistribution() && selectedStrike != null;
    }

    public boolean canSell() {
        return canBuy();
    }

    public boolean canBuild() {
        return getModel() != null && !drawn.isEmpty();
    }

    public void buy() {
        draw(1);
    }

    public void sell() {
        draw(-1);
    }

    private void draw(int quantity) {
        if (!canBuy()) {
            return;
        }
        boolean call = selectedStrike >= getModel().getQuote().getPrice();
        drawn.add(new Leg(call, selectedStrike, quantity));
        panel.repaint();
    }

    /** Hands the drawn legs to the model. */
    public void build() {
        ProbabilityModel model = getModel();
        if (model == null) {
            return;
        }
        for (Leg leg : drawn) {
            model.addLeg(leg);
        }
        drawn.clear();
        panel.repaint();
    }

    /** Whether the strategies built from the chart roll their legs (the lab's Roll box). */
    public boolean isRollEnabled() {
        return rollEnabled;
    }

    public void setRollEnabled(boolean rollEnabled) {
        this.rollEnabled = rollEnabled;
    }

    public void onDateFormatChanged() {
        panel.repaint();
    }

    public void destroy() {
        drawn.clear();
        selectedStrike = null;
    }

    private void paintChart(Graphics2D g) {
        ProbabilityModel model = getModel();
        int width = panel.getWidth();
        int height = panel.getHeight();
        g.setColor(Color.LIGHT_GRAY);
        if (!hasDistribution()) {
            String text = model == null || model.getQuote() == null ? ""
                    : PdfFeedback.find(model.getQuote().getFeedbackKey()).getText();
            g.drawString(text, 10, height / 2);
            return;
        }
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        PdfQuote quote = model.getQuote();
        double years = quote.getYears();
        double[] bounds = range(quote, years);
        double peak = 0;
        double[] values = new double[Math.max(2, width)];
        for (int x = 0; x < values.length; x++) {
            double level = bounds[0] + (bounds[1] - bounds[0]) * x / (values.length - 1);
            values[x] = PriceMath.density(quote.getPrice(), level, quote.getVolatility(), years);
            peak = Math.max(peak, values[x]);
        }
        Path2D curve = new Path2D.Double();
        for (int x = 0; x < values.length; x++) {
            double y = height - 10 - (height - 20) * values[x] / peak;
            if (x == 0) {
                curve.moveTo(x, y);
            } else {
                curve.lineTo(x, y);
            }
        }
        g.setStroke(new BasicStroke(2f));
        g.setColor(new Color(102, 204, 255));
        g.draw(curve);
        markLevel(g, quote.getPrice(), bounds, Color.WHITE);
        if (selectedStrike != null) {
            markLevel(g, selectedStrike, bounds, Color.YELLOW);
        }
        for (Leg leg : drawn) {
            markLevel(g, leg.getStrike(), bounds, leg.getQuantity() > 0 ? Color.GREEN : Color.RED);
        }
    }

    private void markLevel(Graphics2D g, double level, double[] bounds, Color color) {
        int x = (int) Math.round(panel.getWidth() * (level - bounds[0]) / (bounds[1] - bounds[0]));
        g.setColor(color);
        g.setStroke(new BasicStroke(1f));
        g.drawLine(x, 0, x, panel.getHeight());
    }
}
