package jalralio.seutilidad;

public class PUtilIng extends jalralio.sreporteslib.PReporte {

    public PUtilIng() {
        // Applies the same aggregates, grouped and ordered by date.
        super("Utilidades / Ingresos", "SELECT fecha" + PUtilVen.UTILIDAD + "fecha ORDER BY fecha", "Fecha", "Ingresos", "Costo", "Utilidad");
    }
}
