import java.lang.reflect.Method;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

import static org.junit.Assert.*;

// The public screens end on a splash with no way back, so they come last
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScreensTest
{
	/**
	 * Replaced in the conectar test, since the restarted MIDlet builds a new menu that later tests
	 * compare against.
	 */
	static List menu;

	@BeforeClass
	public static void start() throws Exception
	{
		menu = MidletRunner.startToMenu();
	}

	@Test
	public void conectarHandsTheLinkToTheDevice() throws Exception
	{
		final StringBuffer messages = new StringBuffer();
		// StringBuffer because the host appends from its own thread while the test polls.
		Message.addListener((level, title, text, throwable) -> messages.append(text));
		Form form = (Form) MidletRunner.select(4);
		Item link = form.get(2);
		// MicroEmulator never lets a StringItem take focus, so the test hands the host the command
		// that its soft button carries while the link is focused
		Method itemCommand = Command.class.getDeclaredMethod("getItemCommand", Item.class);
		itemCommand.setAccessible(true);
		MidletRunner.display().commandAction((Command) itemCommand.invoke(MidletRunner.itemCommand(link), link), form);
		// The host shows its message from a thread of its own
		MidletRunner.await(() -> messages.indexOf("http://localhost/contacto") >= 0 ? messages : null);
		// Handing the link to the host leaves the form on screen.
		assertSame(form, MidletRunner.current());
		assertSame(menu, MidletRunner.press("Anterior"));
		// The device resumes the paused MIDlet, which runs startApp again and ends on a new menu
		MIDletBridge.getMIDletAccess().startApp();
		// Waits for a List that is not the old menu, as the old one still counts as a List.
		menu = MidletRunner.await(() -> MidletRunner.current() instanceof List && MidletRunner.current() != menu ? (List) MidletRunner.current() : null);
	}

	// Calls a public method of the MIDlet, as a caller of it would, and waits for the screen it shows
	static Displayable call(String name) throws Exception
	{
		Displayable old = MidletRunner.current();
		MIDlet midlet = MidletRunner.midlet();
		// getMethod finds only public methods, matching an outside caller.
		midlet.getClass().getMethod(name).invoke(midlet);
		// A method that keeps the current screen would time out here.
		return MidletRunner.next(old);
	}

	@Test
	public void publicScreensShowAndLeadBack() throws Exception
	{
		TextBox box = (TextBox) call("testTextBox");
		assertEquals("Enter Some Text:", box.getTitle());
		assertSame(menu, MidletRunner.press("Anterior"));

		List list = (List) call("testList");
		assertEquals("Choose Items", list.getTitle());
		assertEquals("Testing List", list.getTicker().getString());
		assertEquals(3, list.size());
		// The list keeps several selections, so selecting 2 leaves 0 selected.
		list.setSelectedIndex(0, true);
		list.setSelectedIndex(2, true);
		assertTrue(list.isSelected(0) && list.isSelected(2));
		assertSame(menu, MidletRunner.press("Anterior"));

		Alert alert = (Alert) call("testAlert");
		assertEquals(AlertType.ERROR, alert.getType());
		assertEquals("** ERROR **", alert.getString());
		// The alert leads back through OK rather than Anterior.
		assertSame(menu, MidletRunner.press("OK"));

		Form date = (Form) call("testDate");
		assertEquals("Today's date", date.getTitle());
		// The field's date must fall within a minute of now.
		assertEquals(System.currentTimeMillis(), ((DateField) date.get(0)).getDate().getTime(), 60000);
		assertSame(menu, MidletRunner.press("Anterior"));

		assertEquals("Inicio", ((Form) call("testForm")).getTitle());
		// Menú and Anterior both lead back to the menu, so the form is opened twice to press each.
		assertSame(menu, MidletRunner.press("Menú"));
		call("testForm");
		assertSame(menu, MidletRunner.press("Anterior"));

		// startMapa ends on the first splash, and by name order this runs after conectar.
		assertSame(MidletRunner.field(MidletRunner.midlet(), "splashOne"), call("startMapa"));
	}
}
