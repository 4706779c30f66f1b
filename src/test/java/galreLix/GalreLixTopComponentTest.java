/*
 * Exercises the window through the Communicator that other modules use: device changes go to the
 * IDeviceChange doers, samples and quality values go through process, and the checks then read the
 * GraphsP shown in the window's scroll pane. Startup opening, the menu action and settings storage
 * are checked through files and attributes of the NetBeans configuration filesystem.
 */
package galreLix;

import communicator.Communicator;

import data.Device;
import data.QualityDTO;
import data.RawDTO;

import info.monitorenter.gui.chart.ITracePoint2D;

import interfaces.IChannelsDisplayChange;
import interfaces.IDeviceChange;

import java.awt.Component;
import java.awt.EventQueue;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import org.junit.Test;
import org.netbeans.spi.settings.Convertor;
import org.openide.filesystems.FileUtil;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Drives each job of the window through its Communicator, as other modules do.
 */
public class GalreLixTopComponentTest {

    /**
     * JUnit 4 builds a new instance for each test method, so every test gets a fresh window; the
     * communicator comes from a static getter, not from that window.
     */
    private GalreLixTopComponent tc = new GalreLixTopComponent();
    private Communicator communicator = GalreLixTopComponent.getCommunicator();

    /**
     * Precondition: setDeviceData must have replaced the no-device panel with a JScrollPane whose
     * view is a MainP before the cast runs.
     */
    private GraphsP connect(String[] names, int[] frequencies) {
        for (IDeviceChange doer : communicator.getDoers(IDeviceChange.class)) {
            doer.setDeviceData(new Device(names, frequencies));
        }
        return ((MainP) ((JScrollPane) tc.getComponent(0)).getViewport().getView()).getGraphsP();
    }

    /**
     * Looks keys up in the Bundle of the galreLix package, so the expectations follow the
     * localized strings.
     */
    private static String text(String key) {
        return NbBundle.getMessage(GalreLixTopComponent.class, key);
    }

    @Test
    public void opensAtStartupAndFromWindowMenuShowingNoDevicePanel() throws Exception {
        // The window's reference file in the editor mode must mark it opened, which makes the
        // window system open it at startup.
        assertTrue(FileUtil.getConfigFile("Windows2/Modes/editor/GalreLixTopComponent.wstcref").asText().contains("opened=\"true\""));
        // The menu entry is a shadow file whose originalFile attribute names the action's instance
        // file, and that file's instanceCreate attribute builds the Action.
        String original = (String) FileUtil.getConfigFile("Menu/Window/galreLix-GalreLixTopComponent.shadow").getAttribute("originalFile");
        Action open = (Action) FileUtil.getConfigFile(original).getAttribute("instanceCreate");
        assertEquals(text("CTL_GalreLixAction"), open.getValue(Action.NAME));
        // invokeAndWait runs the action on the event thread and returns only after it has
        // finished, so the activated window can be read straight after.
        EventQueue.invokeAndWait(() -> open.actionPerformed(null));
        GalreLixTopComponent opened = (GalreLixTopComponent) TopComponent.getRegistry().getActivated();
        assertEquals(text("CTL_GalreLixTopComponent"), opened.getName());
        assertEquals(text("HINT_GalreLixTopComponent"), opened.getToolTipText());
        NoDeviceP noDevice = (NoDeviceP) opened.getComponent(0);
        assertEquals(text("NoDeviceP.jLabel1.text"), ((JLabel) noDevice.getComponent(0)).getText());
        assertEquals(text("NoDeviceP.jLabel2.text"), ((JLabel) noDevice.getComponent(1)).getText());
    }

    @Test
    public void deviceShowsOneChartAChannelAndNullShowsNoDevicePanel() {
        GraphsP graphs = connect(new String[]{"Fp1", "O1"}, new int[]{128, 256});
        // The expected capacity is four times the frequency: 4 × 128 = 512 and 4 × 256 = 1024.
        assertEquals(512, graphs.rawTraces[0].getMaxSize());
        assertEquals(1024, graphs.rawTraces[1].getMaxSize());
        assertArrayEquals(new Component[]{graphs.completeRawGP}, graphs.getComponents());
        // Components come back in GraphPanel's add order, label, chart, LED per row, so row r
        // starts at index 3r.
        Component[] rows = graphs.completeRawGP.getComponents();
        assertEquals("Fp1", ((JLabel) rows[0]).getText());
        assertSame(graphs.rawCharts[0], rows[1]);
        assertSame(graphs.qualityLBs[0], rows[2]);
        assertEquals("O1", ((JLabel) rows[3]).getText());
        // Only the first registered doer is told that no device is active, and the check then
        // expects tc to show NoDeviceP.
        communicator.getDoers(IDeviceChange.class).get(0).setDeviceData(null);
        assertTrue(tc.getComponent(0) instanceof NoDeviceP);
    }

