/*
 * Base report panel that runs one fixed native SQL query through JPA and shows the rows in a
 * JTable. Printing, preview, PDF, Excel and e-mail reuse those rows. Every output calls cargar
 * again, so it reflects current data and also refreshes the on-screen table. setEmf must come
 * before any output, because cargar needs the factory.
 */
package jalralio.sreporteslib;

import java.io.*;
import java.util.List;
import javax.mail.*;
import javax.mail.internet.*;
import javax.persistence.EntityManagerFactory;
import javax.swing.*;
import com.lowagie.text.*;
import com.lowagie.text.pdf.*;

public abstract class PReporte extends JPanel implements IReporte {

    private final String titulo, consulta;
    private final String[] columnas;
    private final JTable tabla = new JTable();
    private EntityManagerFactory emf;

    /**
     * The column titles must match the query's selected columns in number and order.
     */
    protected PReporte(String titulo, String consulta, String... columnas) {
        super(new java.awt.BorderLayout());
        this.titulo = titulo;
        this.consulta = consulta;
        this.columnas = columnas;
        add(new JScrollPane(tabla));
    }

    public void setEmf(EntityManagerFactory emf) {
        this.emf = emf;
        // Loads straight away, so the table is filled as soon as a factory is set.
        cargar();
    }

    public void setFrame(JFrame frame) {
    }

    private List<Object[]> cargar() {
        var em = emf.createEntityManager();
        List<Object[]> filas = em.createNativeQuery(consulta).getResultList();
        em.close();
        // The model is built before the header row is added, so the screen table holds data rows
        // only.
        tabla.setModel(new javax.swing.table.DefaultTableModel(filas.toArray(new Object[0][]), columnas));
        // Prepends the titles so PDF and Excel exports write a header first; with n result rows
        // the returned list has n+1 entries.
        filas.add(0, columnas);
        return filas;
    }

    public String nombreReporte() {
        // Drops every non-word character, so "Utilidades / Ventas" becomes "UtilidadesVentas".
        return titulo.replaceAll("\\W", "");
    }

    public void imprimir(JFrame frame) throws Exception {
        cargar();
        // Lays out the table again after the model change, before printing.
        tabla.getParent().validate();
        // The title is used as a MessageFormat pattern, so braces or single quotes in it would be
        // read as format syntax.
        tabla.print(JTable.PrintMode.FIT_WIDTH, new java.text.MessageFormat(titulo), null);
    }

    public void mostrarEnFrame(JFrame frame) {
        cargar();
        JFrame vista = new JFrame(titulo);
        // The preview shares the model just loaded instead of querying again.
        vista.add(new JScrollPane(new JTable(tabla.getModel())));
        vista.pack();
        vista.setVisible(true);
    }

    private File elegir(JFrame frame, String extension) {
        JFileChooser dialogo = new JFileChooser();
        dialogo.setSelectedFile(new File(nombreReporte() + extension));
        // Returns null when the user cancels, and callers then write nothing.
        return dialogo.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION ? dialogo.getSelectedFile() : null;
    }

    private void escribirPdf(OutputStream salida) {
        Document documento = new Document();
        PdfWriter.getInstance(documento, salida);
        documento.open();
        documento.add(new Paragraph(titulo));
        // The cell count per row equals the column count, so cells added one by one wrap into
        // rows; the header row comes first.
        PdfPTable tablaPdf = new PdfPTable(columnas.length);
        for (Object[] fila : cargar())
            for (Object valor : fila)
                tablaPdf.addCell(String.valueOf(valor));
        documento.add(tablaPdf);
        documento.close();
    }

    public void generarPdf(JFrame frame) throws Exception {
        File archivo = elegir(frame, ".pdf");
        if (archivo != null)
            escribirPdf(new FileOutputStream(archivo));
    }

    public void generarExcel(JFrame frame) throws Exception {
        File archivo = elegir(frame, ".xls");
        if (archivo != null)
            try (var libro = new org.apache.poi.hssf.usermodel.HSSFWorkbook()) {
                var hoja = libro.createSheet(nombreReporte());
                for (Object[] valores : cargar()) {
                    // The current row count is the next index: the header lands in row 0 and data
                    // from row 1.
                    var fila = hoja.createRow(hoja.getPhysicalNumberOfRows());
                    for (int j = 0; j < valores.length; j++)
                        fila.createCell(j).setCellValue(String.valueOf(valores[j]));
                }
                libro.write(archivo);
            }
    }

    public void enviarPorMail(JFrame frame, String para, String adjunto, String asunto) throws Exception {
        var pdf = new ByteArrayOutputStream();
        // Builds the PDF in memory, with no file dialog.
        escribirPdf(pdf);
        var parte = new MimeBodyPart();
        parte.setDataHandler(new javax.activation.DataHandler(new javax.mail.util.ByteArrayDataSource(pdf.toByteArray(), "application/pdf")));
        parte.setFileName(adjunto);
        // Mail settings such as the SMTP host come from the JVM system properties.
        var mensaje = new MimeMessage(Session.getInstance(System.getProperties()));
        // The recipient string is parsed as an address list.
        mensaje.setRecipients(Message.RecipientType.TO, para);
        mensaje.setSubject(asunto);
        // The message holds only the PDF attachment, with no body text.
        mensaje.setContent(new MimeMultipart(parte));
        Transport.send(mensaje);
    }
}
