/*
 * Drives the Swing calculator through its real keys and menus. Helpers search the component tree
 * for a JButton or JMenuItem by exact text and click it with invokeAndWait, so each click and its
 * listeners finish before the next step. The first JTextArea found is read as the display. One
 * frame is shared by the whole class, so @Before returns it to Decimal with a cleared stack; tests
 * that hide or resize it set it back before returning.
 */
package RPN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The window's jobs, pressed through a real frame on the Swing event thread. One frame serves
 * every test but the start, which runs main itself.
 */
public class Calculator_GUITest
{
	private static Calculator_GUI frame;

	@BeforeClass
	public static void openFrame() throws Exception
	{
		// invokeAndWait makes sure the frame is built, sized and shown before the first test
		// begins.
		SwingUtilities.invokeAndWait(() ->
		{
			frame = new Calculator_GUI();
			frame.setSize(500, 700);
			frame.setVisible(true);
		});
	}

	@Before
	public void reset() throws Exception
	{
		menu("Base", "Decimal");
		// The first CLEAR may only restore the number after an error.
		press("CLEAR", "CLEAR");
	}

	/**
	 * Depth-first, in component order, so displayOf's get(0) is the first text area in that walk.
	 */
	private static <T extends Component> List<T> find(Container root, Class<T> type)
	{
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents())
		{
			if (type.isInstance(c))
			{
				found.add(type.cast(c));
			}
			if (c instanceof Container)
			{
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}

	private static JButton button(Container root, String label)
	{
		for (JButton b : find(root, JButton.class))
		{
			// Exact equality keeps "+" from matching "+/-". The first button with the label wins.
			if (b.getText().equals(label))
			{
				return b;
			}
		}
		throw new AssertionError("no key " + label);
	}

	private static void press(Container root, String... labels) throws Exception
	{
		for (String label : labels)
		{
			JButton b = button(root, label);
			// Blocking until the click's handlers have run is what lets the next display read see
			// the result.
			SwingUtilities.invokeAndWait(b::doClick);
		}
	}

	private static void press(String... labels) throws Exception
	{
		press(frame.getContentPane(), labels);
	}

	private static JMenuItem menuItem(String menu, String item)
	{
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++)
		{
			JMenu m = frame.getJMenuBar().getMenu(i);
			// The menu-name check sits in the loop condition, so a non-matching menu runs no
			// iterations.
			for (int j = 0; m.getText().equals(menu) && j < m.getItemCount(); j++)
			{
				if (m.getItem(j).getText().equals(item))
				{
					return m.getItem(j);
				}
			}
		}
		throw new AssertionError("no menu item " + item);
	}

	private static void menu(String menu, String item) throws Exception
	{
		SwingUtilities.invokeAndWait(menuItem(menu, item)::doClick);
	}

	private static JTextArea displayOf(Container root)
	{
		return find(root, JTextArea.class).get(0);
	}

	private static String display()
	{
		return displayOf(frame.getContentPane()).getText();
	}

	private static void assertShows(String expected, String... labels) throws Exception
	{
		press(labels);
		assertEquals(expected, display());
	}

	private static boolean enabled(String label)
	{
		return button(frame.getContentPane(), label).isEnabled();
	}

	@Test
	public void mainOpensTheWindowWithOneZeroOnTheStack() throws Exception
	{
		Calculator_GUI.main(new String[0]);
		// An empty task waits until anything already queued on the event thread has run, so the
		// new frame can be found.
		SwingUtilities.invokeAndWait(() -> {});
		Calculator_GUI started = null;
		for (Frame f : Frame.getFrames())
		{
			// The shared frame is skipped, so only the window main created is picked.
			if (f instanceof Calculator_GUI && f != frame && f.isShowing())
			{
				started = (Calculator_GUI) f;
			}
		}
		assertNotNull(started);
		assertEquals("RPN Calculator", started.getTitle());
		assertEquals(500, started.getWidth());
		assertEquals(700, started.getHeight());
		assertEquals(JFrame.EXIT_ON_CLOSE, started.getDefaultCloseOperation());
		Container pane = started.getContentPane();
		assertEquals("0", displayOf(pane).getText());
		// ENTER adds a second 0, so one + works and the next finds one entry.
		press(pane, "ENTER", "+");
		assertEquals("0", displayOf(pane).getText());
		press(pane, "+");
		assertEquals("< 2 entries", displayOf(pane).getText());
		// Disposing stops this second frame from lingering into later tests.
		SwingUtilities.invokeAndWait(started::dispose);
	}

