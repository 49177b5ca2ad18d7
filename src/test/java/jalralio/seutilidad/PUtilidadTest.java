/*
 * Integration tests that fill an in-memory H2 database with three sale lines and boot the bundle
 * through Principal.iniciar. They check the profit panel's tabs, totals and preview window. All
 * tests share one static panel and database.
 */
package jalralio.seutilidad;

import static org.junit.Assert.*;

import java.awt.Window;
import javax.swing.*;
import org.junit.*;

public class PUtilidadTest {

    static PUtilidad panel;

    @BeforeClass
    public static void iniciar() throws Exception {
        // A named in-memory database that every connection using this URL reaches, with the schema
        // built by the script on connect.
        String url = "jdbc:h2:mem:t;INIT=RUNSCRIPT FROM 'classpath:utilidad.sql'";
        java.sql.DriverManager.getConnection(url).createStatement().execute("INSERT INTO detalle_venta VALUES"
                + " (1, '2026-12-01', 'A', 2, 10, 6), (1, '2026-12-01', 'B', 1, 5, 3), (2, '2026-12-02', 'A', 3, 10, 6)");
        // Called with no actions, so the panel starts with an empty action list.
        panel = (PUtilidad) jalralio.Principal.iniciar();
        // Putting the panel in a frame gives it a top-level ancestor for dialogs and getMainFrame.
        new JFrame().add(panel);
        panel.initEntityManagerFactory(javax.persistence.Persistence.createEntityManagerFactory("seutilidad", java.util.Map.of("javax.persistence.jdbc.url", url)));
    }

    /**
     * Applies the given actions, reselects the panel and returns every tab title followed by "|",
     * or "" when there are no tabs.
     */
    static String pestanas(String... acciones) {
        panel.setListaAcciones(java.util.List.of(acciones));
        panel.onSelected();
        String titulos = "";
        for (int i = 0; i < panel.tpPanel.getTabCount(); i++)
            titulos += panel.tpPanel.getTitleAt(i) + "|";
        return titulos;
    }

    @Test(timeout = 9000)
    public void muestraSoloLasPestanasPermitidas() {
        assertEquals("", pestanas());
        panel.imprimir();
        // The tab order comes from the panel, not from the order of the actions passed in.
        assertEquals("Utilidades / Ventas|Utilidades / Departamentos|", pestanas("mostrarDepartamentos", "mostrarVentas"));
        assertEquals("Utilidades / Ventas|Utilidades / Ingresos|Utilidades / Departamentos|",
                pestanas("mostrarDepartamentos", "mostrarIngresos", "mostrarVentas"));
    }

    @Test
    public void sumaLosTresReportes() {
        String filas = "";
        for (int i = 0; i < 3; i++)
            filas += ((javax.swing.table.DefaultTableModel) ((JTable) ((JScrollPane) ((JPanel) panel.tpPanel.getComponentAt(i)).getComponent(0)).getViewport().getView()).getModel()).getDataVector();
        // Sale 1 is 2×10 + 1×5 = 25 in sales and 2×6 + 1×3 = 15 in cost, so profit is 10; sale 2
        // is 30 and 18, so 12. Department A adds 20+30 = 50 in sales and 12+18 = 30 in cost.
        assertEquals("[[1, 2026-12-01, 25.00, 15.00, 10.00], [2, 2026-12-02, 30.00, 18.00, 12.00]]"
                + "[[2026-12-01, 25.00, 15.00, 10.00], [2026-12-02, 30.00, 18.00, 12.00]][[A, 50.00, 30.00, 20.00], [B, 5.00, 3.00, 2.00]]", filas);
    }

    @Test(timeout = 30000)
    public void abreLaVistaPrevia() throws Exception {
        panel.previa();
        // Polls until the newest window is a showing JFrame titled as the sales report; the
        // timeout fails the test if it never appears.
        while (!(Window.getWindows()[Window.getWindows().length - 1] instanceof JFrame v && v.getTitle().equals("Utilidades / Ventas") && v.isShowing()))
            Thread.sleep(200);
    }
}
