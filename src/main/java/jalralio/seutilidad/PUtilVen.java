package jalralio.seutilidad;

public class PUtilVen extends jalralio.sreporteslib.PReporte {

    /**
     * The fragment starts with a comma and ends with "GROUP BY ", so callers put the selected
     * columns before it and the grouping columns after it.
     */
    static final String UTILIDAD = ", SUM(cantidad * precio), SUM(cantidad * costo), SUM(cantidad * (precio - costo)) FROM detalle_venta GROUP BY ";

    public PUtilVen() {
        super("Utilidades / Ventas", "SELECT venta, fecha" + UTILIDAD + "venta, fecha ORDER BY venta", "Venta", "Fecha", "Importe", "Costo", "Utilidad");
    }
}
