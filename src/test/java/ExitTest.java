import javax.microedition.lcdui.Displayable;

import org.junit.Test;

public class ExitTest
{
	@Test
	public void salirEndsTheMidlet() throws Exception
	{
		Displayable menu = MidletRunner.startToMenu();
		MidletRunner.display().commandAction(MidletRunner.await(() -> MidletRunner.softCommand("Salir")), menu);
		// Headless MicroEmulator has no launcher to go back to, so no MIDlet is left running
		MidletRunner.await(() -> MidletRunner.midlet() == null ? "ended" : null);
	}
}
