import java.io.InputStream;
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;

public class principal extends MIDlet implements CommandListener, ItemCommandListener
{
	// Declaration of the Display
	private Display display;
	private ImageLoader imageLoader = new ImageLoader();
	private int iconWidth;

	// Los objetos List
	private List mainList;
	private List quizList;
	private List docsList;
	
	private TextBox testBox;
	private SplashCanvas splashOne;
	private SplashCanvas splashTwo;
	private List testList;
	private Alert alert;
	private DateField dateField;
	private Form homeForm;
	private Form dateForm;
	
	// Commands
	private static Command backCommand = new Command("Anterior", Command.BACK, 0);
	private static Command menuCommand = new Command("Menú", Command.SCREEN, 1);
	private static Command exitCommand = new Command("Salir", Command.STOP, 2);
	private static Command backQuizCommand = new Command("Anterior", Command.BACK, 0);
	private static Command backDocsCommand = new Command("Anterior", Command.BACK, 0);
	private static Command connectCommand = new Command("Conectar", Command.SCREEN, 0);

	// Constructor
	public principal()
	{
		alert = new Alert("sound Alert");
		dateField = new DateField("Today's date: ", DateField.DATE);
		homeForm = new Form("Inicio");
		dateForm = new Form("Today's date");
	}

	// This will start our splash screen and then fill the list with items
	public void startApp()
	{
		// get the Display
		display = Display.getDisplay(this);
		splashOne = new SplashCanvas(1);
		splashTwo = new SplashCanvas(2);

		// Los iconos serán proporcionales al tamaño
		iconWidth = splashOne.getWidth();

		// Menu command for the home form
		homeForm.addCommand(menuCommand);
		homeForm.setCommandListener(this);

		// Menu principal
		mainList = new List("Opciones", Choice.IMPLICIT);

		// each option gets an icon sized for the screen
		mainList.append("Principal", imageLoader.loadImage("/logo_icon.png", iconWidth));
		mainList.append("Presentaciones", imageLoader.loadImage("/camara_icon.png", iconWidth));
		mainList.append("Ocio Digital", imageLoader.loadImage("/gamepad2_icon.png", iconWidth));
		mainList.append("Aplicaciones", imageLoader.loadImage("/portatil_icon.png", iconWidth));
		mainList.append("Contacto", imageLoader.loadImage("/mobil_icon.png", iconWidth));
		
		// add the exit Command so the user can exit
		mainList.addCommand(exitCommand);

		// need to tell the List who will handle the Commands
		mainList.setCommandListener(this);

		// settings for testing DateField; a resumed MIDlet runs startApp again, and the field is
		// appended only the first time
		if (dateForm.size() == 0)
			dateForm.append(dateField);
		
		// Shows both splash screens and then the main list
		SplashThread st;
		// The last screen shown is mainList, so the menu appears after both splashes.
		st = new SplashThread(display, splashOne, splashTwo, mainList);
		// runs the sequence synchronously by calling run() directly
		st.run();
	}

	// No pause implemented
	public void pauseApp()
	{
	}

	/**
	 * The unconditional flag is ignored and the MIDlet always ends.
	 */
	public void destroyApp(boolean unconditional)
	{
		notifyDestroyed();
	}

	// Sets current display to main List
	private void showMainList()
	{
		display.setCurrent(mainList);
	}

	// Sets current display to quiz List box
	private void showQuizList()
	{
		// A new list is built on each call, so the icons are reloaded every time the screen is
		// shown.
		quizList = new List("Opciones", Choice.IMPLICIT);
		quizList.append("Preguntas y respuestas", imageLoader.loadImage("/interrogante_icon.png", iconWidth));
		quizList.append("Lógica y habilidad", imageLoader.loadImage("/brain_icon.png", iconWidth));
		quizList.append("Juegos Arcade", imageLoader.loadImage("/mando_icon.png", iconWidth));

		// add the back Command so the user can return to main menu
		quizList.addCommand(backCommand);

		// need to tell the List who will handle the Commands
		quizList.setCommandListener(this);
		display.setCurrent(quizList);
	}

	// Sets current display to docs List box
	private void showDocsList()
	{
		docsList = new List("Opciones", Choice.IMPLICIT);
		docsList.append("Agenda comercial", imageLoader.loadImage("/clock_icon.png", iconWidth));
		docsList.append("Documentos", imageLoader.loadImage("/hoja_icon.png", iconWidth));
		docsList.append("A medida", imageLoader.loadImage("/tools_icon.png", iconWidth));

		// add the back Command so the user can return to main menu
		docsList.addCommand(backCommand);

		// need to tell the List who will handle the Commands
		docsList.setCommandListener(this);
		display.setCurrent(docsList);
	}

