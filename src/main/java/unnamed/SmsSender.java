/*
 * Builds a form that shows the message text with send and back commands, and listens to it. Send
 * shows the supplied alert and starts a new thread on run, which opens a message connection to
 * address:port, sends the text and closes the connection. Back returns to backScreen. The
 * constructor never sets address, so callers must set it before send is pressed.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Shows the message text and, on "发送", sends it to address on its own thread through the
 * phone's SMS service.
 */
public final class SmsSender implements CommandListener, Runnable {
	String address;
	Display display;
	Form messageForm;
	private final String port;
	private final String text;
	private final Displayable backScreen;
	private final Alert sendingAlert;
	private final Command sendCommand = new Command("发送", Command.OK, 1);

	public SmsSender(String port, String text, Display display, Displayable backScreen, Alert sendingAlert) {
		this.port = port;
		this.text = text;
		this.display = display;
		this.backScreen = backScreen;
		this.sendingAlert = sendingAlert;
		messageForm = new Form("短消息");
		messageForm.append(text);
		messageForm.addCommand(sendCommand);
		messageForm.addCommand(new Command("返回", Command.BACK, 1));
		messageForm.setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable disp) {
		if (c == sendCommand) {
			display.setCurrent(sendingAlert);
			// The connection work runs on its own thread, so the blocking open and send do not
			// hold the event thread that delivered the command.
			new Thread(this).start();
		} else {
			display.setCurrent(backScreen);
		}
	}

	public final void run() {
		// The same address:port string both opens the connection and addresses the message.
		String url = address + ":" + port;
		try {
			MessageConnection connection = (MessageConnection) Connector.open(url);
			TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE, url);
			message.setPayloadText(text);
			connection.send(message);
			connection.close();
		} catch (Exception e) {
			// On failure only the alert's text changes; the display stays on the alert shown when
			// send was pressed.
			sendingAlert.setString("发送失败:" + e.getMessage());
		}
	}
}
