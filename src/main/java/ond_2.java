import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class ond_2  extends Applet implements Runnable{
//----------------------Variables----------------------------------
// Dimensions graphiques de l'applet :
int width = 600;
int height = 260;
int Xo = 30; // abcisse de l'origine
int Yo = 120; // ordonnée de l' origine
int to = 40;
int Uo = 60; // valeur des créneaux ( en pixels ); = demi-hauteur
int To = 100; // période du signal
int Tmax = 520; // durée du signal
int R = 80; // résistance de la charge
int L = 4000; // inductance de la charge
int Imax = 100*Uo/R; // valeur max du courant de charge
int jmax;
int i; // variable entière pour les divers calculs
int ind; // variable entière
int sX; // stockage temporaire coordonnées de la souris
int sY; // stockage temporaire coordonnées de la souris

// Tableau des points des courbes:
double y[]=new double[402]; // définition du tableau

// Couleurs :
Color bleu = new Color(10,73,136);
Color marr = new Color(203,85,14); // marron
Color rouge = new Color(204,0,0);
Color vert = new Color(0,200,0);
Color BG = new Color(241,237,230);

Image ima;  // Image pour le 'Doube Buffering'
Font fSS; // pour les diverses chaines de caractères affichées
Font fSS1;
Graphics  g; // outil graphique général
Graphics h;
Scrollbar scrR; // ascenseur pour R
Scrollbar scrTo; // ascenseur pour To
Scrollbar scrL; // ascenseur pour L
Label lab_R;
 Label lab_To;
Label lab_L;
FontMetrics fm;  // pour centrer les titres

//--------------------------Initialisations--------------------------------
     public void init() {
          width = getSize().width;
          height = getSize().height;
          fSS = new Font("Arial",Font.PLAIN,12);
          fSS1 = new Font("Arial",Font.BOLD,12);
          g=getGraphics();
          ima = createImage(width,height);
          h = ima.getGraphics();
          setLayout(null);
    }

//-------------------------------------------------------------------------------------------
    public void start() {

     lab_R = new Label(" ",Label.CENTER);
     lab_R.setForeground(bleu);
     add_comp(lab_R,BG,Xo,Yo+90,160,15);
     // The reachable value is max minus visible, so R ranges from 60 to 150.
     scrR = new Scrollbar(Scrollbar.HORIZONTAL,80,15,60,165);
     scrR.addAdjustmentListener(new ScrListener());
     add_comp(scrR,bleu,Xo,Yo+110,160,15);

     lab_L = new Label(" ",Label.CENTER);
     lab_L.setForeground(bleu);
     add_comp(lab_L,BG,Xo+190,Yo+90,160,15);
     // L ranges from 500 to 9000.
     scrL = new Scrollbar(Scrollbar.HORIZONTAL,4000,2000,500,11000);
     scrL.addAdjustmentListener(new ScrListener());
     add_comp(scrL,bleu,Xo+190,Yo+110,160,15);

     lab_To = new Label(" ",Label.CENTER);
     lab_To.setForeground(bleu);
     add_comp(lab_To,BG,Xo+380,Yo+90,160,15);
     // To ranges from 75 to 150 pixels. 5 pixels are shown as 1 ms.
     scrTo = new Scrollbar(Scrollbar.HORIZONTAL,100,20,75,170);
     scrTo.addAdjustmentListener(new ScrListener());
     add_comp(scrTo,bleu,Xo+380,Yo+110,160,15);

     addMouseListener(new MHandler());
     } // fin méthode start()

// --------------- Gestionnaire MouseListener (classe interne) -------------------------------------------------------------
class MHandler extends MouseAdapter {
public void mousePressed(MouseEvent e) {
sX=e.getX();
sY=e.getY();
repaint();
}
}
//--------- Gestionnaire ScrListener (Classe interne) :
class ScrListener implements AdjustmentListener {
public void adjustmentValueChanged (AdjustmentEvent e) {
L = scrL.getValue();
To = scrTo.getValue();
R = scrR.getValue();
// Imax depends on R, so it is recomputed. R=150 gives 40 and R=60 gives 100.
Imax = 100*Uo/R; // valeur max du courant de charge
repaint();
}
}

//----------------------------------------------------------------------------------------------------
    public void stop() {
    // start() adds new components every time, so they are removed here to avoid duplicates on
    // restart.
    removeAll();
    }
//----------------------------------------------------------------------------------------------------
     public void run() {
    }
//----------------------------------------------------------------------------------------------------
void courbes(){
     // Tmax/To is already an integer division. jmax is the number of complete half-periods:
     // 520/100 gives 5.
     jmax = (int) Math.floor(Tmax/To); //donne le nombre de créneaux
     h.setColor(vert);
     int n=0;
     do{
     // Even half-periods are at +E (up) and odd ones at -E (down).
     if(n%2==0) traitEpais(h,Xo+To*n,Yo-Uo,Xo+To*n+To,Yo-Uo);
     else traitEpais(h,Xo+To*n,Yo+Uo,Xo+To*n+To,Yo+Uo);
     traitEpais(h,Xo+To*n+To,Yo-Uo,Xo+To*n+To,Yo+Uo);
     n++;
     } while(n < jmax);
     // This draws the remaining partial half-period up to Tmax at the level matching its parity.
     if(jmax%2==0) traitEpais(h,Xo+To*jmax,Yo-Uo,Xo+Tmax,Yo-Uo);
     if(jmax%2==1) traitEpais(h,Xo+To*jmax,Yo+Uo,Xo+Tmax,Yo+Uo);
//---------------Tracé de la courbe de i(t) :
     double tau = L/R;
     double k = Math.exp(-To/tau); // ( tau en ms )
     // Io is the steady-state current at each switching instant. The current rises from -Io to +Io
     // over a positive half-period and falls back over a negative one, so Io = Imax(1-k)/(1+k).
     // With To=100 and tau=50, k≈0.135 and Imax=75, giving Io≈57.
     double Io = Imax*(1-k)/(1+k);
     // A makes the first half start at -Io: A + Imax = -Io.
     double A = - Io - Imax;
     h.setColor(rouge);
     // y needs 2*To+1 points because j+1 reaches 2*To. The largest To (150) uses index 300, within
     // the 402 entries.
     for (ind = 0; ind<To; ind++) y[ind] = A*Math.exp(-ind/tau)+Imax;
     // The second half is the mirror of the first. At ind=To it gives -A-Imax = Io, so the curve
     // joins the first half.
     for (ind = To; ind<=2*To; ind++) y[ind] = -A*Math.exp(-(ind-To)/tau)-Imax;
     i = 0;
     do{
     // The table holds one full period, so the time is folded back into it with a modulo.
     int j = i%(2*To); // position dans la période
     h.drawLine(Xo+i,(int) (Yo-y[j]),Xo+i+1,(int) (Yo-y[j+1]));
     i++;
     }while (i<Tmax);
     h.setColor(Color.red);

}
//----------------------------------------------------------------------------------------------------
void add_comp(Component _com,Color Couleur,int x,int y,int w,int h){
// place UN élément (composant) sur le conteneur (applet).
_com.setBounds(x,y,w,h);
_com.setFont(fSS);
_com.setBackground(Couleur);
add(_com);
}
//----------------------------------------------------------------------------------------------------
// Tracé d'une droite en pointillés
   void pointill(int xi,int yi,int xf,int yf,int dp,Color col){
     double dx = xf-xi;
     double dy = yf-yi;
    double k = Math.sqrt(dx*dx+dy*dy); // Longueur du segment
    // If the segment is shorter than dp, n is 0 and nothing is drawn. Only even dash slots are
    // drawn.
    int n = (int)(k/dp); // Nombre de segments (dp longueur d'un tiret en pixels)
    h.setColor(col);
    for(int i = 0; i<n;i+=2){
     h.drawLine((int)(xi+i*dx/n),(int)(yi+i*dy/n),(int)(xi+(i+1)*dx/n),(int)(yi+(i+1)*dy/n));}
    } // fin méthode pointil()
//----------------------------------------------------------------------------------------------------
     void fond(){
     h.setColor(bleu);
     h.fillRect(0,0,width,height);
     h.setColor(BG);
     h.fillRect(2,2,width-4,height-4);
     h.draw3DRect(5,5,width-10,height-10,false);
     h.setColor(bleu);
     h.drawLine(Xo,Yo,Xo+550,Yo); // axe des x
     pointe(h,Xo+550,Yo,0);
     h.drawLine(Xo,Yo+85,Xo,20); // axe des y
     pointe(h,Xo,20,1);
     pointill(Xo,Yo-Imax,Xo+Tmax,Yo-Imax,5,bleu);
     pointill(Xo,Yo+Imax,Xo+Tmax,Yo+Imax,5,bleu);
     h.drawString("0",Xo-10,Yo+5);
     h.drawString("t (ms)",Xo+Tmax,Yo+20);
     h.drawString("T",Xo+2*To,Yo+15);
     h.drawString("+ Imax",Xo+10,Yo-Imax+10);
     h.drawString("- Imax",Xo+10,Yo+Imax-3);
     h.setColor(vert);
     h.drawString("u",15,33);
     h.drawString("+ E",10,Yo-55);
     h.drawString("- E",10,Yo+65);
     h.setColor(rouge );
     h.drawString("i",Xo+10,33);
//-------------------------
     lab_R.setText("Résistance R = "+R+" Ω");
     lab_L.setText("Inductance L = "+L/10+" mH");
     lab_To.setText("Période T = "+To/5+" ms");
     h.setColor(bleu);
     h.fillRect(60,5,width-120,20);
     h.setFont(fSS1);
     fm = getFontMetrics(fSS1);
     h.setColor(Color.white);
     String texte = "Onduleur à commande symétrique ( charge RL ) : influence de divers paramètres";
     int xloc = (width-120 - fm.stringWidth(texte))/2;
     h.drawString(texte,60+xloc,20);
    } // fin méthode fond()
// ---------------------------------------------------------------------------------------------------
// Tracé d'une droite d'épaisseur de 3 pixels :
    public void  traitEpais(Graphics gr, int x1, int y1, int x2, int y2){
    gr.drawLine(x1,y1,x2,y2);
    // The two extra lines are offset perpendicular to the main direction.
    if (Math.abs(x2-x1) > Math.abs(y2-y1)) {gr.drawLine(x1,y1-1,x2,y2-1);gr.drawLine(x1,y1+1,x2,y2+1);}
    else {gr.drawLine(x1-1,y1,x2-1,y2);gr.drawLine(x1+1,y1,x2+1,y2);}
    }
//----------------------------------------------------------------------------------------------------
// Petite pointe de flèche :
   public void pointe(Graphics gr,int xx,int yy,int dir){
   // dir 0 points right and 1 points up. Other values draw nothing.
   if (dir==0) {
   gr.drawLine(xx,yy,xx-8,yy-3);
   gr.drawLine(xx,yy,xx-8,yy+3);  }
   if (dir==1) {
   gr.drawLine(xx,yy,xx-3,yy+8);
   gr.drawLine(xx,yy,xx+3,yy+8);  }
   }
//----------------------------------------------------------------------------------------------------
    public void paint(Graphics g){
    // All drawing goes through update, which does not clear the screen first.
    update(g);
    } // fin méthode paint
 //----------------------------------------------------------------------------------------------------
    public void update(Graphics g){
    // The background erases the previous frame before the curves are drawn over it. The finished
    // image is then copied to the screen in one step.
    fond();
    courbes();
    g.drawImage(ima,0,0,this);
    } // fin méthode update
}
