/*
 * Hosts three report subpanels in a tabbed pane and sends the print, preview, email, Excel and PDF
 * actions to the selected tab, acting only when that tab implements IReporte. initComponents adds
 * all three tabs at construction. onSelected rebuilds the tab set from getListaAcciones, so only
 * tabs whose mostrar* action name the user holds remain. initEntityManagerFactory gives each
 * subpanel the same factory and the result of getMainFrame, so the main frame must be available by
 * then. Any exception from a report action is logged at SEVERE and not shown or rethrown.
 */
package jalralio.seutilidad;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManagerFactory;
import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;

import org.jdesktop.application.Action;

import jalralio.selemento.PanelElement;
import jalralio.seusuario.PUsuarios;
import jalralio.sreporteslib.IReporte;
import jalralio.sutil.com.GlassPaneWorkerCancel;

public class PUtilidad extends PanelElement {

    private PUtilDep pUtilDep1;
    private PUtilIng pUtilIng1;
    private PUtilVen pUtilVen1;
    /**
     * Package-private, unlike the subpanel fields; every report action reads its selected
     * component.
     */
    JTabbedPane tpPanel;

    /** Creates new form PUtilidad */
    public PUtilidad() {
        initComponents();
    }

    @Action
    public void imprimir() {
        // The selection is null when tabPermissions has left no tabs, and the action then does
        // nothing.
        Component comp = tpPanel.getSelectedComponent();
        if (comp != null && comp instanceof IReporte) {
            try {
                ((IReporte) comp).imprimir(getMainFrame());
            } catch (Exception ex) {
                Logger.getLogger(PUtilidad.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_imprimir

    @Action
    public void previa() {
        // The preview runs in a background worker so the glass-pane overlay with "Generando
        // Reporte..." can show while the report is built. The selected tab is read inside
        // doInBackground, when the worker runs, not when the action fires.
        GlassPaneWorkerCancel worker = new GlassPaneWorkerCancel(){

            @Override
            protected Object doInBackground() throws Exception {
                Component comp = tpPanel.getSelectedComponent();
                if (comp != null && comp instanceof IReporte) {
                    try {
                        ((IReporte) comp).mostrarEnFrame(getMainFrame());
                    } catch (Exception ex) {
                        Logger.getLogger(PUtilidad.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                return null;
            }

        };
        // The overlay is light grey with alpha 180 of 255, so the panel stays partly visible
        // underneath.
        worker.execute(new Color(235,235,235,180), getMainFrame(), "Generando Reporte...", null);
    }//GEN-LAST:event_previa

   @Action
    public void email() {
        Component comp = tpPanel.getSelectedComponent();
        if (comp != null && comp instanceof IReporte) {
            // The attachment name is the report's own name plus ".pdf", so "X" becomes "X.pdf".
            // The address argument is the static PUsuarios.fEMail.
            try {
                ((IReporte) comp).enviarPorMail(getMainFrame(), PUsuarios.fEMail, ((IReporte) comp).nombreReporte()+".pdf", "Reporte de Utilidades");
            } catch (Exception ex) {
                Logger.getLogger(PUtilidad.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_email

    @Action
    public void excel() {
        Component comp = tpPanel.getSelectedComponent();
        if (comp != null && comp instanceof IReporte) {
            try {
                ((IReporte) comp).generarExcel(getMainFrame());
            } catch (Exception ex) {
                Logger.getLogger(PUtilidad.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_excel

    @Action
    public void pdf() {
        Component comp = tpPanel.getSelectedComponent();
        if (comp != null && comp instanceof IReporte) {
            try {
                ((IReporte) comp).generarPdf(getMainFrame());
            } catch (Exception ex) {
                Logger.getLogger(PUtilidad.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_pdf

    private void tabPermissions(){
        // All tabs are cleared first so repeated selection does not duplicate them. Tabs are then
        // added back in a fixed order: Ventas, Ingresos, Departamentos. A user holding none of the
        // three action names gets an empty pane.
        tpPanel.removeAll();
        if (getListaAcciones().contains("mostrarVentas"))
            tpPanel.addTab("Utilidades / Ventas", new ImageIcon(getClass().getResource("/jalralio/seutilidad/resources/ventas16.png")), pUtilVen1);
        if (getListaAcciones().contains("mostrarIngresos"))
            tpPanel.addTab("Utilidades / Ingresos", new ImageIcon(getClass().getResource("/jalralio/seutilidad/resources/money16.png")), pUtilIng1);
        if (getListaAcciones().contains("mostrarDepartamentos"))
            tpPanel.addTab("Utilidades / Departamentos", new ImageIcon(getClass().getResource("/jalralio/seutilidad/resources/departamento16.png")), pUtilDep1);
        // Reapplies the look and feel so the pane redraws with the changed tab set.
        tpPanel.updateUI();
    }

    // The mostrar* actions only name permissions; tabPermissions() shows the matching tabs.
    @Action
    public void mostrarVentas() {
    }//GEN-LAST:event_mostrarVentas

    @Action
    public void mostrarIngresos() {
    }//GEN-LAST:event_mostrarIngresos

    @Action
    public void mostrarDepartamentos() {
    }//GEN-LAST:event_mostrarDepartamentos

    private void initComponents() {

        tpPanel = new JTabbedPane();
        // The subpanels are created once here, and tabPermissions re-adds these same instances
        // rather than new ones.
        pUtilVen1 = new PUtilVen();
        pUtilIng1 = new PUtilIng();
        pUtilDep1 = new PUtilDep();

        setOpaque(false);
        setLayout(new BorderLayout());

        tpPanel.setFont(new Font("Lucida Sans", Font.BOLD, 12)); // NOI18N
        tpPanel.addTab("Utilidades / Ventas", new ImageIcon(getClass().getResource("/jalralio/seutilidad/resources/ventas16.png")), pUtilVen1);
        tpPanel.addTab("Utilidades / Ingresos", new ImageIcon(getClass().getResource("/jalralio/seutilidad/resources/money16.png")), pUtilIng1);
        tpPanel.addTab("Utilidades / Departamentos", new ImageIcon(getClass().getResource("/jalralio/seutilidad/resources/departamento16.png")), pUtilDep1);
        // Placed at PAGE_START, so the pane gets its preferred height instead of filling the
        // panel.
        add(tpPanel, BorderLayout.PAGE_START);
    }

    public void recuperarFocus() {
    }

    public void onSelected() {
        // Permissions are rechecked on every selection, so a change in the action list shows the
        // next time this element is selected.
        tabPermissions();
    }

    public void initEntityManagerFactory(EntityManagerFactory emf) {
        pUtilDep1.setEmf(emf);
        pUtilIng1.setEmf(emf);
        pUtilVen1.setEmf(emf);
        pUtilDep1.setFrame(getMainFrame());
        pUtilIng1.setFrame(getMainFrame());
        pUtilVen1.setFrame(getMainFrame());
    }

}
