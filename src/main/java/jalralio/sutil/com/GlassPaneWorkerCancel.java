/*
 * Runs background work while an opaque coloured label, set as the frame's glass pane, shows a
 * message over the frame. The label is hidden again when the work ends.
 */
package jalralio.sutil.com;

import javax.swing.*;

public abstract class GlassPaneWorkerCancel extends SwingWorker<Object, Object> {

    private JLabel vidrio;

    public void execute(java.awt.Color color, JFrame frame, String mensaje, Object icono) {
        // icono must be an Icon or null, or the cast fails.
        vidrio = new JLabel(mensaje, (Icon) icono, JLabel.CENTER);
        vidrio.setOpaque(true);
        vidrio.setBackground(color);
        frame.setGlassPane(vidrio);
        vidrio.setVisible(true);
        // The overlay is made visible before the work starts, so it covers the frame for the whole
        // run; done then hides it on the event thread.
        execute();
    }

    @Override
    protected void done() {
        vidrio.setVisible(false);
    }
}
