/*
 * Starts an embedded Felix OSGi framework, installs the compiled bundle from target/classes and
 * takes the panel from its LazyElement service. It then shows that panel in a Swing Application
 * Framework frame with a toolbar. main keeps the command-line arguments in a static field before
 * launch, so startup can hand them to the panel as its list of allowed actions. In startup the
 * panel is shown first, then gets its EntityManagerFactory, and only then is selected.
 */
package jalralio;

import java.util.*;
import org.jdesktop.application.SingleFrameApplication;
import jalralio.selemento.*;

/** Stand-in for the ERP's shell: runs this bundle in Felix and shows its panel. */
public class Principal extends SingleFrameApplication {

    private static String[] acciones;

    public static void main(String[] args) {
        acciones = args;
        launch(Principal.class, args);
    }

    public static PanelElement iniciar(String... acciones) throws Exception {
        // Boot delegation "*" with the framework class loader as parent makes the bundle resolve
        // shared packages through the host's loader, so the PanelElement cast works on both sides.
        var felix = new org.apache.felix.framework.Felix(Map.of("org.osgi.framework.bootdelegation", "*", "org.osgi.framework.bundle.parent", "framework"));
        felix.start();
        var bc = felix.getBundleContext();
        // The "reference:" location installs the directory in place, and the relative path needs
        // the project root as working directory.
        bc.installBundle("reference:file:target/classes").start();
        PanelElement panel = bc.getService(bc.getServiceReference(LazyElement.class)).getPanel();
        panel.setListaAcciones(Arrays.asList(acciones));
        jalralio.seusuario.PUsuarios.fEMail = System.getProperty("usuario.email");
        return panel;
    }

    @Override
    protected void startup() {
        try {
            PanelElement panel = iniciar(acciones);
            var barra = new javax.swing.JToolBar();
            // Each name is looked up in the panel's ActionMap.
            for (String accion : "imprimir previa email excel pdf".split(" "))
                barra.add(getContext().getActionMap(panel).get(accion));
            getMainView().setToolBar(barra);
            show(panel);
            panel.initEntityManagerFactory(javax.persistence.Persistence.createEntityManagerFactory("seutilidad"));
            panel.onSelected();
        } catch (Exception ex) {
            // Any setup failure aborts startup.
            throw new IllegalStateException(ex);
        }
    }
}
