/*
 * Keeps the current visual theme as eleven colours and six fonts that the getters hand out. Each
 * of the eight theme methods overwrites every colour and font field at once, so the last one
 * called wins and nothing carries over between themes. Until a theme method runs, the colour
 * getters return null while the fonts hold their initial values. The display font alone follows
 * the adjustable fontSize: setFontSize resizes it directly, and each theme method rebuilds it from
 * the stored size.
 */
package RPN;

import java.awt.Color;
import java.awt.Font;

public class Skins
{
	/**
	 * Size used only for the display font; the other fonts keep fixed sizes per theme. It is
	 * stored as an int, so fractional sizes passed to setFontSize are truncated here.
	 */
	private int fontSize = 30;
	
	/**
	 * No initializer: every colour stays null until one of the theme methods assigns it.
	 */
	private Color background;
	private Color display;
	private Color menu;
	private Color horLines;
	private Color vertLines1;
	private Color vertLines2;
	private Color foreground;
	private Color entryBut;
	private Color constBut;
	private Color stackBut;
	private Color operBut;
	
	/**
	 * Placeholder fonts used only before the first theme call; each theme method replaces all six.
	 */
	private Font menuFont = new Font("", Font.PLAIN, 18);
	/**
	 * Reads fontSize, which is initialised first because it is declared above; declared below, it
	 * would still be 0 here.
	 */
	private Font displayFont = new Font("", Font.PLAIN, fontSize);
	private Font entryFont = new Font("", Font.PLAIN, 20);
	private Font constFont = new Font("", Font.PLAIN, 20);
	private Font stackFont = new Font("", Font.PLAIN, 20);
	private Font operFont = new Font("", Font.PLAIN, 20);

	public void techno()
	{
		
		Color darkGreen = new Color(0, 35, 0);

		background = Color.black;
		menu = Color.green;
		display = Color.white;
		horLines = darkGreen; 
		vertLines1= Color.black;
		vertLines2 = Color.black;
		foreground = Color.white;
		entryBut = Color.gray;
		constBut = Color.red;
		stackBut = Color.green;
		operBut = Color.black;
		
		// An AWT Font naming a family that is not installed falls back to the default Dialog font,
		// keeping only the size and style given here.
		menuFont = new Font("Courier New", Font.BOLD, 18);
		// Built from fontSize rather than a fixed number, so a size chosen through setFontSize
		// survives a theme switch, though only in whole points: after setFontSize(36.5f) this
		// yields 36.
		displayFont = new Font("Impact", Font.ITALIC, fontSize);
		entryFont = new Font("Courier New", Font.BOLD, 20);
		constFont = new Font("Courier New", Font.BOLD, 20);
		stackFont = new Font("Courier New", Font.BOLD, 20);
		operFont = new Font("Courier New", Font.BOLD, 20);
	}

	public void liberty()
	{
		
		Color navyBlue = new Color(20, 20, 100);

		background = Color.white;
		menu = Color.red;
		display = Color.white;
		horLines = Color.white;
		vertLines1 = Color.red;
		vertLines2 = Color.red;
		foreground = Color.white;
		entryBut = navyBlue;
		constBut = Color.black;
		stackBut = Color.black;
		operBut = Color.red;
		
		menuFont = new Font("Arial Black", Font.PLAIN, 18);
		displayFont = new Font("Helvetica", Font.BOLD, fontSize);
		entryFont = new Font("Arial Black", Font.BOLD, 20);
		constFont = new Font("Arial Black", Font.PLAIN, 20);
		stackFont = new Font("Arial Black", Font.PLAIN, 20);
		operFont = new Font("Arial Black", Font.PLAIN, 20);
	}

