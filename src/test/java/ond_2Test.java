import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Essais de l'applet ond_2, lancée par Lanceur comme le programme, menée par ses gestionnaires.
// Valeurs de Io = Imax*(1-k)/(1+k), k = exp(-To/tau), calculées à la main.
public class ond_2Test {
ond_2 ap;
Frame cadre;

//----------------------------------------------------------------------------------------------------
    @Before public void lancer() throws Exception {
    ap = Lanceur.lancer();
    // Lanceur adds the applet straight into its Frame, so the parent is that frame.
    cadre = (Frame) ap.getParent();
    attendre(() -> ap.lab_R.getText().startsWith("Résistance")); // premier tracé
    }

    @After public void fermer() throws Exception {
    // Runs on the AWT thread and waits, so stop(), destroy() and dispose() have finished before
    // the next test launches a new applet.
    EventQueue.invokeAndWait(() -> cadre.dispatchEvent(new WindowEvent(cadre,WindowEvent.WINDOW_CLOSING)));
    }
//----------------------------------------------------------------------------------------------------
    @Test public void traceParDefaut() {
    assertEquals("Résistance R = 80 Ω",ap.lab_R.getText());
    assertEquals("Inductance L = 400 mH",ap.lab_L.getText());
    assertEquals("Période T = 20 ms",ap.lab_To.getText());
    courant(100,57.1196); // R = 80, L = 4000, To = 100 : tau = 50, Imax = 75
    assertEquals(-57.1196,ap.y[200],1e-3);
    assertEquals(ap.rouge,pixel(80,93)); // i(50) = 26.40 au-dessus de l'axe
    assertEquals(ap.vert,pixel(80,60)); // créneau +E
    assertEquals(ap.vert,pixel(150,180)); // créneau -E
    assertEquals(ap.bleu,pixel(232,45)); // pointillés +Imax
    assertEquals(ap.bleu,pixel(232,195)); // pointillés -Imax
    }

    @Test public void ascenseurR() throws Exception {
    regler(ap.scrR,125);
    attendre(() -> ap.lab_R.getText().equals("Résistance R = 125 Ω"));
    assertEquals(48,ap.Imax);
    courant(100,43.9596); // tau = 32
    assertEquals(ap.bleu,pixel(232,72)); // pointillés au nouvel Imax ...
    assertEquals(ap.BG,pixel(232,45)); // ... et plus à l'ancien
    }

    @Test public void ascenseurL() throws Exception {
    regler(ap.scrL,2000);
    attendre(() -> ap.lab_L.getText().equals("Inductance L = 200 mH"));
    courant(100,72.3021); // tau = 25
    }

    @Test public void ascenseurTo() throws Exception {
    regler(ap.scrTo,150);
    attendre(() -> ap.lab_To.getText().equals("Période T = 30 ms"));
    courant(150,67.8861);
    assertEquals(-67.8861,ap.y[300],1e-3);
    assertEquals(ap.vert,pixel(150,60)); // premier créneau +E jusqu'à x = 180
    assertNotEquals(ap.vert,pixel(150,180));
    assertEquals(ap.vert,pixel(530,180)); // jmax = 3 impair : fin à -E
    regler(ap.scrTo,75);
    attendre(() -> ap.lab_To.getText().equals("Période T = 15 ms"));
    assertEquals(ap.vert,pixel(530,60)); // jmax = 6 pair : fin à +E
    }

    @Test public void clicSouris() throws Exception {
    // A redraw still pending from launch can paint over the cleared image, so clearing repeats
    // until a corner pixel stays black.
    do { // efface l'image, jusqu'à ce qu'aucun tracé du lancement ne la refasse
     EventQueue.invokeAndWait(() -> ap.ima.getGraphics().fillRect(0,0,600,260));
     Thread.sleep(300);
    } while (!pixel(590,200).equals(Color.black));
    EventQueue.invokeAndWait(() -> ap.dispatchEvent(new MouseEvent(ap,MouseEvent.MOUSE_PRESSED,System.currentTimeMillis(),0,123,45,1,false)));
    assertEquals(123,ap.sX);
    assertEquals(45,ap.sY);
    // Only a redraw caused by the click can bring back the background there.
    attendre(() -> pixel(590,200).equals(ap.BG)); // redessinée
    }

    @Test public void cycleDeVie() throws Exception {
    assertEquals(6,ap.getComponentCount());
    assertSame(ap,ap.scrTo.getParent());
    fermer();
    assertEquals(0,ap.getComponentCount());
    // getFrames() also lists frames from earlier tests, so every one must be disposed.
    for (Frame f : Frame.getFrames()) assertFalse(f.isDisplayable()); // le programme peut finir
    }
//----------------------------------------------------------------------------------------------------
// Envoie l'ascenseur à la valeur v, comme l'utilisateur.
    void regler(Scrollbar scr,int v) throws Exception {
    EventQueue.invokeAndWait(() -> {
     // setValue() alone fires no AdjustmentEvent, so the event a user drag would produce is
     // dispatched by hand.
     scr.setValue(v);
     scr.dispatchEvent(new AdjustmentEvent(scr,AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,AdjustmentEvent.TRACK,v));
    });
    }

    /**
     * Worked example: tau = 4000/80 = 50, k = exp(-100/50) = 0.1353, Io = 75*0.8647/1.1353 =
     * 57.12; the current is -Io at x = 0 and +Io at x = To.
     */
    void courant(int To,double Io) {
    assertEquals(-Io,ap.y[0],1e-3);
    assertEquals(Io,ap.y[To],1e-3);
    }

    Color pixel(int x,int y) {
    // Assumes ima is a BufferedImage.
    return new Color(((BufferedImage) ap.ima).getRGB(x,y));
    }

// Attend ( 5 s au plus ) que la condition, lue dans le fil d'AWT, soit vraie.
    void attendre(BooleanSupplier condition) throws Exception {
    // An array lets the lambda, run on the AWT thread, hand back its result.
    boolean[] ok = new boolean[1];
    for (int n = 0; n < 100 && !ok[0]; n++) {
     EventQueue.invokeAndWait(() -> ok[0] = condition.getAsBoolean());
     if (!ok[0]) Thread.sleep(50);
    }
    assertTrue(ok[0]);
    }
}
