/*
 * Loads an image from an /images subfolder chosen by screen width; on a read failure it prints the
 * path and returns null.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageLoader
{
	//Constructor
	public ImageLoader() {}

	public static Image loadImage(String URImage, int width)
	{
		Image img = null;
		String subcarpeta = "";
		try
		{
			// Width 200 picks /176x220; 126 or less uses /images itself.
			if (width > 238)
				subcarpeta = "/240x320";
			else if (width > 174)
				subcarpeta = "/176x220";
			else if (width > 126)
				subcarpeta = "/128x160";

			img = Image.createImage("/images" + subcarpeta +URImage);
		}
		catch (IOException e)
		{
			System.err.println("Can`t load the image /images" + subcarpeta + URImage + ": " + e.toString());
		}
		return img;
	}
}