	public void fire()
	{
		
		Color orange1 = new Color(255, 102, 0);
		Color orange2 = new Color(255, 102, 50);
		Color darkRed = new Color(100, 15, 15);

		background = Color.red;
		menu = orange2;
		display = Color.yellow;
		horLines = Color.yellow;
		vertLines1 = Color.red;
		vertLines2 = orange1;
		foreground = Color.white;
		entryBut = orange2;
		constBut = darkRed;
		stackBut = darkRed;
		operBut = Color.red;
		
		menuFont = new Font("Arial", Font.PLAIN, 18);
		displayFont = new Font("Arial", Font.PLAIN, fontSize);
		entryFont = new Font("Arial", Font.BOLD, 20);
		constFont = new Font("Arial", Font.BOLD, 20);
		stackFont = new Font("Arial", Font.BOLD, 20);
		operFont = new Font("Arial", Font.PLAIN, 20);
	}


	public void monochrome()
	{
		
		Color midGray = new Color(35, 35, 35);
		// This local lightGray (80, 80, 80) is separate from Color.lightGray (192, 192, 192): the
		// display below uses the constant, and stackBut uses the darker local.
		Color lightGray = new Color(80, 80, 80);

		background = Color.white;
		menu = Color.white;
		display = Color.lightGray;
		horLines = Color.black;
		vertLines1 = Color.black;
		vertLines2 = Color.lightGray;
		foreground = Color.white;
		entryBut = Color.black;
		constBut = Color.darkGray;
		stackBut = lightGray;
		operBut = midGray;
		
		menuFont = new Font("Tahoma", Font.PLAIN, 18);
		displayFont = new Font("Helvetica", Font.PLAIN, fontSize);
		entryFont = new Font("Tahoma", Font.PLAIN, 20);
		constFont = new Font("Tahoma", Font.BOLD, 20);
		stackFont = new Font("Tahoma", Font.BOLD, 20);
		operFont = new Font("Tahoma", Font.PLAIN, 20);
	}

	
	public void bee()
	{
		
		Color brown = new Color(57, 57, 7);
		Color darkBrown = new Color(105, 75, 0);
		Color darkYellow = new Color(255, 215, 0);

		background = Color.yellow;
		menu = Color.yellow;
		display = darkYellow;
		horLines = Color.yellow;
		vertLines1 = Color.black;
		vertLines2 = Color.black;
		foreground = Color.yellow;
		entryBut = brown;
		constBut = darkBrown;
		stackBut = Color.black;
		operBut = Color.black;
		
		menuFont = new Font("Comic Sans MS", Font.PLAIN, 18);
		displayFont = new Font("Times New Roman", Font.BOLD, fontSize);
		entryFont = new Font("Comic Sans MS", Font.BOLD, 20);
		constFont = new Font("Comic Sans MS", Font.BOLD, 20);
		stackFont = new Font("Comic Sans MS", Font.BOLD, 20);
		operFont = new Font("Comic Sans MS", Font.PLAIN, 20);
	}

	/**
	 * The only theme with no local colours; every value is an AWT Color constant.
	 */
	public void jp()

	{
		
		background = Color.darkGray;
		menu = Color.lightGray;
		display = Color.red;
		horLines = Color.yellow;
		vertLines1 = Color.black;
		vertLines2 = Color.black;
		foreground = Color.red;
		entryBut = Color.white;
		constBut = Color.darkGray;
		stackBut = Color.lightGray;
		operBut = Color.black;
		
		menuFont = new Font("Helvetica", Font.PLAIN, 18);
		displayFont = new Font("Impact", Font.BOLD, fontSize);
		entryFont = new Font("Impact", Font.PLAIN, 20);
		// Constant buttons get 28-point text here, larger than the 20 points the other button
		// fonts in this theme use.
		constFont = new Font("Impact", Font.PLAIN, 28);
		stackFont = new Font("Impact", Font.PLAIN, 20);
		operFont = new Font("Impact", Font.PLAIN, 20);

	}

