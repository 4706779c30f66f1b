/*
 * Returns localized strings for the window action name, window title and tooltip, each looked up
 * by key in this package's message bundle through NbBundle.
 */
package galreLix;

import org.openide.util.NbBundle;

class Bundle {

    static String CTL_GalreLixAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_GalreLixAction");
    }

    static String CTL_GalreLixTopComponent() {
        return NbBundle.getMessage(Bundle.class, "CTL_GalreLixTopComponent");
    }

    static String HINT_GalreLixTopComponent() {
        return NbBundle.getMessage(Bundle.class, "HINT_GalreLixTopComponent");
    }

    private Bundle() {
    }
}
