import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class FormsTest
{
	static List menu;

	@BeforeClass
	public static void start() throws Exception
	{
		menu = MidletRunner.startToMenu();
	}

	// Checks that the form's items follow the lines of its text, one item a line
	static void assertFollowsText(Displayable screen, String title, String file) throws Exception
	{
		Form form = (Form) screen;
		assertEquals(title, form.getTitle());
		BufferedReader reader = new BufferedReader(new InputStreamReader(FormsTest.class.getResourceAsStream("/texts/" + file)));
		int index = 0;
		for (String line; (line = reader.readLine()) != null; index++)
		{
			Item item = form.get(index);
			String kind = line.substring(0, 2);
			String text = line.substring(3);
			if (kind.equals("T1"))
			{
				assertEquals(text + "\n", ((StringItem) item).getText());
				// MicroEmulator's StringItem keeps no font, so the bold style can't be read back
				assertEquals(Item.LAYOUT_LEFT, item.getLayout());
			}
			else if (kind.equals("T2"))
			{
				// MicroEmulator keeps no appearance mode either: the link is told by its command
				assertEquals(text, ((StringItem) item).getText());
				assertEquals("Conectar", ((Command) ((Vector) MidletRunner.field(item, Item.class, "commands")).get(0)).getLabel());
			}
			else
			{
				assertNotNull(((ImageItem) item).getImage());
				int layout = kind.equals("I1") ? Item.LAYOUT_LEFT | Item.LAYOUT_VCENTER
					: Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_NEWLINE_AFTER;
				assertEquals(line, layout, item.getLayout());
			}
		}
		assertEquals(index, form.size());
	}

	@Test
	public void mainMenuFormsOpenAndGoBack() throws Exception
	{
		assertFollowsText(MidletRunner.select(0), "Principal", "principal.txt");
		assertSame(menu, MidletRunner.press("Anterior"));
		assertFollowsText(MidletRunner.select(1), "Presentaciones", "presentaciones.txt");
		assertSame(menu, MidletRunner.press("Anterior"));
		assertFollowsText(MidletRunner.select(4), "Contacto", "contacto.txt");
		assertSame(menu, MidletRunner.press("Anterior"));
	}

	// Opens a sub-list from the menu, each of its forms and back, then back to the menu
	static void assertSubList(int entry, String[] names, String[] titles, String[] files) throws Exception
	{
		List list = (List) MidletRunner.select(entry);
		for (int i = 0; i < names.length; i++)
		{
			assertEquals("Opciones", list.getTitle());
			assertEquals(names[i], list.getString(i));
			assertNotNull(list.getImage(i));
			assertFollowsText(MidletRunner.select(i), titles[i], files[i]);
			list = (List) MidletRunner.press("Anterior");
			assertNotSame(menu, list);
		}
		assertEquals(names.length, list.size());
		assertSame(menu, MidletRunner.press("Anterior"));
	}

	@Test
	public void ocioDigitalOpensTheQuizList() throws Exception
	{
		assertSubList(2, new String[] {"Preguntas y respuestas", "Lógica y habilidad", "Juegos Arcade"},
			new String[] {"SysmoQuiz", "SysmoTraining", "SysmoGames"},
			new String[] {"sysmoquiz.txt", "sysmotraining.txt", "sysmogames.txt"});
	}

	@Test
	public void aplicacionesOpensTheDocsList() throws Exception
	{
		assertSubList(3, new String[] {"Agenda comercial", "Documentos", "A medida"},
			new String[] {"Agenda Comercial", "Documentos", "A medida"},
			new String[] {"agenda.txt", "documentos.txt", "amedida.txt"});
	}
}
