package data;

/**
 * Signal quality: one value a channel, in the device's channel order.
 */
public class QualityDTO {

    private final float[] fQuality;

    /**
     * The array is kept as given, not copied.
     */
    public QualityDTO(float[] fQuality) {
        this.fQuality = fQuality;
    }

    public float[] getfQuality() {
        return fQuality;
    }
}
