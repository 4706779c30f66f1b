/*
 * Placeholder panel that the window shows in place of the chart view when it has no device. It
 * stacks two bold 24-point labels, with text from the package's message bundle, in rows 0 and 1 of
 * a grid layout inside a raised bevel border.
 */
package galreLix;

public class NoDeviceP extends javax.swing.JPanel {

    public NoDeviceP() {
        initComponents();
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();

        setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        setLayout(new java.awt.GridBagLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 24)); // NOI18N
        // Mnemonics.setLocalizedText treats an ampersand in the bundle text as a mnemonic marker
        // instead of showing it.
        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(NoDeviceP.class, "NoDeviceP.jLabel1.text")); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        add(jLabel1, gridBagConstraints);

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 24)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel2, org.openide.util.NbBundle.getMessage(NoDeviceP.class, "NoDeviceP.jLabel2.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(jLabel2, gridBagConstraints);
    }
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
}
