/*
 * Hands out LED icons through one shared instance: each public getter names a PNG file, and getLED
 * loads it from the package of this class and returns a new ImageIcon scaled to the asked width
 * and height.
 */
package images;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Gives the LED images that lie beside this class, scaled to the asked size.
 */
public final class ResourceManager {

    private static final ResourceManager INSTANCE = new ResourceManager();

    private ResourceManager() {
    }

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public ImageIcon getGreenLED(int width, int height) {
        return getLED("greenLED.png", width, height);
    }

    public ImageIcon getYellowLED(int width, int height) {
        return getLED("yellowLED.png", width, height);
    }

    public ImageIcon getRedLED(int width, int height) {
        return getLED("redLED.png", width, height);
    }

    public ImageIcon getBlackLED(int width, int height) {
        return getLED("blackLED.png", width, height);
    }

    public ImageIcon getWhiteLED(int width, int height) {
        return getLED("whiteLED.png", width, height);
    }

    private ImageIcon getLED(String name, int width, int height) {
        // getResource resolves the name relative to the images package; a file missing from the
        // classpath gives a null URL, which the ImageIcon constructor does not accept.
        final Image image = new ImageIcon(ResourceManager.class.getResource(name)).getImage();
        // SCALE_SMOOTH favours quality over speed; a negative width or height makes
        // getScaledInstance keep the image's aspect ratio.
        return new ImageIcon(image.getScaledInstance(width, height, Image.SCALE_SMOOTH));
    }
}