	// Sets current display to a text box
	public void testTextBox()
	{
		testBox = new TextBox("Enter Some Text:", "", 10, TextField.ANY);
		Ticker ticker = new Ticker("Testing TextBox");
		testBox.setTicker(ticker);
		testBox.addCommand(backCommand);
		testBox.setCommandListener(this);
		testBox.setString("");
		display.setCurrent(testBox);
	}

	// Sets current display to a multiple choice list
	public void testList()
	{
		testList = new List("Choose Items", Choice.MULTIPLE);
		Ticker ticker = new Ticker("Testing List");
		testList.setTicker(ticker);
		testList.addCommand(backCommand);
		testList.setCommandListener(this);
		testList.append("Item 1", null);
		testList.append("Item 2", null);
		testList.append("Item 3", null);
		display.setCurrent(testList);
	}

	// Sets current display to an error alert
	public void testAlert()
	{
		alert.setType(AlertType.ERROR);
		alert.setString("** ERROR **");
		display.setCurrent(alert);
	}

	// Sets current display to a form with a date field
	public void testDate()
	{
		Date now = new Date();
		dateField.setDate(now);
		// Adding the same command again is allowed and has no further effect.
		dateForm.addCommand(backCommand);
		dateForm.setCommandListener(this);
		display.setCurrent(dateForm);
	}

	// Sets current display to a blank form
	public void testForm()
	{
		homeForm.addCommand(backCommand);
		homeForm.setCommandListener(this);
		display.setCurrent(homeForm);
	}

	// Sets the current display to the first splash canvas
	public void startMapa()
	{
		splashOne.run();
		// grab the display and show the splash canvas
		display = Display.getDisplay(this);
		// splashOne is painted before it is shown, because run() repaints first.
		display.setCurrent(splashOne);
	}


	public void commandAction(Command command, Displayable d )
	{
		// handle the menu commands
		if( command == menuCommand )
		{
			showMainList();
		}
		// handle the back commands
		else if( command == backCommand )
		{
			showMainList();
		}
		// handle the backQuiz commands
		else if( command == backQuizCommand )
		{
			// Forms opened from quizList use backQuizCommand, which rebuilds the quiz list instead
			// of going to the main menu.
			showQuizList();
		}
		// handle the backDocs commands
		else if( command == backDocsCommand )
		{
			showDocsList();
		}
		// handle the exit commands
		else if( command == exitCommand)
		{
			// destroyApp calls notifyDestroyed
			destroyApp(true);
		}
		// List selectors
		else
			// Main menu select
			if( d==mainList )
			{
				// The list is read from the display, so this assumes the current screen is still
				// the list that fired.
				List curr = (List)display.getCurrent();
				// determine the selected list item
				switch( curr.getSelectedIndex() )
				{
					// Case numbers follow the append order in startApp, so reordering the entries
					// means reordering these cases.
					case 0:
					{
						// item 1 selected
						Form m = new Form("Principal");
						fillForm(m, "/principal.txt");
						m.addCommand(backCommand);
						m.setCommandListener(this);
						display.setCurrent(m);
					}
					break;
					case 1:
					{
						// item 2 selected
						Form m = new Form("Presentaciones");
						fillForm(m, "/presentaciones.txt");
						m.addCommand(backCommand);
						m.setCommandListener(this);
						display.setCurrent(m);
					}
					break;
					case 2:
						// item 3 selected
						showQuizList();
						break;
					case 3:
						// item 4 selected
						showDocsList();
						break;
					case 4:
					{
						// item 5 selected
						Form m = new Form("Contacto");
						fillForm(m, "/contacto.txt");
						m.addCommand(backCommand);
						m.setCommandListener(this);
						display.setCurrent(m);
					}
					break;
				}
				return;
			}
		// Quiz select
			else if( d==quizList )
			{
				List curr = (List)display.getCurrent();
				// determine the selected list item
				switch( curr.getSelectedIndex() )
				{
					case 0:
					{
						// task 1 selected
						Form m = new Form("SysmoQuiz");
						fillForm(m, "/sysmoquiz.txt");
						m.addCommand(backQuizCommand);
						m.setCommandListener(this);
						display.setCurrent(m);
					}
					break;
					case 1:
					{
						// task 2 selected
						Form m = new Form("SysmoTraining");
						fillForm(m, "/sysmotraining.txt");
						m.addCommand(backQuizCommand);
						m.setCommandListener(this);
						display.setCurrent(m);
					}
					break;
					case 2:
					{
						// task 3 selected
						Form m = new Form("SysmoGames");
						fillForm(m, "/sysmogames.txt");
						m.addCommand(backQuizCommand);
						m.setCommandListener(this);
						display.setCurrent(m);
					}
					break;
				}
				return;
			}
		// Docs select
			else if( d==docsList )
			{
				List curr = (List)display.getCurrent();
				// determine the selected list item
				switch( curr.getSelectedIndex() )
				{
					case 0:
					{
						// Option 1 selected
						Form m = new Form("Agenda Comercial");
						fillForm(m, "/agenda.txt");
						m.addCommand(backDocsCommand);
						m.setCommandListener(this);
						display.setCurrent(m);
					}
					break;
					case 1:
					{
						// option 2 selected
						Form m = new Form("Documentos");
						fillForm(m, "/documentos.txt");
						m.addCommand(backDocsCommand);
						m.setCommandListener(this);
						display.setCurrent(m);
					}
					break;
					case 2:
					{
						// option 3 selected
						Form m = new Form("A medida");
						fillForm(m, "/amedida.txt");
						m.addCommand(backDocsCommand);
						m.setCommandListener(this);
						display.setCurrent(m);
					}
					break;
				}
				return;
			}

	} // end method commandAction

