import java.applet.AudioClip;
import java.util.Hashtable;

import javax.swing.JApplet;

class SoundList extends Hashtable {

//this is a class to house all the soundfiles
    
        JApplet applet;  
   
        public SoundList() {  // Constructor.
            super(5);
        }

        public void startLoading(String name) {      // Initiate SoundLoader
        
        System.out.println("soundlist loading " + name);
            new SoundLoader(this, name);
        }

    public AudioClip getClip(String name) {      // Return named AudioClip
            return (AudioClip)get(name);
        }

        public void putClip(AudioClip clip, String name) {       // Save named AudioClip
        System.out.println("soundlist putclip  " + name);
            put(name, clip);
        }
    }
