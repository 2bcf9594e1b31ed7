// Stand-in for the Vserv ad SDK (an ad service): it shows no ad and hands on to
// the MIDlet as the SDK does once its ad is done.
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    //true once the main app has been handed on to
    static boolean startMainApp;
    private Skelton midlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = (Skelton) midlet;
    }

    //-- show the start ad: none here, so the main app starts at once
    public void showAtStart() {
        startMainApp = true;
        midlet.constructorMainApp();
        midlet.startMainApp();
    }
}
