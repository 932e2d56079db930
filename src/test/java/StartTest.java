/*
 * Starts the MIDlet with no options and stamps the clock as each screen appears: the first Canvas,
 * then the next two screens in turn. Both splashes must be the MIDlet's splashOne and splashTwo
 * with 18-pixel images, each shown about 2.5 seconds, and the menu must be titled Opciones, list
 * five entries with 18-pixel icons, and offer Salir.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.junit.Test;

import static org.junit.Assert.*;

public class StartTest
{
	@Test
	public void showsBothSplashesThenTheMenu() throws Exception
	{
		MidletRunner.start();
		Displayable first = MidletRunner.await(() -> MidletRunner.current() instanceof Canvas ? MidletRunner.current() : null);
		long shown = System.currentTimeMillis();
		Displayable second = MidletRunner.next(first);
		long shownSecond = System.currentTimeMillis();
		List menu = (List) MidletRunner.next(second);
		long shownMenu = System.currentTimeMillis();

		// splash2 first, then splash3, each drawn from the 176x220 folder of the default device
		assertSame(MidletRunner.field(MidletRunner.midlet(), "splashOne"), first);
		assertSame(MidletRunner.field(MidletRunner.midlet(), "splashTwo"), second);
		assertEquals(18, ((Image) MidletRunner.field(first, "splashImage")).getWidth());
		assertEquals(18, ((Image) MidletRunner.field(second, "splashImage")).getWidth());
		// The 400 ms delta accepts any gap from 2100 to 2900 ms.
		assertEquals(2500, shownSecond - shown, 400);
		assertEquals(2500, shownMenu - shownSecond, 400);

		assertEquals("Opciones", menu.getTitle());
		String[] entries = {"Principal", "Presentaciones", "Ocio Digital", "Aplicaciones", "Contacto"};
		assertEquals(entries.length, menu.size());
		for (int i = 0; i < entries.length; i++)
		{
			assertEquals(entries[i], menu.getString(i));
			assertEquals(18, menu.getImage(i).getWidth());
		}
		assertNotNull(MidletRunner.await(() -> MidletRunner.softCommand("Salir")));
	}
}
