package data;

/**
 * A device's channels: the name and the sampling frequency of each, at the same index.
 */
public class Device {

    private final String[] channelNames;
    private final int[] samplingFrequency;

    /**
     * Both arrays are kept as given, not copied, so later changes to them show through the
     * getters.
     */
    public Device(String[] channelNames, int[] samplingFrequency) {
        this.channelNames = channelNames;
        this.samplingFrequency = samplingFrequency;
    }

    public String[] getChannelNames() {
        return channelNames;
    }

    public int[] getSamplingFrequency() {
        return samplingFrequency;
    }
}
