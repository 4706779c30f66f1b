/*
 * Lays out channels as rows of a three-column grid: row i holds names[i] as a label, charts[i]
 * stretched over all spare width and height, and leds[i] at its own size. The one-channel
 * constructor wraps its three arguments in one-element arrays and delegates.
 */
package guiElements;

import info.monitorenter.gui.chart.Chart2D;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One row a channel: its name, its chart and its quality LED.
 */
public class GraphPanel extends JPanel {

    public GraphPanel(String title, Chart2D chart, JLabel led) {
        this(new String[]{title}, new Chart2D[]{chart}, new JLabel[]{led});
    }

    public GraphPanel(String[] names, Chart2D[] charts, JLabel[] leds) {
        setLayout(new GridBagLayout());
        final GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = Constants.DEFAULT_INSETS;
        gbc.weighty = 1.0;
        // The row count comes from charts.length, so names and leds shorter than charts throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < charts.length; i++) {
            gbc.gridy = i;
            // One constraints object serves every add, so each column sets gridx, weightx and fill
            // again rather than inheriting the previous column's values.
            gbc.gridx = 0;
            gbc.weightx = 0.0;
            gbc.fill = GridBagConstraints.NONE;
            add(new JLabel(names[i]), gbc);
            gbc.gridx = 1;
            gbc.weightx = 1.0;
            gbc.fill = GridBagConstraints.BOTH;
            add(charts[i], gbc);
            gbc.gridx = 2;
            gbc.weightx = 0.0;
            gbc.fill = GridBagConstraints.NONE;
            add(leds[i], gbc);
        }
    }
}
