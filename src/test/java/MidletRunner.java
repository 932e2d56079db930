import java.lang.reflect.Field;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.SoftButton;

import static org.junit.Assert.fail;

/**
 * Starts principal headless in MicroEmulator and works its screens as a user does.
 */
final class MidletRunner
{
	// Starts the MIDlet beside the test, since startApp shows both splashes before it returns
	static void start(String... options)
	{
		final String[] args = new String[options.length + 1];
		System.arraycopy(options, 0, args, 0, options.length);
		// The MIDlet's class name goes after all the options.
		args[options.length] = "principal";
		new Thread()
		{
			public void run()
			{
				Headless.main(args);
			}
		}.start();
	}

	// A field the test's types can't reach: of the MIDlet's own classes, loaded by its class loader, or package-private
	static Object field(Object owner, Class<?> type, String name) throws Exception
	{
		Field field = type.getDeclaredField(name);
		// Needed for private and package-private fields alike.
		field.setAccessible(true);
		return field.get(owner);
	}

	static Object field(Object owner, String name) throws Exception
	{
		return field(owner, owner.getClass(), name);
	}

	// The first command added to an item, which MicroEmulator keeps in a package-private field
	static Command itemCommand(Item item) throws Exception
	{
		// Fails on an item with no command.
		return (Command) ((Vector) field(item, Item.class, "commands")).get(0);
	}

	// Starts the MIDlet and waits for the menu after the splashes
	static List startToMenu(String... options) throws Exception
	{
		start(options);
		// The splashes are Canvases, so the first List shown is the menu.
		return await(() -> current() instanceof List ? (List) current() : null);
	}

	// Polls until the call gives something other than null, for up to 10 seconds
	static <T> T await(Callable<T> call) throws Exception
	{
		// The call is checked before each 20 ms sleep, which gives about 500 tries.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20))
		{
			T value = call.call();
			if (value != null)
				return value;
		}
		// fail throws, so the return only satisfies the compiler.
		fail("timed out");
		return null;
	}

	static MIDlet midlet()
	{
		return MIDletBridge.getCurrentMIDlet();
	}

	static DisplayAccess display()
	{
		MIDletAccess access = MIDletBridge.getMIDletAccess();
		// Null until the MIDlet has started and registered its access.
		return access == null ? null : access.getDisplayAccess();
	}

	static Displayable current()
	{
		return display() == null ? null : display().getCurrent();
	}

	// Waits for a screen other than the one given
	static Displayable next(final Displayable old) throws Exception
	{
		// Compares by identity, so the same screen shown again is never taken as the next one.
		return await(() -> current() != old ? current() : null);
	}

	// Selects an entry of the current list, as the select key does, and waits for the next screen
	static Displayable select(int index) throws Exception
	{
		List list = (List) current();
		// The second argument selects the entry; the select key then sends SELECT_COMMAND.
		list.setSelectedIndex(index, true);
		display().commandAction(List.SELECT_COMMAND, list);
		return next(list);
	}

	// The command on a soft button with this label
	static Command softCommand(String label)
	{
		// Elements are typed as Object, so each is cast to SoftButton.
		for (Object button : DeviceFactory.getDevice().getSoftButtons())
		{
			Command command = ((SoftButton) button).getCommand();
			// A button may carry no command at all.
			if (command != null && command.getLabel().equals(label))
				return command;
		}
		return null;
	}

	// Presses the soft button with this label and waits for the next screen
	static Displayable press(String label) throws Exception
	{
		// Taken before the press, so the wait is for a change from this screen.
		Displayable screen = current();
		// Commands can reach the soft buttons after the screen shows, so the label is awaited.
		display().commandAction(await(() -> softCommand(label)), screen);
		return next(screen);
	}
}
