/*
 * Static holder for the current user's e-mail, which Principal sets.
 */
package jalralio.seusuario;

public class PUsuarios {

    public static String fEMail;
}
