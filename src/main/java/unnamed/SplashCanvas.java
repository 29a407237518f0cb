/*
 * Shows a full-screen white canvas with the logo image from the JAR centred on it; a failed image
 * load is only printed, leaving logoImage null.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class SplashCanvas extends Canvas {
	private Image logoImage;

	public SplashCanvas() {
		try {
			logoImage = Image.createImage("/Icon/lltcom.png");
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		this.setFullScreenMode(true);
	}

	protected final void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(logoImage, getWidth() / 2, getHeight() / 2,
				Graphics.VCENTER | Graphics.HCENTER);
	}
}
