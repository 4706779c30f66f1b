/*
 * Axis label formatter that renders every value as an empty string, reports large fixed spacing
 * values and parses any text as 1, so axes show no numbers.
 */
package galreLix;

import info.monitorenter.gui.chart.labelformatters.ALabelFormatter;

public class NoValueLabelFormatter extends ALabelFormatter {
    @Override
    public String format(double value) {
        return "";
    }

    @Override
    public double getMinimumValueShiftForChange() {
        return 10000;
    }

    @Override
    public double getNextEvenValue(double value, boolean forward) {
        return 10000000;
    }

    @Override
    public Number parse(String text) throws NumberFormatException {
        return 1;
    }
}
