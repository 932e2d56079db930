/*
 * Fires the Salir soft command on the menu and expects MicroEmulator's launcher to become the
 * current MIDlet.
 */
import javax.microedition.lcdui.Displayable;

import org.junit.Test;
import org.microemu.app.launcher.Launcher;

public class ExitTest
{
	@Test
	public void salirEndsTheMidletAndGoesBackToTheLauncher() throws Exception
	{
		Displayable menu = MidletRunner.startToMenu();
		// await polls until a soft button carries Salir.
		MidletRunner.display().commandAction(MidletRunner.await(() -> MidletRunner.softCommand("Salir")), menu);
		MidletRunner.await(() -> MidletRunner.midlet() instanceof Launcher ? "launcher" : null);
	}
}