	public void siriem()
	{
		
		Color blueViolet = new Color(138, 43, 226);
		Color darkOrchid1 = new Color(191, 62, 255);
		Color cyanAqua = new Color(0, 205, 255);
		Color cadetBlue = new Color(152,245, 255);
		Color darkOrchid2 = new Color(154, 50, 205);

		// The same darkOrchid2 also colours vertLines2, so those lines take the background colour
		// in this theme.
		background = darkOrchid2;
		menu = cadetBlue;
		display = cyanAqua;
		horLines = Color.black;
		vertLines1 = Color.black;
		vertLines2 = darkOrchid2;
		foreground = Color.black;
		entryBut = darkOrchid1;
		constBut = cyanAqua;
		stackBut = blueViolet;
		operBut = cadetBlue;
		
		menuFont = new Font("bookman old style", Font.ITALIC, 16);
		displayFont = new Font("Verdana", Font.ITALIC, fontSize);
		entryFont = new Font("harrington", Font.BOLD, 24);
		constFont = new Font("bookman old style", Font.ITALIC, 30);
		stackFont = new Font("bookman old style", Font.ITALIC, 20);
		operFont = new Font("harrington", Font.BOLD, 22);
	}

	public void aqua()

	{
		
		Color darkBlue = new Color(25, 25, 112);
		Color steelBlue = new Color(70, 130, 180);
		Color seaGreen = new Color(32,178, 190);
		Color slateGray = new Color(59, 79, 79);
		// Same name as the cadetBlue in siriem() but a different colour; locals are per method, so
		// the two themes do not share it.
		Color cadetBlue = new Color(95, 98, 200);
		Color yellowGreen = new Color(154, 205, 50);

		background = darkBlue; 
		
		menu = yellowGreen ; 
		
		display = seaGreen; 
		
		horLines = steelBlue ; 
		
		vertLines1 = Color.black; 
		
		vertLines2 = darkBlue;
		
		foreground = Color.black ; 
		
		entryBut = seaGreen ; 
		
		constBut = yellowGreen; 
		
		stackBut = slateGray; 
		
		operBut = cadetBlue;
		
		// This theme and siriem() shrink the menu font to 16 points; the other six themes use 18.
		menuFont = new Font("Helvetica", Font.PLAIN, 16);
		displayFont = new Font("Helvetica", Font.PLAIN, fontSize);
		entryFont = new Font("Verdana", Font.BOLD, 24);
		constFont = new Font("Courier", Font.BOLD, 30);
		stackFont = new Font("Verdana", Font.BOLD, 20);
		operFont = new Font("Verdana", Font.BOLD, 20);
	}

	public Color getBackground()
	{
		
		return background;
	}

	public Color getmenu()
	{
		
		return menu;
	}

	public Color getDisplay()
	{
		
		return display;
	}

	public Color getHorLines()
	{
		
		return horLines;
	}

	public Color getVertLines1()
	{
		
		return vertLines1;
	}

	public Color getVertLines2()
	{
		
		return vertLines2;
	}

	public Color getForeground()
	{
		
		return foreground;
	}

	public Color getEntryBut()
	{
		
		return entryBut;
	}

	public Color getConstBut()
	{
		
		return constBut;
	}

	public Color getStackBut()
	{
		
		return stackBut;
	}

	public Color getOperBut()
	{
		
		return operBut;
	}

	public Font getMenuFont()
	{
		
		return menuFont;
	}

	public Font getDisplayFont()
	{
		
		return displayFont;
	}

	public Font getEntryFont()
	{
		
		return entryFont;
	}

	public Font getConstFont()
	{
		
		return constFont;
	}

	public Font getStackFont()
	{
		
		return stackFont;
	}

	public Font getOperFont()
	{
		
		return operFont;
	}
	
	/**
	 * Returns the truncated stored size, which can differ from the display font's actual size
	 * after a fractional setFontSize call.
	 */
	public int getFontSize()
	{
		
		return fontSize;
	}
	
	/**
	 * Resizes only the display font, keeping its current family and style; the other fonts and all
	 * colours are untouched.
	 */
	public void setFontSize(float inFontSize)
	{
		
		// The cast drops the fraction, e.g. 24.8f becomes 24, and that value is what the next
		// theme method builds its display font from.
		fontSize = (int) (inFontSize);
		// deriveFont uses the unrounded float, so the display font is 24.8 points until a theme
		// call rebuilds it at 24.
		displayFont = displayFont.deriveFont(inFontSize);
	}

}
