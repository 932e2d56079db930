/*
 * Checks that images are picked by screen width: the menu icon on a 240x320 resizable device, then
 * ImageLoader.loadImage called by reflection around each width step.
 */
import java.lang.reflect.Method;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.junit.Test;

import static org.junit.Assert.*;

public class ImageWidthTest
{
	@Test
	public void imagesComeFromTheFolderOfTheScreenWidth() throws Exception
	{
		List menu = MidletRunner.startToMenu("--resizableDevice", "240", "320");
		// Each folder's placeholders have their own size: 24 in 240x320, 18, 14, and 10 in /images
		assertEquals(24, menu.getImage(0).getWidth());

		// ImageLoader is loaded by the MIDlet's class loader, so the test reaches it by
		// reflection.
		Method loadImage = MidletRunner.midlet().getClass().getClassLoader().loadClass("ImageLoader").getMethod("loadImage", String.class, int.class);
		// Each pair is a width and its expected icon width, checked on both sides of each step:
		// 239 still gives 24, while 238 drops to 18.
		int[][] widthAndSize = {{239, 24}, {238, 18}, {175, 18}, {174, 14}, {127, 14}, {126, 10}};
		for (int[] pair : widthAndSize)
			assertEquals("width " + pair[0], pair[1], ((Image) loadImage.invoke(null, "/logo_icon.png", pair[0])).getWidth());
		// A missing resource gives null.
		assertNull(loadImage.invoke(null, "/missing.png", 240));
	}
}