	public void commandAction(Command comando, Item item )
	{
		// handle the connect commands
		if( comando == connectCommand)
		{
			StringItem value = (StringItem) item;
			String valueData = value.getText();

			try
			{
				// Hand the link to the device, then pause the MIDlet
				platformRequest(valueData);
				notifyPaused();
			}catch (Exception ex)
			{
				System.out.println( ex );
			}
		}
	} // end method commandAction

	// Reads a text resource from the /texts folder
	private String loadText( String file_name)
	{
		StringBuffer b = new StringBuffer();
		InputStream is = this.getClass().getResourceAsStream("/texts" + file_name);
		String content = "";
		try
		{
			int ch;
			// Each byte becomes one char, so multi-byte characters such as UTF-8 accents are split
			// into several chars.
			while ( (ch = is.read() )!= -1)
			{
				b.append( (char) ch );
			}
			is.close();
			content = b.toString();
		}catch (Exception e)
		{
			// A missing resource leaves the stream null, so read() throws and the empty string is
			// returned.
			System.out.println("Unable to create stream");
		}
		return content;
	}

	// Method to fill the form with texts & imgs, one item per line
	private void fillForm(Form m, String file_name)
	{
		// Variable used to separate the comands in the long string loaded
		// Position: Current position
		int position = 1;
		String tempText = "";

		// Variables to process
		char itemType = ' ';
		char typeFormat = ' ';

		String texto = loadText(file_name);
		// A final line with no trailing newline still ends at one
		if (!texto.endsWith("\n"))
			texto = texto + "\n";
		int i = 0;
		char ch;

		// Each line is a type char, a format char, one separator char and then the text, such as
		// "T1 Hello" or "I2 /logo.png".
		while (i<texto.length())

		{
			switch (ch=texto.charAt(i))
			{
				// The item is appended at the newline that ends its line
				case '\n':
					position = 1;
					// A line whose type is neither 'T' nor 'I' is read but adds nothing to the
					// form.
					if (itemType=='T')
					{
						StringItem stringItem = null;

						if (typeFormat=='1')
						{
							// Paginas descriptivas
							stringItem = new StringItem("", tempText + "\n");
							stringItem.setLayout(Item.LAYOUT_LEFT);
							stringItem.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
						}
						// A format other than '1' or '2' leaves the item null and appends null.
						if (typeFormat=='2')
						{
							// Paginas select
							stringItem = new StringItem("", tempText, Item.HYPERLINK);
							// Adding a connect Command
							stringItem.addCommand(connectCommand);
							// Connect on a hyperlink item is handled by commandAction(Command,
							// Item), not the Displayable handler.
							stringItem.setItemCommandListener(this);
						}
						// Adding the item
						m.append( stringItem );
					}
					else if (itemType=='I')
					{
						// Imagenes
						Item img = null;
						if (typeFormat=='1')
						{
							// Aligment to the left
							img = new ImageItem("", imageLoader.loadImage(tempText, iconWidth), Item.LAYOUT_LEFT|Item.LAYOUT_VCENTER, "");
						}
						if (typeFormat=='2')
						{
							// Aligment to center, on its own line
							img = new ImageItem("", imageLoader.loadImage(tempText, iconWidth), Item.LAYOUT_CENTER|Item.LAYOUT_VCENTER|Item.LAYOUT_NEWLINE_BEFORE|Item.LAYOUT_NEWLINE_AFTER, "");
						}
						// Adding the item
						m.append( img );
					}
					tempText = "";
					i++;
					break;
				// Carriage returns are skipped so CRLF files parse the same as LF files.
				case '\r':
					i++;
					break;
				default:
					if (position==1)
					{
						position = 2;
						itemType = ch;
						i++;
					}
					else if (position==2)
					{
						position = 3;
						typeFormat = ch;
						i++;
					}
					else if (position==3)
					{
						// The third char is consumed without being checked, so any separator
						// works.
						position = 0;
						i++;
					}
					else
					{
						tempText = tempText + ch;
						i++;
					}
			}
		}
	}
}
