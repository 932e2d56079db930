import java.io.BufferedReader;
import java.io.InputStreamReader;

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
	/**
	 * Started once for the class, so every back press must land on this same instance.
	 */
	static List menu;

	@BeforeClass
	public static void start() throws Exception
	{
		menu = MidletRunner.startToMenu();
	}

	// Checks the form's title, and an item for each line of its text, as the line says
	static void assertForm(Displayable screen, String title, String file) throws Exception
	{
		Form form = (Form) screen;
		assertEquals(title, form.getTitle());
		// One line of the text per item, in order; a missing file fails here.
		BufferedReader text = new BufferedReader(new InputStreamReader(FormsTest.class.getResourceAsStream("/texts/" + file)));
		int index = 0;
		// index counts the lines read, so it also ends as the number of items checked.
		for (String line; (line = text.readLine()) != null; index++)
		{
			Item item = form.get(index);
			// MicroEmulator keeps neither a StringItem's font nor its appearance: T1 is told by its
			// layout, T2 by its command
			if (line.startsWith("T1"))
			{
				// The three characters "T1 " are dropped and the item holds the text with a
				// newline: "T1 Hola" expects "Hola\n".
				assertEquals(line.substring(3) + "\n", ((StringItem) item).getText());
				assertEquals(Item.LAYOUT_LEFT, item.getLayout());
			}
			else if (line.startsWith("T2"))
			{
				assertEquals(line.substring(3), ((StringItem) item).getText());
				assertEquals("Conectar", MidletRunner.itemCommand(item).getLabel());
			}
			else
			{
				assertNotNull(((ImageItem) item).getImage());
				// An I1 image sits left and vertically centred, and any other image is centred on
				// its own row; the line names the failing one.
				assertEquals(line, line.startsWith("I1") ? Item.LAYOUT_LEFT | Item.LAYOUT_VCENTER
					: Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_NEWLINE_AFTER, item.getLayout());
			}
		}
		// The form must hold exactly one item per line, no more.
		assertEquals(index, form.size());
	}

	@Test
	public void mainMenuFormsOpenAndGoBack() throws Exception
	{
		assertForm(MidletRunner.select(0), "Principal", "principal.txt");
		assertSame(menu, MidletRunner.press("Anterior"));
		assertForm(MidletRunner.select(1), "Presentaciones", "presentaciones.txt");
		assertSame(menu, MidletRunner.press("Anterior"));
		assertForm(MidletRunner.select(4), "Contacto", "contacto.txt");
		assertSame(menu, MidletRunner.press("Anterior"));
	}

	// Opens a sub-list from the menu, each of its entries' forms and back, then back to the menu;
	// the entries come as name, form title and text
	static void assertSubList(int entry, String... entries) throws Exception
	{
		List list = (List) MidletRunner.select(entry);
		// Entries come in threes, so nine strings mean a list of three.
		assertEquals(entries.length / 3, list.size());
		for (int i = 0; i < list.size(); i++)
		{
			// After the first pass, this catches a back press from a form that skipped the
			// sub-list.
			assertNotSame(menu, list);
			assertEquals(entries[3 * i], list.getString(i));
			assertNotNull(list.getImage(i));
			assertForm(MidletRunner.select(i), entries[3 * i + 1], entries[3 * i + 2]);
			// The list is re-read after each back press rather than assumed to be the same one.
			list = (List) MidletRunner.press("Anterior");
		}
		assertSame(menu, MidletRunner.press("Anterior"));
	}

	@Test
	public void ocioDigitalOpensTheQuizList() throws Exception
	{
		assertSubList(2, "Preguntas y respuestas", "SysmoQuiz", "sysmoquiz.txt", "Lógica y habilidad", "SysmoTraining", "sysmotraining.txt",
			"Juegos Arcade", "SysmoGames", "sysmogames.txt");
	}

	@Test
	public void aplicacionesOpensTheDocsList() throws Exception
	{
		assertSubList(3, "Agenda comercial", "Agenda Comercial", "agenda.txt", "Documentos", "Documentos", "documentos.txt",
			"A medida", "A medida", "amedida.txt");
	}
}
