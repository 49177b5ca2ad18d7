/*
 * Registers the PUtilidad class through LazyElement with the bundle context when the OSGi bundle
 * starts; stopping it does nothing.
 */
package jalralio.seutilidad;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import jalralio.selemento.LazyElement;

public class UtilidadActivator implements BundleActivator {
    public void start(BundleContext bc) throws Exception {
        LazyElement.registerService(bc, PUtilidad.class);
    }
    public void stop(BundleContext bc) throws Exception {
    }

}
