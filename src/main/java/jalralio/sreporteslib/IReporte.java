/*
 * Output operations of a report: printing, preview, Excel, PDF and e-mail. Each takes the frame
 * used as dialog parent, and there is also a file-name-safe report name.
 */
package jalralio.sreporteslib;

import javax.swing.JFrame;

public interface IReporte {

    void imprimir(JFrame frame) throws Exception;

    void mostrarEnFrame(JFrame frame);

    void enviarPorMail(JFrame frame, String para, String adjunto, String asunto) throws Exception;

    String nombreReporte();

    void generarExcel(JFrame frame) throws Exception;

    void generarPdf(JFrame frame) throws Exception;
}
