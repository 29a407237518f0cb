package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class SmsForm extends Form implements CommandListener {
	Command backCommand = new Command("返回", Command.EXIT, 2);
	Command okCommand = new Command("确定", Command.OK, 1);
	Display display;
	String port;
	TextField numberField;
	Alert invalidAlert;
	Alert sendingAlert;
	SmsSender smsSender;
	Displayable returnScreen = null;

	public SmsForm(String text) {
		super(text);
	}

	public final void commandAction(Command c, Displayable disp) {
		try {
			// Back and the alert's dismiss command both go to returnScreen.
			if (c == backCommand || c == Alert.DISMISS_COMMAND) {
				display.setCurrent(returnScreen);
				return;
			} else if (c == okCommand) {
				String number = numberField.getString();

				if (isNumberValid(number)) {
					String str = "发送至:" + number + "...";
					sendingAlert.setString(str);
					// "+86" is put before a number entered without its own '+' prefix.
					smsSender.address = number.charAt(0) == '+' ? "sms://" + number : "sms://+86" + number;
					smsSender.display.setCurrent(smsSender.messageForm);
				} else {
					displayInvalidPrompt();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Accepts one optional leading '+' followed only by digits; an empty string fails, while a
	 * lone "+" passes because the digit loop runs zero times.
	 */
	private boolean isNumberValid(String number) {
		char[] numChars = number.toCharArray();
		if (numChars.length == 0) {
			return false;
		}
		int start = 0;
		if (numChars[0] == '+') {
			start = 1;
		}
		for (int i = start; i < numChars.length; i++) {
			if (!Character.isDigit(numChars[i])) {
				return false;
			}
		}
		return true;
	}

	private void displayInvalidPrompt() {
		String str = "非法号码,自动返回...";
		this.invalidAlert.setString(str);
		display.setCurrent(this.invalidAlert, this);
	}
}
