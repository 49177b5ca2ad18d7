package jalralio.seutilidad;

import static org.junit.Assert.*;

import java.util.*;
import javax.swing.*;
import org.junit.*;

public class PUtilidadTest {

    static PUtilidad panel;

    @BeforeClass
    public static void iniciar() throws Exception {
        String url = "jdbc:h2:mem:t;INIT=RUNSCRIPT FROM 'classpath:utilidad.sql'";
        java.sql.DriverManager.getConnection(url).createStatement().execute("INSERT INTO detalle_venta VALUES"
                + " (1, '2026-12-01', 'A', 2, 10, 6), (1, '2026-12-01', 'B', 1, 5, 3), (2, '2026-12-02', 'A', 3, 10, 6)");
        panel = (PUtilidad) jalralio.Principal.iniciar();
        panel.initEntityManagerFactory(javax.persistence.Persistence.createEntityManagerFactory("seutilidad", Map.of("javax.persistence.jdbc.url", url)));
    }

    static String pestanas(String... acciones) {
        panel.setListaAcciones(List.of(acciones));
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
        assertEquals("Utilidades / Ventas|Utilidades / Departamentos|", pestanas("mostrarDepartamentos", "mostrarVentas"));
        assertEquals("Utilidades / Ventas|Utilidades / Ingresos|Utilidades / Departamentos|",
                pestanas("mostrarDepartamentos", "mostrarIngresos", "mostrarVentas"));
    }

    static String filas(int pestana) {
        var vista = (JScrollPane) ((JPanel) panel.tpPanel.getComponentAt(pestana)).getComponent(0);
        return ((javax.swing.table.DefaultTableModel) ((JTable) vista.getViewport().getView()).getModel()).getDataVector().toString();
    }

    @Test
    public void sumaLosTresReportes() {
        assertEquals("[[1, 2026-12-01, 25.00, 15.00, 10.00], [2, 2026-12-02, 30.00, 18.00, 12.00]]", filas(0));
        assertEquals("[[2026-12-01, 25.00, 15.00, 10.00], [2026-12-02, 30.00, 18.00, 12.00]]", filas(1));
        assertEquals("[[A, 50.00, 30.00, 20.00], [B, 5.00, 3.00, 2.00]]", filas(2));
    }
}
