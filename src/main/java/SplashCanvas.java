/*
 * Full-screen canvas that draws a splash image centred on white; run requests a repaint and blocks
 * until it has been painted.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class SplashCanvas extends Canvas implements Runnable
{
	private Image splashImage;
	private ImageLoader imageLoader = new ImageLoader();
    
	// Constructor
	public SplashCanvas(int numberSplash)
	{
		// Set before getWidth so the image folder matches the full-screen width.
		setFullScreenMode(true);
		// Any value other than 1 picks splash3.
		if (numberSplash == 1)
			splashImage = imageLoader.loadImage("/splash2.png", getWidth());
		else
			splashImage = imageLoader.loadImage("/splash3.png", getWidth());
	}
    
	// Paint
	public final void paint(Graphics pintar)
	{
		pintar.setColor(0xFFFFFF);//pintar de blanco
		pintar.fillRect(0, 0, getWidth(), getHeight());
		
		pintar.drawImage(splashImage, getWidth()/2, getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
	}
    
	// Run
	public final void run()
	{
		repaint();
		serviceRepaints();
	}
}
