import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * When run() is called directly, the sleeps block the caller for about 5 seconds.
 */
final class SplashThread extends Thread
{
	private Display mainDisplay;
	private Displayable firstScreen;
	private Displayable secondScreen;
	private Displayable lastScreen;

	// Constructor
	public SplashThread(Display display, Displayable first, Displayable second, Displayable last)
	{
		mainDisplay = display;
		firstScreen = first;
		secondScreen = second;
		lastScreen = last;
	}

	// Implementation of the Run method
	public final void run()
	{
		// Mostrar canvas1
		mainDisplay.setCurrent(firstScreen);
		// Esperar 2,5 seg.
		try
		{
			// Each splash stays up for 2500 ms, and an interrupt just cuts the wait short.
			sleep(2500);
		}catch(Exception e){}
		// Mostrar canvas2
		mainDisplay.setCurrent(secondScreen);
		// Esperar 2,5 seg.
		try
		{
			sleep(2500);
		}catch(Exception e){}
		// Mostrar la última pantalla
		 mainDisplay.setCurrent(lastScreen);
	}
}
