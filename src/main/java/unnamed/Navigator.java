/*
 * Switches screens through one shared instance that holds the MIDlet and its Display. Most show
 * methods build a screen, fill it and make it current. start must run first, because the other
 * methods use the midlet or display it stores. Query forms, settings and the download list are
 * built anew on each call, so nothing carries over between visits. It also builds SMS text from a
 * result list and wires the SMS form, its alerts and its sender together.
 */
package unnamed;

import com.garvavia.garvavia.GarvaViaMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

public final class Navigator {

	///////////////////////////////////////////
    //                                       //
    //               Singleton               //
    //                                       //
    ///////////////////////////////////////////
	
	private static Navigator instance = new Navigator();
	
	public static Navigator getInstance() {
		return instance;
	}
	
	///////////////////////////////////////////
    //                                       //
    //                  Fields               //
    //                                       //
    ///////////////////////////////////////////
    private GarvaViaMidlet midlet = null;
	// Display instance
    private Display display;
    
    /**
     * The splash is made current before VersionInfo.loadData, so it is visible while data loads.
     * The main menu then replaces it.
     */
    public final void start(GarvaViaMidlet midlet) {
    	this.midlet = midlet;
    	this.display = Display.getDisplay(this.midlet);
       
        display.setCurrent(new SplashCanvas());
        VersionInfo.loadData();
        showMainMenu();
    }
    
    public boolean openUrl(String url) {
    	return midlet.launchUrl(url);
    }
    
    public void exit() {
    	midlet.notifyDestroyed();
    }

    public void showStationQuery(){
		StationQueryForm qf = new StationQueryForm("车站查询");
		qf.buildForm();
		display.setCurrent(qf);
	}
	
	public void showTrainQuery(){
		TrainQueryForm queryForm = new TrainQueryForm("站站查询");
		queryForm.buildForm();
		display.setCurrent(queryForm);
	}

	public void showTrainScheduleQuery(){
		TrainScheduleQueryForm queryForm = new TrainScheduleQueryForm("车次查询");
		queryForm.buildForm();
		display.setCurrent(queryForm);
	}
	
	public void showDownloads() {
		DownloadList dl = new DownloadList("欢迎免费下载精品手机软件:", List.IMPLICIT);
		dl.buildList();
		display.setCurrent(dl);	
	}
	
	public void showAbout() {
        Alert helpAlert = new AboutAlert("关于路路通");
        // The logo is added only on displays with more than two colours. If the image cannot be
        // read, the alert is shown with text alone.
        if(display.numColors() > 2){
        	display.isColor();
        	String resName = "/Icon/logo.png";
            try {
                helpAlert.setImage(Image.createImage(resName));
            } catch (IOException ex) {
            }
        }
        display.setCurrent(helpAlert);
	}
	
	public void showMainMenu() {
		MainMenu mm = new MainMenu("路路通时刻表", List.IMPLICIT);
		display.setCurrent(mm);	
	}
	
	public void show(Displayable disp) {
		display.setCurrent(disp);	
	}
	
	public void showSettings() {
		SettingsForm sf = new SettingsForm("设置");
		sf.buildForm();
		display.setCurrent(sf);
	}
	
	/**
	 * Shows a loading canvas with the given message and starts its timer. It stays current until
	 * another screen is set.
	 */
	public void showPage(String info){
		LoadingCanvas lc = new LoadingCanvas();
		lc.setMessage(info);
		lc.startTimer();
		display.setCurrent(lc);
	}
	
	public void showAlert(String title, String text, final Displayable obt) {
		final Alert alert = new Alert(title);
        alert.setType(AlertType.INFO); //设置此提示信息的类型，它可提供背景的色度
        alert.setString(text);
        alert.setTimeout(Alert.FOREVER); //设置此提示信息出现的时限，这种情况是无限期的
        // Stays up until the user dismisses it, after which obt becomes current. It is put up on
        // the event thread after the screens already asked for, so a busy page cannot cover it.
        display.callSerially(new Runnable() {
        	public void run() {
        		display.setCurrent(alert, obt);
        	}
        });
	}
	
	/**
	 * Builds the message as the title, the header and one line per row, each ended by CRLF. A list
	 * with two rows gives title CRLF header CRLF row0 CRLF row1 CRLF, and a null title leaves the
	 * text starting with CRLF.
	 */
	public void sendMessage(final ResultList rl) {
		String sms = "";
		if( rl.getTitle() != null ) {
			sms += rl.getTitle();
		}
		sms += "\r\n";
		sms += rl.getHeaderText();
		sms += "\r\n";
		for( int i = 0; i < rl.getItemCount(); ++i ) {
			sms += rl.getRowText( i );
			sms += "\r\n";
		}
		// Wires the SMS form by hand with a fixed port of 5000 and a phone-number field of at most
		// 20 characters. Its error and info alerts close after 5000 ms, and the sender gets the
		// finished text. The result list is kept as the screen to return to.
		SmsForm sf = new SmsForm("发送短消息");
		sf.port = "5000";
		sf.display = display;
		sf.numberField = new TextField("对方电话", null, 20, TextField.PHONENUMBER);
		sf.addCommand(sf.okCommand);
		sf.addCommand(sf.backCommand);
		sf.setCommandListener(sf);
		sf.invalidAlert = new Alert("短消息提示", null, null, AlertType.ERROR);
		sf.invalidAlert.setTimeout(5000);
		sf.sendingAlert = new Alert("短消息提示", null, null, AlertType.INFO);
		sf.sendingAlert.setTimeout(5000);
		sf.sendingAlert.setCommandListener(sf);
		sf.smsSender = new SmsSender(sf.port, sms, sf.display, sf, sf.sendingAlert);
		sf.returnScreen = rl;
		sf.append(sf.numberField);
        display.setCurrent(sf);
	}
}
