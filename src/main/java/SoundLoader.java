/*
 * Loads one audio clip from the classpath on its own thread and, when loading finishes, stores the
 * clip in the given SoundList under its relative name.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.net.URL;

class SoundLoader extends Thread {
    SoundList soundList;
    URL completeURL;
    String relativeURL;

public SoundLoader(SoundList sl,
                  String n) 
                  {
            soundList = sl;
            relativeURL = n;
    setPriority(Thread.MAX_PRIORITY);
    // start() is called last, so run() only begins after both fields have been assigned.
    start();
        }

        public void run() {
        System.out.println("soundloader run method ");
            AudioClip clip = Applet.newAudioClip(
          this.getClass().getResource("/"+  relativeURL)               
               );
        System.out.println("soundloader created audioclip ");
            soundList.putClip(clip, relativeURL);
        }
    }
