/*
 * Holds the graphs panel and reacts to device and channel-selection changes: a new device switches
 * the window view and rebuilds the charts, and a channel selection narrows which charts are shown.
 */
package galreLix;

import data.Device;

import guiElements.Constants;

import interfaces.IChannelsDisplayChange;
import interfaces.IDeviceChange;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

public class MainP extends JPanel implements IDeviceChange, IChannelsDisplayChange {

    private Device activeDevice;
    private GraphsP graphsP;
    private boolean[] displayChannels;
    private GalreLixTopComponent parent;

    public MainP(GalreLixTopComponent parent) {
        this.parent = parent;
        initComponents();
    }

    private void initComponents() {
        final GridBagLayout gbl = new GridBagLayout();
        final GridBagConstraints gbc = new GridBagConstraints();
        this.setLayout(gbl);
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = Constants.DEFAULT_INSETS;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        graphsP = new GraphsP(this);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbl.setConstraints(graphsP, gbc);
        add(graphsP);
    }

    /**
     * A null device switches the window to its no-device view and leaves the charts untouched.
     * Otherwise the device is stored first, because prepareRawChart reads it back through
     * getActiveDevice, and the window switches to the chart view before the charts are built.
     */
    @Override
    public void setDeviceData(Device device) {
        activeDevice = device;
        if (device == null) {
            parent.setState(GalreLixTopComponent.State.NO_DEVICE);
        } else {
            parent.setState(GalreLixTopComponent.State.READY);
            revalidate();
            graphsP.prepareRawChart();
        }
    }

    public Device getActiveDevice() {
        return activeDevice;
    }

    public GraphsP getGraphsP() {
        return graphsP;
    }

    /**
     * Keeps the flag array and passes both values to the graphs panel; numberOfChannels must equal
     * the count of true flags.
     */
    @Override
    public void setChannelsToDisplay(int numberOfChannels, boolean[] channelsData) {
        this.displayChannels = channelsData;
        graphsP.truncateChannels(numberOfChannels, channelsData);
    }
}
