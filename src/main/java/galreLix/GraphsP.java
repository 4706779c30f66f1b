/*
 * Builds a grid of per-channel signal charts, each with a quality LED, and feeds them incoming
 * samples and quality readings. Until prepareRawChart runs it shows two demo charts, one static
 * and one extended with a random walk by a daemon timer. prepareRawChart, called when a device
 * arrives, cancels that timer and builds one chart and trace per device channel; truncateChannels
 * then rebuilds the visible grid from a subset of those same charts, while processRawDTO and
 * processQualityDTO keep updating all channels by their original index. The gbl and gbc fields are
 * shared, so every add reuses the same weights and insets.
 */
package galreLix;

import data.QualityDTO;
import data.RawDTO;

import guiElements.Constants;
import guiElements.GraphPanel;

import images.ResourceManager;

import info.monitorenter.gui.chart.Chart2D;
import info.monitorenter.gui.chart.ITrace2D;
import info.monitorenter.gui.chart.traces.Trace2DLtd;
import info.monitorenter.gui.chart.traces.Trace2DSimple;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.openide.util.NbBundle;

public class GraphsP extends JPanel {

    /**
     * Each channel trace holds its sampling frequency times this many points, e.g. 256 gives 1024
     * points.
     */
    private final static int GRAPH_WINDOWSIZE_MULTIPLIER = 4;
    private final static int LED_SIZE = 25;
    ImageIcon greenLEDImg = ResourceManager.getInstance().getGreenLED(LED_SIZE, LED_SIZE);
    ImageIcon yellowLEDImg = ResourceManager.getInstance().getYellowLED(LED_SIZE, LED_SIZE);
    ImageIcon redLEDImg = ResourceManager.getInstance().getRedLED(LED_SIZE, LED_SIZE);
    ImageIcon blackLEDImg = ResourceManager.getInstance().getBlackLED(LED_SIZE, LED_SIZE);
    ImageIcon whiteLEDImg = ResourceManager.getInstance().getWhiteLED(LED_SIZE, LED_SIZE);
    MainP parent;
    GraphPanel completeRawGP;
    /**
     * One chart per device channel in device order; truncateChannels never reorders or replaces
     * it.
     */
    Chart2D rawCharts[];
    /**
     * The charts currently shown, a subset of rawCharts kept in their original order.
     */
    Chart2D displayingCharts[];
    /**
     * One trace per channel, indexed like rawCharts; processRawDTO writes to it by channel index.
     */
    ITrace2D rawTraces[];
    JLabel qualityLBs[];
    /**
     * Next x value to plot for each channel's trace; advances by one per sample.
     */
    private int[] rawTracesXPoss;
    private GridBagLayout gbl;
    private GridBagConstraints gbc;
    /**
     * Drives the demo random walk and is cancelled once real charts are built.
     */
    private Timer timer;

    public GraphsP(MainP parent) {
        this.parent = parent;
        initComponents();
    }