	@Test
	public void digitsAndPointBuildTheNumber() throws Exception
	{
		assertShows("12.5", "1", "2", ".", "5");
	}

	@Test
	public void enterPushesOnceAndTheNextDigitStartsANewNumber() throws Exception
	{
		// The 10 shows that the second ENTER did not push 4 again, since 4+6=10. The next + then
		// finds a single entry.
		assertShows("10", "4", "ENTER", "ENTER", "6", "+");
		assertShows("< 2 entries", "+");
	}

	@Test
	public void binaryKeysActOnNextToTopAndTop() throws Exception
	{
		// % gives next-to-top times top over 100: 7*2/100=0.14, and below, 200*15/100=30. x^y
		// shows 49.0 because the power passes through a double.
		String[][] keys = { { "+", "9" }, { "-", "5" }, { "*", "14" }, { "/", "3.5" },
				{ "MOD", "1" }, { "%", "0.14" }, { "x^y", "49.0" } };
		for (String[] key : keys)
		{
			assertShows(key[1], "CLEAR", "7", "ENTER", "2", key[0]);
		}
		assertShows("30", "CLEAR", "2", "0", "0", "ENTER", "1", "5", "%");
		// The result stays on the stack for the next key.
		assertShows("4", "CLEAR", "8", "ENTER", "2", "/");
		// The 4 left by the division is still on the stack, so 3 * gives 12.
		assertShows("12", "3", "*");
	}

	@Test
	public void unaryKeysActOnTheShownValue() throws Exception
	{
		// Each row lists the digits to type, the key, and the expected display. log is base 10, so
		// 100 gives 2.0.
		String[][] keys = { { "9", "sqrt", "3.0" }, { "0", "exp", "1.0" }, { "0", "sin", "0.0" },
				{ "0", "cos", "1.0" }, { "0", "tan", "0.0" }, { "1", "arcsin", "1.5707963267948966" },
				{ "1", "arccos", "0.0" }, { "1", "arctan", "0.7853981633974483" },
				{ "100", "log", "2.0" }, { "1", "ln", "0.0" }, { "4", "1/x", "0.25" } };
		for (String[] key : keys)
		{
			press("CLEAR");
			// split("") turns "100" into the three key presses 1, 0, 0.
			press(key[0].split(""));
			assertShows(key[2], key[1]);
		}
		// The 0.25 from 1/x stays on the stack, so 1 + gives 1.25.
		assertShows("1.25", "1", "+");
		// After ENTER the value is already on the stack, so sqrt replaces it.
		assertShows("< 2 entries", "CLEAR", "9", "ENTER", "sqrt", "+");
	}

	@Test
	public void negateLeavesItsResultOnTheStack() throws Exception
	{
		// -3 replaces the typed 3 on the stack, as + then gives 5-3=2. In the next case, typing 3
		// after negating 5 starts a new number, so + gives -5+3=-2.
		assertShows("-3", "5", "ENTER", "3", "+/-");
		assertShows("2", "+");
		assertShows("3", "CLEAR", "5", "+/-", "3");
		assertShows("-2", "+");
		assertShows("< 2 entries", "CLEAR", "5", "ENTER", "+/-", "+");
	}

	@Test
	public void piAndEPushTheirConstants() throws Exception
	{
		assertShows("3.141592653589793", "pi");
		assertShows("2.718281828459045", "e");
		assertShows("5.859874482048838", "+");
	}

	@Test
	public void popShowsTheValueBeneathAndClearEmptiesTheStack() throws Exception
	{
		// The stack holds 5,3. POP drops 3 and shows the 5 beneath it.
		assertShows("5", "5", "ENTER", "3", "ENTER", "POP");
		assertShows("0", "CLEAR");
		assertShows("< 2 entries", "+");
	}

	@Test
	public void refusedBinaryKeyShowsItsErrorAndKeepsTheStack() throws Exception
	{
		// After an error, the next key only restores the top value 0 and enters no digit. + then
		// adds 8 and 0.
		assertShows("Divided by 0", "8", "ENTER", "0", "/");
		assertShows("0", "5");
		assertShows("8", "+");
	}

	@Test
	public void refusedUnaryKeyKeepsTheStack() throws Exception
	{
		// 2 is out of arcsin's range. The next key, 1, only brings back 2, so + gives 9+2=11. The
		// ln case works the same way: the first + restores 0 and the second gives 9.
		assertShows("Out of Bounds", "9", "ENTER", "2", "arcsin");
		assertShows("2", "1");
		assertShows("11", "+");
		assertShows("Does not exist", "CLEAR", "9", "ENTER", "0", "ln");
		assertShows("0", "+");
		assertShows("9", "+");
	}