    @Test
    public void channelChoiceShowsOnlyChosenChannelsInOrder() {
        GraphsP graphs = connect(new String[]{"A", "B", "C", "D"}, new int[]{10, 10, 10, 10});
        for (IChannelsDisplayChange doer : communicator.getDoers(IChannelsDisplayChange.class)) {
            doer.setChannelsToDisplay(2, new boolean[]{false, true, false, true});
        }
        Component[] rows = graphs.completeRawGP.getComponents();
        // Two chosen rows of three components each give 6, and the kept rows still use their
        // channel's own index, 1 and 3.
        assertEquals(6, rows.length);
        assertEquals("B", ((JLabel) rows[0]).getText());
        assertSame(graphs.rawCharts[1], rows[1]);
        assertSame(graphs.qualityLBs[1], rows[2]);
        assertEquals("D", ((JLabel) rows[3]).getText());
        assertSame(graphs.rawCharts[3], rows[4]);
    }

    @Test
    public void rawSamplesFollowTheirChannelsWithXCountingFromOne() {
        GraphsP graphs = connect(new String[]{"A", "B"}, new int[]{1, 1});
        communicator.process(new RawDTO(new List[]{List.of(7.0, 8.0), List.of(9.0)}));
        // With frequency 1, each trace expects two leading points (-2, 0) and (-1, 0); then each
        // channel numbers its own samples from 1. A gets 7 at x 1 and 8 at x 2, and its empty list
        // adds nothing; B gets 9 at x 1 and 6 at x 2.
        communicator.process(new RawDTO(new List[]{List.of(), List.of(6.0)}));
        assertEquals(List.of(-2.0, 0.0, -1.0, 0.0, 1.0, 7.0, 2.0, 8.0), points(graphs, 0));
        assertEquals(List.of(-2.0, 0.0, -1.0, 0.0, 1.0, 9.0, 2.0, 6.0), points(graphs, 1));
    }

    private static List<Double> points(GraphsP graphs, int channel) {
        List<Double> xy = new ArrayList<>();
        // The cast turns the trace's iterator method into an Iterable so that for-each can walk
        // the points, which are flattened into x, y pairs.
        for (ITracePoint2D point : (Iterable<ITracePoint2D>) graphs.rawTraces[channel]::iterator) {
            xy.addAll(Arrays.asList(point.getX(), point.getY()));
        }
        return xy;
    }

    @Test
    public void qualitySetsEachLedByItsRangeAndLeavesOthers() {
        GraphsP graphs = connect(new String[]{"A", "B", "C", "D", "E", "F", "G"}, new int[]{8, 8, 8, 8, 8, 8, 8});
        // The first message gives every channel the same starting LED, so a channel that the
        // second message leaves unchanged still has a known icon.
        communicator.process(new QualityDTO(new float[]{5f, 5f, 5f, 5f, 5f, 5f, 5f}));
        communicator.process(new QualityDTO(new float[]{0.5f, 1f, 2.9f, 3f, 4.4f, 4.5f, 6f}));
        // Expected bounds: 0.5 black, 1 red, 2.9 yellow, 3 and 4.4 green, 4.5 and 6 white.
        // assertSame requires the very ImageIcon instances held by GraphsP.
        ImageIcon[] expected = {graphs.blackLEDImg, graphs.redLEDImg, graphs.yellowLEDImg, graphs.greenLEDImg,
            graphs.greenLEDImg, graphs.whiteLEDImg, graphs.whiteLEDImg};
        for (int i = 0; i < expected.length; i++) {
            assertSame("channel " + i, expected[i], graphs.qualityLBs[i].getIcon());
        }
    }

    @Test
    public void windowIsStoredAndRestoredByItsSettingsConvertor() throws Exception {
        // The convertor stored on the instance file serializes tc to XML. The stored text must
        // carry version 1.0, and reading it back must yield a GalreLixTopComponent.
        Convertor convertor = (Convertor) FileUtil.getConfigFile("xml/lookups/galreLix/GalreLix.instance").getAttribute("settings.convertor");
        StringWriter stored = new StringWriter();
        convertor.write(stored, tc);
        assertTrue(stored.toString(), stored.toString().contains("<property name=\"version\" value=\"1.0\"/>"));
        assertTrue(convertor.read(new StringReader(stored.toString())) instanceof GalreLixTopComponent);
    }
}
