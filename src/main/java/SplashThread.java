import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * When run() is called directly, the sleeps block the caller for about 5 seconds.
 */
final class SplashThread extends Thread
{
	private Display mainDisplay;
	private Displayable d1;
	private Displayable d2;
	private Displayable d3;

	// Constructor
	public SplashThread(Display display, Displayable display1, Displayable display2, Displayable display3)
	{
		mainDisplay = display;
		d1 = display1;
		d2 = display2;
		d3 = display3;
	}

	// Implementation of the Run method
	public final void run()
	{
		// Mostrar canvas1
		mainDisplay.setCurrent(d1);
		// Esperar 2,5 seg.
		try
		{
			// Each splash stays up for 2500 ms, and an interrupt just cuts the wait short.
			sleep(2500);
		}catch(Exception e){}
		// Mostrar canvas2
		mainDisplay.setCurrent(d2);
		// Esperar 2,5 seg.
		try
		{
			sleep(2500);
		}catch(Exception e){}
		// Mostrar la última pantalla
		 mainDisplay.setCurrent(d3);
	}
}
