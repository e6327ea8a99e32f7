package edu.rit.crypto;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assume.assumeFalse;

/**
 * Class ViewerDriver runs a viewer's main program in a thread of its own, types
 * the key into the key dialog when it shows, and returns the text that the
 * viewer's window shows once main returns. The window is then disposed.
 */
public class ViewerDriver
	{

	private ViewerDriver()
		{
		}

	public static String view
		(Runnable theMain,
		 String theKey)
		throws Exception
		{
		assumeFalse ("needs a display", GraphicsEnvironment.isHeadless());
		Thread mainThread = new Thread (theMain);
		mainThread.start();
		long deadline = System.currentTimeMillis() + 30000;
		while (mainThread.isAlive() && System.currentTimeMillis() < deadline)
			{
			for (Window window : Window.getWindows())
				{
				if (window instanceof JDialog && window.isShowing())
					{
					SwingUtilities.invokeAndWait (() ->
						{
						find (window, JPasswordField.class).setText (theKey);
						find (window, JButton.class).doClick();
						});
					}
				}
			Thread.sleep (50);
			}
		mainThread.join (1000);
		assertFalse ("viewer did not finish", mainThread.isAlive());
		String[] text = new String [1];
		for (Frame frame : Frame.getFrames())
			{
			if (frame.isDisplayable())
				{
				SwingUtilities.invokeAndWait (() ->
					{
					text[0] = find (frame, JTextArea.class).getText();
					frame.dispose();
					});
				}
			}
		return text[0];
		}

	/**
	 * Returns the first component of the given class inside the given
	 * container, in depth-first order (the OK button comes before Cancel).
	 */
	private static <T> T find
		(Container theContainer,
		 Class<T> theClass)
		{
		for (Component component : theContainer.getComponents())
			{
			if (theClass.isInstance (component))
				{
				return theClass.cast (component);
				}
			if (component instanceof Container)
				{
				T found = find ((Container) component, theClass);
				if (found != null) return found;
				}
			}
		return null;
		}

	}
