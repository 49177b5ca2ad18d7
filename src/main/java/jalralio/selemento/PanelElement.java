/*
 * Base Swing panel for hosted modules. It holds the action names the host allows and exposes its
 * enclosing frame. Subclasses must handle selection and persistence setup.
 */
package jalralio.selemento;

import java.util.List;
import javax.swing.*;

public abstract class PanelElement extends JPanel {

    private List<String> listaAcciones;

    public JFrame getMainFrame() {
        // Returns null until the panel is inside a window.
        return (JFrame) getTopLevelAncestor();
    }

    public List<String> getListaAcciones() {
        return listaAcciones;
    }

    public void setListaAcciones(List<String> listaAcciones) {
        this.listaAcciones = listaAcciones;
    }

    public abstract void onSelected();

    public abstract void initEntityManagerFactory(javax.persistence.EntityManagerFactory emf);
}
