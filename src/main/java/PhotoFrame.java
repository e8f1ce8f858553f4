/*
 * Shows a feedback image in an internal frame and plays a sound that goes with it each time the
 * game reports an outcome. Each set...Image method does the same thing. It loads a named image
 * from the classpath root through createImageIcon, which scales the image by a factor getScale
 * picks from the description string. It then swaps the label's icon and calls playSound with one
 * of the sound codes. playSound maps the code to a sound file name and asks the shared SoundList
 * for that clip, repeating until a clip comes back. The constructor needs a SoundList whose clips
 * are already being loaded, because it plays the start sound before returning.
 */
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.MediaTracker;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

class PhotoFrame extends JInternalFrame {
   String WAITING_FILE = "sekai.jpg", HINT_FILE = "gandalf.jpg", CORRECT_FILE = "yoda.jpg",
         INCORRECT_FILE = "bigcat.jpg", PROMOTION_FILE = "kokyo.jpg", GAME_OVER_FILE = "bobafett.gif";
   String rootDir;
   JPanel panel;
   JLabel label;
   ImageIcon icon;
   SoundList soundList;
   
   /**
    * Codes 1 to 7 are the only values playSound maps to a file name; any other code matches no
    * case.
    */
   final int START_SOUND = 1;
   final int RIGHT_SOUND = 2;
   final int WRONG_SOUND = 3;
   final int PROMOTE_SOUND = 4;
   final int GAME_OVER_SOUND = 5;
   final int WAIT_SOUND = 6;
   final int HINT_SOUND = 7;


   /**
    * The SoundList given here is the only source playSound reads clips from, and it is used before
    * the constructor returns.
    */
   PhotoFrame(SoundList sl) {
              //resizable, not closable, maximizable, iconifiable
              super("Feedback", true, false, true, true);
              soundList = sl;

              setSize(300,300);
              //near the top right of the screen
              setLocation(775, 50);
            setVisible(true);
            panel = new JPanel();
            ScoreTracker.instance();

            // The first image shown is the waiting image, scaled to a quarter of its size by
            // getScale.
            icon = createImageIcon(this.getClass().getResource("/" + WAITING_FILE), "waiting");
            
            label = new JLabel(icon);
            label.setVerticalAlignment(SwingConstants.BOTTOM);
            
            panel.add(label);
            setContentPane(panel);
            playSound(this.START_SOUND);


   }

    //used for testing only
    PhotoFrame(){}

    //client passes a number
    void playSound(int i) {
       String soundFile = "";
       AudioClip clip = null;

       switch (i) {
          case START_SOUND:  soundFile = "force1.wav";
             break;
           case RIGHT_SOUND:  soundFile = "fire.wav";
            break;
           case WRONG_SOUND:  soundFile = "fossil.wav";
            break;
           case PROMOTE_SOUND:  soundFile = "clear2.wav";
            break;
           case GAME_OVER_SOUND:  soundFile = "daylong.wav";
            break;
           case WAIT_SOUND:  soundFile = "lght-sbr.wav";
            break;
           case HINT_SOUND:  soundFile = "crops.wav";
            break;
       }
       
       
       //wait until the clip has been loaded
       clip = soundList.getClip(soundFile);
       // The lookup is repeated with no pause until getClip returns a clip, so playSound does not
       // return until that clip is available.
       while (clip == null) {
          clip = soundList.getClip(soundFile);
       }
       clip.play();
    }
    
   /** Returns an ImageIcon of the image at the URL, scaled for the description. */
    public ImageIcon createImageIcon(URL imgURL, String description) {
       //a url is used so that the image is also found inside the jar file
             ImageIcon ic = new ImageIcon(imgURL);
             Image img = ic.getImage();
             // Scaling happens before the icon is rebuilt, so the label always gets the resized
             // image rather than the original.
             img = this.getScaledImage(img, description);
             return new ImageIcon(img);
    }   
    
    public Image getScaledImage(Image srcImg, String description){
        // Width and height are both multiplied by the same factor and then truncated to int. For
        // example, a 400x300 image described as "correct" (factor 2) becomes 800x600, and a
        // 401-pixel width at "waiting" (0.25) becomes 100.
        Image resizedImg = srcImg.getScaledInstance(
           (int) (srcImg.getWidth(null) * this.getScale(description)),
           (int) (srcImg.getHeight(null) * this.getScale(description)), Image.SCALE_SMOOTH);
        System.out.println("width is " + resizedImg.getWidth(null) + ", and description is " + description);
        return resizedImg;
    }
    
    
   public void setCorrectImage() {
      // Each outcome method pairs one image file and description with one sound code, so its scale
      // and sound change together.
      ImageIcon icon = createImageIcon(this.getClass().getResource("/" + CORRECT_FILE), "correct");

       label.setIcon(icon);
       playSound(RIGHT_SOUND);
   }
    
   public void setIncorrectImage() {
       ImageIcon icon = createImageIcon(this.getClass().getResource("/" + INCORRECT_FILE), "incorrect");

       label.setIcon(icon);
       playSound(WRONG_SOUND);
   }

   public void setPromotionImage() {
      ImageIcon icon = createImageIcon(this.getClass().getResource("/" + PROMOTION_FILE), "promotion");
       
      label.setIcon(icon);
      playSound(PROMOTE_SOUND);
   }

   public void setGameOverImage() {
      ImageIcon icon = createImageIcon(this.getClass().getResource("/" + GAME_OVER_FILE), "game over");
      
      label.setIcon(icon);
      playSound(GAME_OVER_SOUND);
   }
   
  /**
  * Show enjoy screen for a nice calming period before
  * game continues
  */
   public void setWaitingImage() {
      ImageIcon icon = createImageIcon(this.getClass().getResource("/" + WAITING_FILE), "waiting");
      
      label.setIcon(icon);
      playSound(WAIT_SOUND);
   }

    public void setHintImage() {
      ImageIcon icon = createImageIcon(this.getClass().getResource("/" + HINT_FILE), "hint");

      label.setIcon(icon);
      playSound(HINT_SOUND);
   }

    /**
     * The description is matched ignoring case. A description not in this list, such as "sekai",
     * falls through to a factor of 1.
     */
    public double getScale(String description) {
        if (description.equalsIgnoreCase("waiting"))
            return .25;
        if (description.equalsIgnoreCase("incorrect"))
            return 1;
        if (description.equalsIgnoreCase("correct"))
            return 2;
        if (description.equalsIgnoreCase("game over"))
            return 3;
        if (description.equalsIgnoreCase("promotion"))
            return 1;
        if (description.equalsIgnoreCase("hint"))
            return 1.25;
        //default
        return 1;
    }
    
    /**
     * The no-argument constructor builds no label or SoundList, so this run exercises only the
     * scaling methods.
     */
    public static void main(String args[]) throws MalformedURLException {
        PhotoFrame pf = new PhotoFrame();
        pf.createImageIcon(
                new File("d:\\nekotemp\\bigcat.jpg").toURL(), "waiting");
        ImageIcon ii2 = new ImageIcon("d:/nekotemp/seai.jpg");
        while (ii2.getImageLoadStatus() != MediaTracker.COMPLETE) {
            System.out.println("loading image");
        }
        System.out.println("load status is " + ii2.getImageLoadStatus());
        pf.getScaledImage(ii2.getImage(), "sekai");
        System.out.println("photoframe test complete");
    }
    
}
