package guiElements;

import java.awt.Insets;

/**
 * Layout values shared by the panels.
 */
public final class Constants {

    /**
     * Insets is mutable, so changing this shared object affects every later use of it.
     */
    public static final Insets DEFAULT_INSETS = new Insets(5, 5, 5, 5);

    private Constants() {
    }
}
