/*
 * Registers a NetBeans editor-mode window that opens at startup and is listed under the Window
 * menu, and switches it between a no-device placeholder and a scroll pane holding the main panel.
 * The constructor builds both views and shows the placeholder first. It then creates the shared
 * Communicator, registering the main panel for device and channel-display changes and the main
 * panel's graphs panel for raw and quality data. setState swaps which view fills the window's
 * single grid cell.
 */
package galreLix;

import communicator.Communicator;

import data.QualityDTO;
import data.RawDTO;

import interfaces.IChannelsDisplayChange;
import interfaces.IDeviceChange;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import org.netbeans.api.settings.ConvertAsProperties;
import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.windows.TopComponent;

@TopComponent.Description(
        preferredID = "GalreLixTopComponent",
        persistenceType = TopComponent.PERSISTENCE_ALWAYS)
@ConvertAsProperties(dtd = "-//galreLix//GalreLix//EN", autostore = false)
@TopComponent.Registration(mode = "editor", openAtStartup = true)
@ActionID(category = "Window", id = "galreLix.GalreLixTopComponent")
@ActionReference(path = "Menu/Window")
@TopComponent.OpenActionRegistration(displayName = "#CTL_GalreLixAction", preferredID = "GalreLixTopComponent")
public final class GalreLixTopComponent extends TopComponent {
    /**
     * Static, so each new window replaces the communicator that getCommunicator hands out; it is
     * null until the first window is constructed.
     */
    private static Communicator communicator;
    /**
     * NO_DEVICE selects the placeholder panel and READY selects the scroll pane with the main
     * panel.
     */
    public enum State {

        NO_DEVICE, READY;
    }
    private MainP mainP;
    private JScrollPane jScrollPane1;
    private NoDeviceP noDeviceP1;

    public GalreLixTopComponent() {
        initComponents();
        setName(Bundle.CTL_GalreLixTopComponent());
        setToolTipText(Bundle.HINT_GalreLixTopComponent());
        // One cell at 0,0 with full weight and BOTH fill, so the added view stretches over the
        // whole window; setState builds the same constraints.
        final GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 1d, 1d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
        mainP = new MainP(this);
        jScrollPane1.setViewportView(mainP);
        // Only the placeholder is added here, so the window starts in the NO_DEVICE view until
        // setState(READY) swaps in the scroll pane.
        add(noDeviceP1, gbc);
        communicator = new Communicator();
        communicator.addDoer(IDeviceChange.class, mainP);
        communicator.addDoer(IChannelsDisplayChange.class, mainP);
        
        // Registered after mainP exists, because getGraphsP returns the graphs panel built in
        // MainP's constructor.
        communicator.addProcessor(RawDTO.class, mainP.getGraphsP());
        communicator.addProcessor(QualityDTO.class, mainP.getGraphsP());
    }
    
    public static Communicator getCommunicator() {
        return communicator;
    }

    /**
     * Removes the view of the other state and adds the requested one in the same full-size cell,
     * then revalidates and repaints so the swap shows at once. Removing a component that is not a
     * child does nothing, so repeating the current state leaves a single copy of its view.
     */
    public void setState(State state) {
        JComponent oldComp = null;
        JComponent newComp = null;

        if (state == State.NO_DEVICE) {
            oldComp = jScrollPane1;
            newComp = noDeviceP1;
        } else if (state == State.READY) {
            oldComp = noDeviceP1;
            newComp = jScrollPane1;
        }
        final GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 1d, 1d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
        remove(oldComp);
        add(newComp, gbc);
        revalidate();
        repaint();
    }

    /**
     * Only creates the two views and the grid layout; the constructor decides which view is added
     * first.
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        noDeviceP1 = new NoDeviceP();

        setLayout(new GridBagLayout());
    }

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
    }

    void writeProperties(Properties p) {
        p.setProperty("version", "1.0");
    }

    void readProperties(Properties p) {
        p.getProperty("version");
    }
}
