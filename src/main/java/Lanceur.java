import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Lanceur : fait la part de l'hôte ( navigateur, appletviewer ) pour l'applet ond_2,
// qu'aucun hôte d'applets ne fait plus tourner sur le Java actuel.
public class Lanceur {
//----------------------------------------------------------------------------------------------------
    public static void main(String[] args) {
    lancer();
    }
//----------------------------------------------------------------------------------------------------
// Crée l'applet, la place dans une fenêtre, appelle init() puis start(), l'affiche ;
// à la fermeture de la fenêtre : stop(), destroy(), et la fenêtre est libérée.
    static ond_2 lancer() {
    final ond_2 applet = new ond_2();
    final Frame cadre = new Frame("ond_2");
    applet.setPreferredSize(new Dimension(600,260)); // taille de l'applet
    cadre.add(applet);
    // The preferred size set just above is what pack() turns into the window size.
    cadre.pack(); // l'applet devient affichable : createImage() de init() en a besoin
    applet.init();
    applet.start();
    // Closing mirrors an applet host: stop() before destroy(), then dispose() so no displayable
    // frame is left and the program can end.
    cadre.addWindowListener(new WindowAdapter() {
     public void windowClosing(WindowEvent e) {
     applet.stop();
     applet.destroy();
     cadre.dispose();
     }
    });
    cadre.setVisible(true);
    // Returned so callers can drive the running applet.
    return applet;
    } // fin méthode lancer()
}
