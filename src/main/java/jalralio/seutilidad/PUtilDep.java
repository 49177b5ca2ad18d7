/*
 * Reports sales, cost and profit per department by putting the department column around the shared
 * aggregate fragment.
 */
package jalralio.seutilidad;

public class PUtilDep extends jalralio.sreporteslib.PReporte {

    public PUtilDep() {
        super("Utilidades / Departamentos", "SELECT departamento" + PUtilVen.UTILIDAD + "departamento ORDER BY departamento",
                "Departamento", "Ventas", "Costo", "Utilidad");
    }
}