	@Test
	public void baseMenuShowsTheNumberAndEnablesItsKeys() throws Exception
	{
		// 26 is 1a in hex, 11010 in binary and 32 in octal.
		press("2", "6");
		menu("Base", "Hex");
		assertEquals("1a", display());
		assertTrue(enabled("F") && enabled("9") && enabled("AND") && enabled("NOT"));
		assertFalse(enabled("sin") || enabled("pi") || enabled("x^y") || enabled("MOD"));
		// The stack was cleared, so only the shown number is there.
		assertShows("< 2 entries", "+");
		menu("Base", "Binary");
		assertEquals("11010", display());
		assertTrue(enabled("1") && enabled("XOR"));
		assertFalse(enabled("2") || enabled("A"));
		menu("Base", "Octal");
		assertEquals("32", display());
		assertTrue(enabled("7"));
		assertFalse(enabled("8") || enabled("F"));
		menu("Base", "Decimal");
		assertEquals("26", display());
		assertTrue(enabled("9") && enabled("sin") && enabled("MOD"));
		assertFalse(enabled("A") || enabled("AND"));
	}

	@Test
	public void hexLettersAndBitwiseKeys() throws Exception
	{
		menu("Base", "Hex");
		// In hex, 0x1a AND 0xf is 0xa, 0xa OR 1 is 0xb, and 0xb XOR 1 is 0xa again.
		press("1", "A");
		assertFalse(enabled("."));
		assertShows("1a", "ENTER");
		assertShows("a", "F", "AND");
		assertShows("b", "1", "OR");
		assertShows("a", "1", "XOR");
	}

	@Test
	public void skinsRecolourTheWindow() throws Exception
	{
		menu("Skins", "Fire");
		Thread.sleep(300);
		// The colours and fonts are read on the event thread, after the skin change has been
		// handled there.
		SwingUtilities.invokeAndWait(() ->
		{
			assertEquals(Color.yellow, displayOf(frame.getContentPane()).getBackground());
			Font entry = button(frame.getContentPane(), "7").getFont();
			assertEquals("Arial", entry.getName());
			assertEquals(Font.BOLD, entry.getStyle());
			assertEquals(Color.red, button(frame.getContentPane(), "sin").getBackground());
		});
	}

	@Test
	public void soundMenuSwitchesTheKeySounds() throws Exception
	{
		menu("Sound", "Off");
		assertFalse(frame.soundSwitch);
		menu("Sound", "On");
		assertTrue(frame.soundSwitch);
	}

	@Test
	public void infoMenuShowsTheCreditsAndExitClosesTheWindow() throws Exception
	{
		// invokeLater is used because the dialog may block the click until it closes. The loop
		// polls up to 100 times at 50 ms, about five seconds in all.
		SwingUtilities.invokeLater(menuItem("Info", "Programmers")::doClick);
		JDialog credits = null;
		for (int i = 0; i < 100 && credits == null; i++)
		{
			Thread.sleep(50);
			for (Window w : Window.getWindows())
			{
				if (w instanceof JDialog && w.isShowing())
				{
					credits = (JDialog) w;
				}
			}
		}
		assertNotNull(credits);
		Object message = find(credits.getContentPane(), JOptionPane.class).get(0).getMessage();
		assertTrue(message.toString().startsWith("Programmed by"));
		SwingUtilities.invokeAndWait(credits::dispose);

		// The constructor's frame hides on close, so Exit only hides it here.
		menu("Info", "Exit");
		assertFalse(frame.isShowing());
		// The frame is shown again for the tests that follow.
		SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
	}

	@Test
	public void resizingScalesTheDisplayFontAndTheGaps() throws Exception
	{
		// Starting from a known 500x700 makes "small" the font size for that width.
		SwingUtilities.invokeAndWait(() -> frame.setSize(500, 700));
		Thread.sleep(300);
		float small = displayOf(frame.getContentPane()).getFont().getSize2D();
		SwingUtilities.invokeAndWait(() -> frame.setSize(800, 1000));
		Thread.sleep(300);
		SwingUtilities.invokeAndWait(() -> {});
		assertTrue(displayOf(frame.getContentPane()).getFont().getSize2D() > small);
		GridLayout row = (GridLayout) button(frame.getContentPane(), "7").getParent().getLayout();
		// The expected gap is the frame width divided by 80, so 10 at 800 wide.
		assertEquals(800 / 80, row.getHgap());
		SwingUtilities.invokeAndWait(() -> frame.setSize(500, 700));
	}
}
