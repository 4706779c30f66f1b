package interfaces;

/**
 * Told which channels to show: channelsData has one entry a channel of the active device, and
 * numberOfChannels is the number of true entries.
 */
public interface IChannelsDisplayChange {

    /**
     * Example: 2 and {false, true, false, true} show the second and fourth channels.
     */
    void setChannelsToDisplay(int numberOfChannels, boolean[] channelsData);
}
