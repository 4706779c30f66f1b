/*
 * Stand-in for the headset module, which is not part of this project: no device is attached
 * here. It sends through GalreLixTopComponent.getCommunicator() what a headset module would.
 */
package headset;

import communicator.Communicator;

import data.Device;
import data.QualityDTO;
import data.RawDTO;

import galreLix.GalreLixTopComponent;

import interfaces.IChannelsDisplayChange;
import interfaces.IDeviceChange;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;
import org.openide.util.NbBundle;

/**
 * Tools menu actions that play a headset: a device, 100 ms of samples every 100 ms, each channel a
 * sine of its own with noise, and about once a second a quality value from 0 to 5 a channel.
 */
public final class Headset {

    private static final Random RANDOM = new Random();
    private static Timer timer;
    private static Device device;

    private Headset() {
    }

    @ActionID(category = "Tools", id = "headset.Connect")
    @ActionRegistration(displayName = "#CTL_Connect")
    @ActionReference(path = "Menu/Tools", position = 10)
    public static ActionListener connect() {
        return e -> {
            final String text = JOptionPane.showInputDialog(NbBundle.getMessage(Headset.class, "MSG_Channels"),
                    "Fp1:128,Fp2:128,O1:256,O2:256");
            if (text == null) {
                return;
            }
            final String[] pairs = text.split(",");
            final String[] names = new String[pairs.length];
            final int[] frequencies = new int[pairs.length];
            for (int i = 0; i < pairs.length; i++) {
                final String[] pair = pairs[i].split(":");
                names[i] = pair[0].trim();
                frequencies[i] = Integer.parseInt(pair[1].trim());
            }
            stop();
            device = new Device(names, frequencies);
            for (IDeviceChange doer : communicator().getDoers(IDeviceChange.class)) {
                doer.setDeviceData(device);
            }
            final long[] sent = new long[names.length];
            timer = new Timer(100, tick -> {
                final List<Double>[] samples = new List[names.length];
                for (int i = 0; i < names.length; i++) {
                    samples[i] = new ArrayList<>();
                    for (int j = 0; j < frequencies[i] / 10; j++) {
                        final double t = (double) sent[i]++ / frequencies[i];
                        samples[i].add((i + 1) * Math.sin(2 * Math.PI * (3 + 2 * i) * t) + RANDOM.nextGaussian() * 0.2);
                    }
                }
                communicator().process(new RawDTO(samples));
                if (RANDOM.nextInt(10) == 0) {
                    final float[] quality = new float[names.length];
                    for (int i = 0; i < quality.length; i++) {
                        quality[i] = RANDOM.nextInt(6);
                    }
                    communicator().process(new QualityDTO(quality));
                }
            });
            timer.start();
        };
    }

    @ActionID(category = "Tools", id = "headset.Choose")
    @ActionRegistration(displayName = "#CTL_Choose")
    @ActionReference(path = "Menu/Tools", position = 20)
    public static ActionListener choose() {
        return e -> {
            final String text = JOptionPane.showInputDialog(NbBundle.getMessage(Headset.class, "MSG_Choose"), "1,3");
            if (text == null || device == null) {
                return;
            }
            final boolean[] chosen = new boolean[device.getChannelNames().length];
            int count = 0;
            for (String number : text.split(",")) {
                chosen[Integer.parseInt(number.trim()) - 1] = true;
            }
            for (boolean shown : chosen) {
                count += shown ? 1 : 0;
            }
            for (IChannelsDisplayChange doer : communicator().getDoers(IChannelsDisplayChange.class)) {
                doer.setChannelsToDisplay(count, chosen);
            }
        };
    }

    @ActionID(category = "Tools", id = "headset.Disconnect")
    @ActionRegistration(displayName = "#CTL_Disconnect")
    @ActionReference(path = "Menu/Tools", position = 30)
    public static ActionListener disconnect() {
        return e -> {
            stop();
            device = null;
            for (IDeviceChange doer : communicator().getDoers(IDeviceChange.class)) {
                doer.setDeviceData(null);
            }
        };
    }

    private static void stop() {
        if (timer != null) {
            timer.stop();
        }
    }

    private static Communicator communicator() {
        return GalreLixTopComponent.getCommunicator();
    }
}
