/*
 * Application entry point. startApp hands this MIDlet to the Navigator singleton. launchUrl passes
 * a URL to platformRequest and ends the MIDlet only when the platform reports that it must exit
 * first; otherwise, or when either exception is caught, it returns false.
 */
package com.garvavia.garvavia;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.Navigator;

public class GarvaViaMidlet extends MIDlet  {

    protected void destroyApp(boolean flag) throws MIDletStateChangeException {
    }

    protected void pauseApp() {
    }

    protected void startApp() {
        Navigator.getInstance().start(this);
    }


    public final boolean launchUrl(String url) {
        try {
            if (!platformRequest(url)) return false;
            destroyApp(false);
            notifyDestroyed();
            return true;
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (MIDletStateChangeException ee) {
            System.out.println("Err exit!" + ee.getMessage());
            return false;
        } 

    }

}
