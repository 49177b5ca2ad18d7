/*
 * Registers an OSGi service that holds a panel class, creates the panel on the first getPanel call
 * through its no-argument constructor, and returns that same instance afterwards.
 */
package jalralio.selemento;

public class LazyElement {

    private final Class<?> clase;
    private PanelElement panel;

    private LazyElement(Class<?> clase) {
        this.clase = clase;
    }

    public static void registerService(org.osgi.framework.BundleContext bc, Class<? extends PanelElement> clase) {
        bc.registerService(LazyElement.class, new LazyElement(clase), null);
    }

    public PanelElement getPanel() throws Exception {
        if (panel == null)
            panel = (PanelElement) clase.getDeclaredConstructor().newInstance();
        return panel;
    }
}