    private void initComponents() {
        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(GraphsP.class, "GraphsP.border.title")));
        gbl = new GridBagLayout();
        gbc = new GridBagConstraints();
        setLayout(gbl);
        gbc.anchor = GridBagConstraints.CENTER;
        // NONE fill makes each panel keep its preferred size inside its cell instead of
        // stretching.
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = Constants.DEFAULT_INSETS;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;

        // plotting graphpanel
        final Chart2D chart = new Chart2D();
        // Gets 101 points with x from 100 down to 0 and y in [x, x + 10), e.g. x = 40 gives y
        // between 40 and 50.
        final ITrace2D trace = new Trace2DSimple();
        chart.addTrace(trace);
        Random random = new Random();
        for (int i = 100; i >= 0; i--) {
            trace.addPoint(i, random.nextDouble() * 10 + i);
        }
        GraphPanel gP = new GraphPanel("ASD", chart, new JLabel(yellowLEDImg));
        gP.setSize(400, 300);
        gP.setPreferredSize(new Dimension(400, 300));
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbl.setConstraints(gP, gbc);
        add(gP);


        final Chart2D chart2 = new Chart2D();

        // Trace2DLtd keeps only the latest 200 points, dropping the oldest as new ones arrive.
        final ITrace2D trace2 = new Trace2DLtd(200);
        trace2.setColor(Color.RED);
        chart2.addTrace(trace2);
        double m_y = 0;
        // Prefill the trace with a random walk.
        for (int i = -5000; i <= 1000; i+=30) {
            // The loop runs x from -5000 to 1000 in steps of 30, giving 201 points, so the
            // 200-point trace drops the first; each step moves y up or down by a random amount
            // below 1.
            final double rand = Math.random();
            final boolean add = rand >= .5;
            m_y = add ? m_y + Math.random() : m_y - Math.random();
            trace2.addPoint(i, m_y);
        }
        // The timer task continues the walk from the last prefilled y, so the line has no jump.
        final double y_start = m_y;

        // Wraps the 600x400 chart in a 400x300 scroll pane that shows only a horizontal scrollbar.
        JScrollPane gP2 = new JScrollPane();
        gP2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        gP2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        gP2.setViewportView(chart2);
        gP2.setBorder(null);

        chart2.setSize(600, 400);
        chart2.setPreferredSize(new Dimension(600, 400));
        gP2.setSize(400, 300);
        gP2.setPreferredSize(new Dimension(400, 300));
        gP2.setMaximumSize(new Dimension(400, 300));
        
        // Requests the lower-right 400x300 region of the chart, x 200 to 600 and y 100 to 400.
        chart2.scrollRectToVisible(new Rectangle(200,100,400,300));
        
        // Add a new random value every 30 ms.
        timer = new Timer(true);
        // Runs on the daemon timer's own thread, so it does not keep the JVM alive; x is
        // milliseconds since the task was created, so the first point lands near x = 1000.
        TimerTask task = new TimerTask() {

            private double m_y = y_start;
            private long m_starttime = System.currentTimeMillis();

            @Override
            public void run() {
                final double rand = Math.random();
                final boolean add = rand >= .5;
                m_y = add ? m_y + Math.random() : m_y - Math.random();
                trace2.addPoint(System.currentTimeMillis() - m_starttime, m_y);
            }
        };
        // One second of delay, then a run every 30 ms measured from the end of the previous run.
        timer.schedule(task, 1000, 30);
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbl.setConstraints(gP2, gbc);
        add(gP2);
    }

    /**
     * Builds one chart per channel of the active device and replaces everything in the panel with
     * a single grid of them. The device's frequency array needs an entry for every channel name.
     * Calling it again discards the previous grid and resets every trace, x position and LED.
     */
    public void prepareRawChart() {
        System.out.println("Preparing charts...");
        String[] channelNames = parent.getActiveDevice().getChannelNames();
        int[] frequences = parent.getActiveDevice().getSamplingFrequency();
        int numberOfChannels = channelNames.length;
        // Removes the demo charts, stops their timer, and removes any earlier channel grid before
        // a new one is built.
        timer.cancel();
        removeAll();

        // All five arrays are recreated with one slot per channel, so earlier charts and x
        // positions are dropped.
        rawCharts = new Chart2D[numberOfChannels];
        displayingCharts = new Chart2D[numberOfChannels];
        rawTraces = new ITrace2D[numberOfChannels];
        rawTracesXPoss = new int[numberOfChannels];
        qualityLBs = new JLabel[numberOfChannels];

        for (int i = 0; i < numberOfChannels; i++) {
            rawCharts[i] = new Chart2D();
            // Every channel starts visible; truncateChannels later narrows this array.
            displayingCharts[i] = rawCharts[i];
            rawCharts[i].setPaintLabels(false);
            rawCharts[i].setToolTipText(null);
            rawCharts[i].setToolTipType(Chart2D.ToolTipType.NONE);

            rawCharts[i].getAxisX().getAxisTitle().setTitle("");
            rawCharts[i].getAxisX().setPaintGrid(false);
            rawCharts[i].getAxisY().getAxisTitle().setTitle("");
            rawCharts[i].getAxisY().setPaintGrid(false);

            // Axis labels are blanked by a formatter that turns every value into an empty string.
            rawCharts[i].getAxisX().setFormatter(new NoValueLabelFormatter());
            rawCharts[i].getAxisY().setFormatter(new NoValueLabelFormatter());
            
            rawCharts[i].getAxisX().setVisible(false);
            rawCharts[i].getAxisY().setVisible(false);

            rawCharts[i].setBorder(BorderFactory.createLineBorder(Color.RED));

            rawTraces[i] = new Trace2DLtd(frequences[i] * GRAPH_WINDOWSIZE_MULTIPLIER, channelNames[i]);
            rawCharts[i].addTrace(rawTraces[i]);

            //Initialize traces for charts
            rawTracesXPoss[i] = -(frequences[i] * GRAPH_WINDOWSIZE_MULTIPLIER);
            // Prefills x from minus the capacity up to -1 with zeros, e.g. -1024 to -1, so the
            // chart starts as a full flat line; real samples then begin at x = 1.
            for (int j = rawTracesXPoss[i]; j < 0; j++) {
                rawTraces[i].addPoint(j, 0);
            }
            rawTracesXPoss[i] = 1;

            // Every channel shows green until a QualityDTO updates it.
            qualityLBs[i] = new JLabel(greenLEDImg);
            qualityLBs[i].setMaximumSize(new Dimension(30, 30));
        }
        completeRawGP = new GraphPanel(channelNames, displayingCharts, qualityLBs);
        Dimension panelDim = parent.getSize();
        System.out.println("Panel dim = "+panelDim);
        // A 0x0 size means the parent has not been laid out yet, so 800x600 is assumed; either way
        // the grid gets 50 pixels less in each direction, e.g. 750x550.
        if (panelDim.width == 0 && panelDim.height == 0) {
            panelDim = new Dimension(800, 600);
        }
        completeRawGP.setSize(panelDim.width - 50, panelDim.height - 50);
        completeRawGP.setPreferredSize(new Dimension(panelDim.width - 50, panelDim.height - 50));

        // Row 3 of the shared constraints; truncateChannels puts its replacement grid in the same
        // cell.
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbl.setConstraints(completeRawGP, gbc);
        add(completeRawGP);
        revalidate();
        repaint();
        System.out.println("charts done");

    }

    /**
     * Rebuilds the visible grid from the channels flagged true, keeping their order and the
     * current panel size. numberOfChannels must equal the count of true flags, and prepareRawChart
     * must already have run. For flags {true, false, true} and a count of 2, the grid shows charts
     * 0 and 2. Hidden channels keep their charts and traces, so their data keeps accumulating.
     */
    public void truncateChannels(int numberOfChannels, boolean[] channelsData) {
        String channelNames[] = parent.getActiveDevice().getChannelNames();
        String truncatedNames[] = new String[numberOfChannels];
        JLabel truncatedQuality[] = new JLabel[numberOfChannels];
        displayingCharts = new Chart2D[numberOfChannels];

        int pos = 0;
        for (int i = 0; i < channelsData.length; i++) {
            if (channelsData[i]) {
                // pos advances only on a true flag, packing the chosen channels into the front of
                // the new arrays.
                displayingCharts[pos] = rawCharts[i];
                truncatedNames[pos] = channelNames[i];
                truncatedQuality[pos++] = qualityLBs[i];
            }
        }

        this.remove(completeRawGP);
        // The old grid's size is read before it is replaced, so the new grid keeps the same
        // dimensions.
        Dimension panelDim = completeRawGP.getSize();
        completeRawGP = new GraphPanel(truncatedNames, displayingCharts, truncatedQuality);
        completeRawGP.setSize(panelDim.width, panelDim.height);
        completeRawGP.setPreferredSize(new Dimension(panelDim.width, panelDim.height));
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbl.setConstraints(completeRawGP, gbc);
        add(completeRawGP);
        revalidate();
        repaint();
    }

    /**
     * Appends each channel's samples to its trace at consecutive x values; list i goes to channel
     * i of the full device list, whatever truncateChannels shows. E.g. with x position 1 and three
     * samples, they land at x 1, 2 and 3 and the position becomes 4. Needs the traces built by
     * prepareRawChart.
     */
    public void processRawDTO(RawDTO data) {
        for (int i = 0; i < data.getDataList().length; i++) {
            List<Double> list = data.getDataList()[i];

            for (int j = 0; j < list.size(); j++) {
                rawTraces[i].addPoint(rawTracesXPoss[i]++, list.get(j));
            }
        }

        repaint();
    }

    /**
     * Sets each channel's LED from its quality value: below 1 black, 1 to under 2 red, 2 to under
     * 3 yellow, 3 to under 4.5 green, exactly 5 white. Any other value, such as 4.7, 6 or NaN,
     * leaves the previous icon in place. Index i is the full-device channel index.
     */
    public void processQualityDTO(QualityDTO data) {
        for (int i = 0; i < data.getfQuality().length; i++) {
            float q = data.getfQuality()[i];
            if (q < 1.0f) {
                qualityLBs[i].setIcon(blackLEDImg);
            } else if (q >= 1.0f && q < 2.0f) {
                qualityLBs[i].setIcon(redLEDImg);
            } else if (q >= 2.0f && q < 3.0f) {
                qualityLBs[i].setIcon(yellowLEDImg);
            } else if (q >= 3.0f && q < 4.5f) {
                qualityLBs[i].setIcon(greenLEDImg);
            } else if (q == 5.0f) {
                qualityLBs[i].setIcon(whiteLEDImg);
            }
        }
        repaint();
    }
}
