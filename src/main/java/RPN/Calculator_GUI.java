/*
 * Builds a Swing window for a reverse-Polish calculator whose operand stack lives in a Calculator
 * object, with buttons for entry, operations and the stack, plus Skins, Base and Sound menus.
 * Digit and letter buttons build up the pending value in number. numberEntry pushes that value
 * onto the stack at most once, tracked by the top flag, and each operation listener then replaces
 * number with the result calc returns. Base changes set radix, clear the stack and reset the
 * buttons so only digits and operations for that base can be pressed. Skin changes only update the
 * shared static Skins object, and many Swing timers keep copying its colors and fonts onto the
 * frame, panels and buttons.
 */
package RPN;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.math.BigInteger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.Timer;

public class Calculator_GUI extends JFrame {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Static and shared by main's timer, the constructor's timer and every button's timer, so a
	 * skin chosen from the menu reaches all of them on their next tick.
	 */
	private static Skins schemes = new Skins();
	/**
	 * The value being typed, or the last result. It is shown through numberDisplayMode, so in
	 * bases other than 10 any fraction is hidden from the display but kept here.
	 */
	private BigDecimal number = BigDecimal.ZERO;
	/**
	 * True after the decimal point is pressed. Later digits then add fractional places instead of
	 * shifting the integer part left.
	 */
	private boolean place = false;
	/**
	 * True when number is already on calc's stack, whether pushed by numberEntry or ENTER or read
	 * back by POP. The next digit then starts a new number rather than appending to this one.
	 */
	private boolean top = false;
	/**
	 * Clips load from the Sounds folder at the classpath root when the frame is built. coin plays
	 * on each operation, error on a failed one, konami on a skin change, life for the credits
	 * dialog and sonar on a base change.
	 */
	private AudioClip coin = Applet.newAudioClip(getClass().getResource("/Sounds/coin.wav"));
	private AudioClip error = Applet.newAudioClip(getClass().getResource("/Sounds/error.wav"));
	private AudioClip konami = Applet.newAudioClip(getClass().getResource("/Sounds/konami.wav"));
	private AudioClip life = Applet.newAudioClip(getClass().getResource("/Sounds/life.wav"));
	private AudioClip sonar = Applet.newAudioClip(getClass().getResource("/Sounds/sonar.wav"));
	/**
	 * Power of radix that divides the next fractional digit. It is 1 for the first digit after the
	 * point and grows by one per digit; operation and stack buttons reset it to 1.
	 */
	private int shift = 1;
	/**
	 * Current base: 2, 8, 10 or 16, chosen from the Base menu. It is used both to shift digits in
	 * and to format the display.
	 */
	private int radix = 10;
	/**
	 * Set while the display shows an exception message. Every button listener checks it first, and
	 * that first press only restores the number and clears the flag.
	 */
	private boolean errorDisplayedOnLabel = false;
	/**
	 * Holds the operand stack. This class pushes, pops, clears and reads its top, and takes each
	 * operation's result from it.
	 */
	private Calculator calc = new Calculator();
	/**
	 * Read-only display of the number; its font size follows its height whenever the frame is
	 * resized.
	 */
	private JTextArea NumDisplay = new JTextArea(number.toString());
	/**
	 * Controls every clip except the credits sound, and is switched from the Sound menu.
	 */
	protected boolean soundSwitch = true;
	/**
	 * Creates and shows a 500x700 frame, then starts a timer that keeps the content pane
	 * background matched to the current skin.
	 */
	public static void main(String[] args)
	{
		Calculator_GUI Calculator = new Calculator_GUI();
		Calculator.setSize(500, 700);
		Calculator.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		Calculator.getContentPane().setBackground(schemes.getBackground());
		Calculator.setVisible(true);
		Calculator.setTitle("RPN Calculator");
		  
	    //Here's the critical part: how to bind the Timer to the listener.
	    class TimerListener implements ActionListener {
	       /**
	        * Swing timers fire on the event thread, so components can be changed directly here.
	        */
	       public void actionPerformed(ActionEvent e) {
	    	   Calculator.getContentPane().setBackground(schemes.getBackground());
	   		
	        }
	     }
	    ActionListener listener = new TimerListener();
	    // A Swing Timer repeats by default, so this fires every 5 ms for as long as the program
	    // runs.
	    Timer t = new Timer(5, listener);//in milliseconds
	    t.start();
	}
	
	/**
	 * Resets every button to the decimal layout: scientific operations and digits 0–9 on; hex
	 * letters, bitwise operations and the decimal point off. The point is turned on later, only
	 * when a digit is typed in base 10.
	 */
	void buttonInit()//initiate all usable buttons
	{
		arcsinButton.setEnabled(true);
		arccosButton.setEnabled(true);
		arctanButton.setEnabled(true);
		lnButton.setEnabled(true);
		naturalButton.setEnabled(true);
		piButton.setEnabled(true);
		sineButton.setEnabled(true);
		cosineButton.setEnabled(true);
		tangentButton.setEnabled(true);
		recipButton.setEnabled(true);
		expButton.setEnabled(true);
		modulusButton.setEnabled(true);
		percentButton.setEnabled(true);
		log10Button.setEnabled(true);
		powerButton.setEnabled(true);
		sqrtButton.setEnabled(true);
		decimalButton.setEnabled(false);
		aButton.setEnabled(false);
		bButton.setEnabled(false);
		cButton.setEnabled(false);
		dButton.setEnabled(false);
		eButton.setEnabled(false);
		fButton.setEnabled(false);
		andButton.setEnabled(false);
		orButton.setEnabled(false);
		xorButton.setEnabled(false);
		notButton.setEnabled(false);
		for (int i = 0; i <= 9; i++)
		{
			numButtons[i].setEnabled(true);
		}
	}
	/**
	 * Narrows the layout left by buttonInit for the given base, so it must run after buttonInit;
	 * for base 10 it changes nothing. Other bases lose the scientific operations and gain AND, OR,
	 * XOR and NOT. Base 2 keeps only digits 0 and 1, base 8 keeps 0–7, and base 16 also enables
	 * A–F.
	 */
	void buttonHandler(int radix)
	{
		if (radix != 10)
		{
			arcsinButton.setEnabled(false);
			arccosButton.setEnabled(false);
			arctanButton.setEnabled(false);
			lnButton.setEnabled(false);
			naturalButton.setEnabled(false);
			piButton.setEnabled(false);
			sineButton.setEnabled(false);
			cosineButton.setEnabled(false);
			tangentButton.setEnabled(false);
			recipButton.setEnabled(false);
			expButton.setEnabled(false);
			modulusButton.setEnabled(false);
			percentButton.setEnabled(false);
			log10Button.setEnabled(false);
			powerButton.setEnabled(false);
			sqrtButton.setEnabled(false);
			decimalButton.setEnabled(false);
			andButton.setEnabled(true);
			orButton.setEnabled(true);
			xorButton.setEnabled(true);
			notButton.setEnabled(true);
		}
		if (radix == 2)
		{
			 for (int i = 2; i <= 9; i++)
			 {
				 numButtons[i].setEnabled(false);
			 }	
		}
		if (radix == 8)
		{
			numButtons[8].setEnabled(false);
			numButtons[9].setEnabled(false);
		}
		if (radix == 16)
		{
			aButton.setEnabled(true);
			bButton.setEnabled(true);
			cButton.setEnabled(true);
			dButton.setEnabled(true);
			eButton.setEnabled(true);
			fButton.setEnabled(true);
		}
	}
	/**
	 * The operation and stack buttons are field initializers, which Java runs before this body, so
	 * they already exist here. This body creates the digit, point, constant and letter buttons,
	 * then the menus, the panel grid, the resize listener and a skin timer.
	 */
	public Calculator_GUI()
	{	
		// Each digit button's label is also its action command, and NumButAction parses it as the
		// digit's value.
		for (int i = 0; i < 10; i++) {
			String numString = String.valueOf(i);
			numButtons[i] = new EntryButton(numString, new NumButAction());			
		}
		// initialize buttons
		decimalButton = new EntryButton(".", new DecimalButAction());
		piButton = new ConstantButton("pi", new PiButAction());
		naturalButton = new ConstantButton("e", new NaturalButAction());
		
		aButton = new EntryButton("A", new LetButAction());
		bButton = new EntryButton("B", new LetButAction());
		cButton = new EntryButton("C", new LetButAction());
		dButton = new EntryButton("D", new LetButAction());
		eButton = new EntryButton("E", new LetButAction());
		fButton = new EntryButton("F", new LetButAction());
		
		// The stack starts with one zero while top stays false, so the displayed zero is still
		// treated as an unpushed entry.
		calc.enter(BigDecimal.ZERO);// enter 0 on stack
		
		JMenuBar menu = new JMenuBar();
		JMenu skins = new JMenu("Skins");
		skins.setFont(schemes.getMenuFont());
		JMenu info = new JMenu("Info");
		info.setFont(schemes.getMenuFont());
		JMenu base = new JMenu("Base");
		base.setFont(schemes.getMenuFont());
		JMenu sound = new JMenu("Sound");
		sound.setFont(schemes.getMenuFont());
		
		JMenuItem soundOn = new JMenuItem("On");
		JMenuItem soundOff = new JMenuItem("Off");
		
		JMenuItem tech = new JMenuItem("Techno");
		JMenuItem bee = new JMenuItem("Bee");
		JMenuItem liberty = new JMenuItem("Liberty");
		JMenuItem mono = new JMenuItem("Monochrome");
		JMenuItem fire = new JMenuItem("Fire");
		JMenuItem aqua = new JMenuItem("Aqua");
		JMenuItem jp = new JMenuItem("J.P.");
		JMenuItem siriem = new JMenuItem("Siriem");
		JMenuItem hex = new JMenuItem("Hex");
		JMenuItem bin = new JMenuItem("Binary");
		JMenuItem oct = new JMenuItem("Octal");
		JMenuItem dec = new JMenuItem("Decimal");
		
		JMenuItem exit = new JMenuItem("Exit");
		JMenuItem programmers = new JMenuItem("Programmers");
		
		menu.setBackground(schemes.getmenu());
		
		// Each skin item only switches the shared Skins state; the timers repaint the frame and
		// buttons within a few milliseconds.
		tech.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				schemes.techno();
				if (soundSwitch) {konami.play();}
			}
		});
		bee.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				schemes.bee();
				if (soundSwitch) {konami.play();}
			}
		});
		liberty.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				schemes.liberty();
				if (soundSwitch) {konami.play();}
			}
		});
		mono.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				schemes.monochrome();
				if (soundSwitch) {konami.play();}
			}
		});
		fire.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				schemes.fire();
				if (soundSwitch) {konami.play();}
			}
		});
		aqua.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				schemes.aqua();
				if (soundSwitch) {konami.play();}
			}
		});
		jp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				schemes.jp();
				if (soundSwitch) {konami.play();}
			}
		});
		siriem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				schemes.siriem();
				if (soundSwitch) {konami.play();}
			}
		});
		soundOn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				soundSwitch = true;
			}
		});
		soundOff.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				soundSwitch = false;
			}
		});
		
		// Changing base empties the stack and marks the number as unpushed, but keeps its value
		// and shows it in the new base. buttonInit must come before buttonHandler so that buttons
		// enabled for the old base are turned off.
		hex.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				calc.clear();
				top = false;
				radix = 16;
				displayNumberOnLabel();
				buttonInit();
				buttonHandler(radix);
				if (soundSwitch) {sonar.play();}
			}
		});
		
		// Same steps as the hex item, with base 2.
		bin.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				calc.clear();
				top = false;
				radix = 2;
				displayNumberOnLabel();
				buttonInit();
				buttonHandler(radix);
				if (soundSwitch) {sonar.play();}
			}
		});
		
		// Same steps as the hex item, with base 8.
		oct.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				calc.clear();
				top = false;
				radix = 8;
				displayNumberOnLabel();
				buttonInit();
				buttonHandler(radix);
				if (soundSwitch) {sonar.play();}
			}
		});
		
		// Going back to base 10 shows number in full again, including any fraction the other bases
		// hid.
		dec.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				calc.clear();
				top = false;
				radix = 10;
				displayNumberOnLabel();
				buttonInit();
				buttonHandler(radix);
				if (soundSwitch) {sonar.play();}
			}
		});
		
		// Shows a credits message; the life clip plays here whatever the Sound setting.
		programmers.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				JFrame frame = new JFrame();
				life.play();
				JOptionPane.showMessageDialog(frame,
				"Programmed by: Alex Doe and Sam Roe " +
				"\n"+"Main Logic Programmer: Sam Roe" +
				"\n"+"Main GUI Programmer: Alex Doe"+
				"\n\n"+"Copyright 2009 Sample Works"
				+"\n Visit www.sampleworks.example");
			}
		});
		exit.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Sends a window-closing event rather than exiting directly, so the EXIT_ON_CLOSE
				// behavior set in main ends the program.
				dispatchEvent(new WindowEvent(Calculator_GUI.this, WindowEvent.WINDOW_CLOSING));
			}
		});
		
		info.add(programmers);
		info.add(exit);
		skins.add(tech);
		skins.add(bee);
		skins.add(liberty);
		skins.add(mono);
		skins.add(fire);
		skins.add(aqua);
		skins.add(jp);
		skins.add(siriem);
		
		base.add(hex);
		base.add(bin);
		base.add(oct);
		base.add(dec);
		
		sound.add(soundOn);
		sound.add(soundOff);
		
		menu.add(info);
		menu.add(skins);
		menu.add(base);
		menu.add(sound);
		setJMenuBar(menu);
		
		
		// The frame has a single cell, filled by mainPanel. BOTH fill with weights of 1.0 lets it
		// stretch with the window, and buttonGaps later sets its insets.
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();		
		
		
		JPanel mainPanel = new JPanel();
		
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
				
		setLayout(gridbag);
		
		mainPanel.setBackground(schemes.getHorLines());
				
		gridbag.setConstraints(mainPanel, constraints);		
		add(mainPanel);				
				
		// Twelve rows: the display row pTop plus the eleven button rows p0 to p10.
		GridLayout buttonLayout = new GridLayout(12, 1);				
		mainPanel.setLayout(buttonLayout);
		
		GridBagLayout gridBag = new GridBagLayout();
		
		JPanel pTop = new JPanel();
		pTop.setLayout(gridBag);		
		pTop.setBackground(schemes.getVertLines1());
		
		NumDisplay.setBackground(schemes.getDisplay());
		NumDisplay.setEditable(false);
				
		// The same constraints object is reused, so the display also fills its panel in both
		// directions.
		gridBag.setConstraints(NumDisplay, constraints);		
		pTop.add(NumDisplay);
		mainPanel.add(pTop);
		
		// One GridLayout instance is shared by every button row. With one row fixed, GridLayout
		// adds a column per component, so each row lays its buttons side by side, and a single
		// setHgap call spaces all rows at once.
		GridLayout gridButtons = new GridLayout(1, 1);
		
		JPanel p0 = new JPanel();				
		p0.setLayout(gridButtons);		
		p0.setBackground(schemes.getVertLines2());		
		mainPanel.add(p0);
		
		// functions from operation pad
		p0.add(negateButton);
		p0.add(modulusButton);
		p0.add(percentButton);
		p0.add(recipButton);		
		
		// functions from operations pad
		JPanel p1 = new JPanel();		
		p1.setLayout(gridButtons);
		p1.setBackground(schemes.getVertLines1());
		mainPanel.add(p1);
		
		p1.add(sineButton);
		p1.add(cosineButton);
		p1.add(tangentButton);
		p1.add(piButton);

		// functions from operations pad
		JPanel p2 = new JPanel();
		p2.setLayout(gridButtons);
		p2.setBackground(schemes.getVertLines2());
		mainPanel.add(p2);
		
		p2.add(arcsinButton);
		p2.add(arccosButton);
		p2.add(arctanButton);
		p2.add(naturalButton);		
		
		// functions from operations pad
		JPanel p3 = new JPanel();
		p3.setLayout(gridButtons);
		p3.setBackground(schemes.getVertLines1());
		mainPanel.add(p3);
				
		p3.add(sqrtButton);
		p3.add(powerButton);
		p3.add(expButton);
		p3.add(lnButton);	
		p3.add(log10Button);
		
		// functions from operation pad
		JPanel p4 = new JPanel();				
		p4.setLayout(gridButtons);		
		p4.setBackground(schemes.getVertLines2());		
		mainPanel.add(p4);
		
		p4.add(andButton);
		p4.add(orButton);
		p4.add(xorButton);
		p4.add(notButton);		
		
		// functions from operations pad
		JPanel p5 = new JPanel();		
		p5.setLayout(gridButtons);
		p5.setBackground(schemes.getVertLines1());
		mainPanel.add(p5);
		
		p5.add(aButton);
		p5.add(bButton);
		p5.add(cButton);
		p5.add(dButton);
		p5.add(eButton);
		p5.add(fButton);
				
		// numbers from entry pad
		JPanel p6 = new JPanel();				
		p6.setLayout(gridButtons);		
		p6.setBackground(schemes.getVertLines2());
		mainPanel.add(p6);
		
		p6.add(numButtons[7]);
		p6.add(numButtons[8]);
		p6.add(numButtons[9]);
		p6.add(multiplyButton);
		
		// numbers from entry pad
		JPanel p7 = new JPanel();		
		p7.setLayout(gridButtons);
		p7.setBackground(schemes.getVertLines1());
		mainPanel.add(p7);
		
		p7.add(numButtons[4]);
		p7.add(numButtons[5]);
		p7.add(numButtons[6]);
		p7.add(subtractButton);

		
		// numbers from entry pad
		JPanel p8 = new JPanel();		
		p8.setLayout(gridButtons);
		p8.setBackground(schemes.getVertLines2());
		mainPanel.add(p8);
		
		p8.add(numButtons[1]);
		p8.add(numButtons[2]);
		p8.add(numButtons[3]);
		p8.add(addButton);		
		
		// num# from entry pad
		JPanel p9 = new JPanel();				
		p9.setLayout(gridButtons);		
		p9.setBackground(schemes.getVertLines1());		
		mainPanel.add(p9);
		
		p9.add(popButton);
		p9.add(numButtons[0]);
		p9.add(decimalButton);
		p9.add(divideButton);		
		
		JPanel p10 = new JPanel();				
		p10.setLayout(gridButtons);		
		p10.setBackground(schemes.getVertLines2());
		mainPanel.add(p10);
		
		p10.add(clearButton);
		p10.add(enterButton);
		
		
		// Applies the decimal layout, since the calculator starts in base 10.
		buttonInit();
				
		// Resizing the frame rescales the display font and the gaps through UIComponent.
		addComponentListener(new UIComponent(
				buttonLayout, 
				gridButtons, 
				gridbag,
				mainPanel,
				pTop));

		// periodically reapply the current skin
		class TimerListener implements ActionListener {
		       /**
		        * Copies the current skin onto the menus, the display and the alternating row
		        * colors. The display font is also reapplied here, so the size chosen in
		        * setFontSize keeps reaching it through schemes.
		        */
		       public void actionPerformed(ActionEvent e) {
		    	    skins.setFont(schemes.getMenuFont());
		    	   	info.setFont(schemes.getMenuFont());
		    	    base.setFont(schemes.getMenuFont());
		    	    sound.setFont(schemes.getMenuFont());
		    	    menu.setBackground(schemes.getmenu());
		    	    mainPanel.setBackground(schemes.getHorLines());
		    		NumDisplay.setFont(schemes.getDisplayFont());
		    		NumDisplay.setBackground(schemes.getDisplay());
		    		pTop.setBackground(schemes.getVertLines1());
		    		p0.setBackground(schemes.getVertLines2());
		    		p1.setBackground(schemes.getVertLines1());
		    		p2.setBackground(schemes.getVertLines2());
		    		p3.setBackground(schemes.getVertLines1());
		    		p4.setBackground(schemes.getVertLines2());
		    		p5.setBackground(schemes.getVertLines1());
		    		p6.setBackground(schemes.getVertLines2());
		    		p7.setBackground(schemes.getVertLines1());
		    		p8.setBackground(schemes.getVertLines2());
		    		p9.setBackground(schemes.getVertLines1());
		    		p10.setBackground(schemes.getVertLines2());
		        	
		        }
		     }
		    ActionListener listener = new TimerListener();
		    Timer t = new Timer(5, listener);//in milliseconds
		    t.start();
	}
	/**
	 * Resize handler that keeps the display font and the spacing in proportion to the window.
	 */
	private class UIComponent extends ComponentAdapter // UI changes 
	{
		private GridLayout vert, horiz;
		private GridBagLayout gridbag;
		private JPanel back;
		
		private static final int gapSize = 10;
		private static final int verticalGap = 80;
		private static final int horizontalGap = 80;
		
		public UIComponent(
				GridLayout vertGrid,
				GridLayout horizGrid,
				GridBagLayout inGridBag,
				JPanel panel1,
				JPanel panel2)
		{
			vert = vertGrid;
			horiz = horizGrid;
			gridbag = inGridBag;
			back = panel1;
		}
		public void componentResized(ComponentEvent e)
		{
			setFontSize();
			buttonGaps();
		}
		
		/**
		 * Sets the display font size from the text area's height: a 52-pixel-high display gives 52
		 * / 1.3 + 1 = 41. The size is stored in schemes, so the constructor's timer keeps applying
		 * it.
		 */
		private void setFontSize()
		{
			Dimension dimTA = NumDisplay.getSize();
			float fontSize = (float) (dimTA.height / 1.3 + 1);
			schemes.setFontSize(fontSize);
			
			NumDisplay.setFont(schemes.getDisplayFont());
		}
		/**
		 * Gaps are one-eightieth of the frame size, using integer division: a 500x700 frame gives
		 * vgap 700 / 80 = 8 and hgap 500 / 80 = 6.
		 */
		private void buttonGaps()//change gaps to keep scale proportions
		{
			// This is the frame's size, because ComponentAdapter has no getSize method.
			Dimension d = getSize();
			int vgap = d.height /verticalGap;
			int hgap = d.width /horizontalGap;
			
			// getConstraints returns a copy, so the edited insets take effect only after
			// setConstraints.
			GridBagConstraints c = gridbag.getConstraints(back);
			c.insets.top = vgap;
			c.insets.bottom = vgap;
			c.insets.left = hgap;
			c.insets.right = hgap;
			gridbag.setConstraints(back, c);
			
			// vert spaces the twelve rows, and horiz spaces the buttons in every row because all
			// the rows share it.
			vert.setVgap(vgap);
			for (int i = 0; i < 10; i++)
			{
				horiz.setHgap(hgap);
			}
		}
	}
	/**
	 * Base 10 shows the BigDecimal as is. Other bases truncate toward zero and print lowercase
	 * digits, so 175 in base 16 shows af and -5 in base 2 shows -101.
	 */
	private String numberDisplayMode()
	{
		if (radix == 10)
		{
			return number.toString();
		}
		else
		{
			return (number.toBigInteger().toString(radix)); 
		}		
	}
	/**
	 * Replaces the display text with number in the current base and moves the caret after its last
	 * character.
	 */
	private void displayNumberOnLabel()
	{
		NumDisplay.setText(numberDisplayMode());
		NumDisplay.setCaretPosition(numberDisplayMode().length());
	}
	/**
	 * Shows the exception's message in place of the number and sets the flag that makes the next
	 * button press only restore the number.
	 */
	private void displayErrorOnLabel(Exception e)
	{
		NumDisplay.setText(e.getMessage());
		errorDisplayedOnLabel = true;
	}
	/**
	 * Base for every calculator button. It registers the listener, takes the skin's text color and
	 * starts a 5 ms timer that keeps that color current; subclasses keep font and background
	 * current the same way.
	 */
	private class CalculatorButton extends JButton
	{
		private static final long serialVersionUID = 1L;

		public CalculatorButton(String label, ActionListener AL)
		{
			super(label);
			addActionListener(AL);		
			setForeground(schemes.getForeground());
						
			addMouseListener(new MouseAdapter()
			{
			});
			
		      
		    //Here's the critical part: how to bind the Timer to the listener.
		    class TimerListener implements ActionListener {
		       public void actionPerformed(ActionEvent e) {
		        	setForeground(schemes.getForeground());
		        }
		     }
		    ActionListener listener = new TimerListener();
		    Timer t = new Timer(5, listener);//in milliseconds
		    t.start();
		}
	}
	/**
	 * Digit, point and letter buttons, styled with the skin's entry colors; their timer runs every
	 * 30 ms rather than every 5.
	 */
	private class EntryButton extends CalculatorButton
	{
		private static final long serialVersionUID = 1L;

		public EntryButton(String label, ActionListener AL)
		{
			super(label, AL);
			setActionCommand(label);//identifies which button fired the shared event listener
			setFont(schemes.getEntryFont());
			setBackground(schemes.getEntryBut());
			
			//Here's the critical part: how to bind the Timer to the listener.
		    class TimerListener implements ActionListener {
		       public void actionPerformed(ActionEvent e) {
		        	setFont(schemes.getEntryFont());
		        	setBackground(schemes.getEntryBut());
		        }
		     }
		    ActionListener listener = new TimerListener();
		    Timer t = new Timer(30, listener);//in milliseconds
		    t.start();
		}
	}
	
	/**
	 * The pi and e buttons, styled with the skin's constant colors.
	 */
	private class ConstantButton extends CalculatorButton
	{
		private static final long serialVersionUID = 1L;

		public ConstantButton(String label, ActionListener AL)
		{
			super(label, AL);
			setActionCommand(label);
			setFont(schemes.getConstFont());
			setBackground(schemes.getConstBut());
			
			class TimerListener implements ActionListener {
			       public void actionPerformed(ActionEvent e) {
			        	setFont(schemes.getConstFont());
		        		setBackground(schemes.getConstBut());
			        }
			     }
			    ActionListener listener = new TimerListener();
			    Timer t = new Timer(5, listener);//in milliseconds
			    t.start();
		}
	}
	/**
	 * The ENTER, CLEAR and POP buttons, styled with the skin's stack colors.
	 */
	private class StackButton extends CalculatorButton
	{
		private static final long serialVersionUID = 1L;

		public StackButton(String label, ActionListener AL)
		{
			super(label, AL);
			setFont(schemes.getStackFont());
			setBackground(schemes.getStackBut());
			
			class TimerListener implements ActionListener {
			       public void actionPerformed(ActionEvent e) {
			        	setFont(schemes.getStackFont());
			        	setBackground(schemes.getStackBut());	        	
			        }			        	
			     }
			    ActionListener listener = new TimerListener();
			    Timer t = new Timer(5, listener);//in milliseconds
			    t.start();
		}
	}
	/**
	 * Arithmetic, scientific and bitwise buttons, styled with the skin's operation colors.
	 */
	private class OperationButton extends CalculatorButton
	{
		private static final long serialVersionUID = 1L;

		public OperationButton(String label, ActionListener AL)
		{
			super(label, AL);
			setFont(schemes.getOperFont());
			setBackground(schemes.getOperBut());
			
			class TimerListener implements ActionListener {
			       public void actionPerformed(ActionEvent e) {
			        	setFont(schemes.getOperFont());
			        	setBackground(schemes.getOperBut());		        	
			        }
			     }
			    ActionListener listener = new TimerListener();
			    Timer t = new Timer(5, listener);//in milliseconds
			    t.start();
		}
	}
	
	// buttons going from operation pad to numeric entry pad
	OperationButton 
	negateButton = new OperationButton("+/-", new NegateButAction()),
	modulusButton = new OperationButton("MOD", new ModulusButAction()),
	percentButton = new OperationButton("%", new PercentButAction()),
	multiplyButton = new OperationButton("*", new MultiplyButAction()),
	divideButton = new OperationButton("/", new DivideButAction()),
	addButton = new OperationButton("+", new AddButAction()),
	subtractButton = new OperationButton("-", new SubtractButAction()),
	sineButton = new OperationButton("sin", new SineButAction()),
	cosineButton = new OperationButton("cos", new CosineButAction()),
	tangentButton = new OperationButton("tan", new TangentButAction()),
	arcsinButton = new OperationButton("arcsin", new ArcSinButAction()),
	arccosButton = new OperationButton("arccos", new ArcCosButAction()),
	arctanButton = new OperationButton("arctan", new ArcTanButAction()),
	sqrtButton = new OperationButton("sqrt", new SquareRootButAction()),
	log10Button = new OperationButton("log", new Log10ButAction()),
	lnButton = new OperationButton("ln", new LnButAction()),
	powerButton = new OperationButton("x^y", new PowerButAction()),
	expButton = new OperationButton("exp", new ExponentialButAction()),
	recipButton = new OperationButton("1/x", new ReciprocalButAction()),
	andButton = new OperationButton("AND", new AndButAction()),
	orButton = new OperationButton("OR", new OrButAction()),
	notButton = new OperationButton("NOT", new NotButAction()),
	xorButton = new OperationButton("XOR", new XorButAction());
	
	/**
	 * Like the operation buttons above, these are built before the constructor body runs.
	 */
	StackButton 
	enterButton = new StackButton("ENTER", new EnterButAction()),
	clearButton = new StackButton("CLEAR", new ClearButAction()),
	popButton = new StackButton("POP", new PopButAction());
	
	/**
	 * Filled in the constructor; index i holds the button for digit i.
	 */
	EntryButton[] 
	numButtons = new EntryButton[10];
	EntryButton decimalButton;	
	
	ConstantButton
	piButton,
	naturalButton;
	
	EntryButton
	aButton, bButton, cButton, dButton, eButton, fButton;
			
	/**
	 * Pushes number only if it is not already on the stack, and reports whether it did, so callers
	 * can pop it back if the operation fails. Either way top is true afterwards.
	 */
	private boolean numberEntry()//to enter a new number
	{		
		if(!top)
		{
			calc.enter(number);
			top = true;
			return true;
		}
		else
		{
			return false;
		}
	}
	// template class for all binary operation buttons
	private abstract class BinaryOperation implements ActionListener
	{
		/**
		 * Example: type 2, ENTER, type 3, press +. numberEntry pushes 3, the operation returns
		 * calc's result, and that result becomes number with top still true, so the next digit
		 * starts a fresh number.
		 */
		public void actionPerformed(ActionEvent e)
		{
			// A press while an error is shown only restores the display; the operation does not
			// run.
			if (errorDisplayedOnLabel)
			{
				displayNumberOnLabel();
				errorDisplayedOnLabel = false;
				return;
			}
			if(soundSwitch) {coin.play();}
			boolean topWasFalse = numberEntry();
			try
			{				
				number = binaryOperation();			
			    displayNumberOnLabel();	
			}
			catch (Exception exc)
			{
				if(soundSwitch) {error.play();}
				displayErrorOnLabel(exc);
				// Removes only the value this press pushed, so the stack is as it was before the
				// press and the typed number is still pending. A number that was already on the
				// stack stays there.
				if(topWasFalse)
				{
					calc.pop();
					top = false;
				}
			}			
			// Ends any fractional entry, so the next digit starts a new whole number.
			place = false;
			shift = 1;
			decimalButton.setEnabled(false);
		}
		/**
		 * Implementations return calc's result; any exception they throw becomes the message on
		 * the display.
		 */
		protected abstract BigDecimal binaryOperation() throws Exception;
	}
	class MultiplyButAction extends BinaryOperation
	{
		protected BigDecimal binaryOperation() throws Exception { return calc.multiply.perform(); }
	}
	class DivideButAction extends BinaryOperation
	{
		protected BigDecimal binaryOperation() throws Exception { return calc.divide.perform(); }
	}
	class AddButAction extends BinaryOperation 
	{
		protected BigDecimal binaryOperation() throws Exception { return calc.add.perform(); }
	}
	class SubtractButAction extends BinaryOperation
	{
		protected BigDecimal binaryOperation() throws Exception { return calc.subtract.perform(); }
	}
	class ModulusButAction extends BinaryOperation
	{
		protected BigDecimal binaryOperation() throws Exception { return calc.modulus.perform(); }
	}
	class PercentButAction extends BinaryOperation
	{
		protected BigDecimal binaryOperation() throws Exception { return calc.percent.perform(); }
	}
	class PowerButAction extends BinaryOperation
	{
		protected BigDecimal binaryOperation() throws Exception { return calc.power.perform(); }
	}
	class AndButAction extends BinaryOperation
	{
		/**
		 * Reached only outside base 10, where buttonHandler enables the bitwise buttons.
		 */
		protected BigDecimal binaryOperation() throws Exception { return calc.and.perform(); }		
	}
	class OrButAction extends BinaryOperation
	{
		protected BigDecimal binaryOperation() throws Exception { return calc.or.perform(); }		
	}
	class XorButAction extends BinaryOperation
	{
		protected BigDecimal binaryOperation() throws Exception { return calc.xor.perform(); }		
	}
	// template class for all unary operation buttons
	abstract class UnaryOperation implements ActionListener
	{
		/**
		 * Works like BinaryOperation for one-operand functions and for the pi and e constants. On
		 * success top is set true, so the result counts as already on the stack.
		 */
		public void actionPerformed(ActionEvent e)
		{
			if (errorDisplayedOnLabel)
			{
				displayNumberOnLabel();
				errorDisplayedOnLabel = false;
				return;
			}
			if(soundSwitch) {coin.play();}			
			boolean topWasFalse = numberEntry();
			try
			{  
				// The value returned by calc replaces the displayed number.
				number = unaryOperation();
				displayNumberOnLabel();
				top = true;
			}
			catch (Exception exc)
			{
				if(soundSwitch) {error.play();}
				displayErrorOnLabel(exc);
				if(topWasFalse)
				{
					calc.pop();
					top = false;
				}
			}
			decimalButton.setEnabled(false);
			place = false;
			shift = 1;
		}
		protected abstract BigDecimal unaryOperation() throws Exception;
	}
	class SquareRootButAction extends UnaryOperation
	{ 
		protected BigDecimal unaryOperation() throws Exception { return calc.squareRoot(); } 
	}
	class ExponentialButAction extends UnaryOperation
	{
		protected BigDecimal unaryOperation() throws Exception { return calc.exponential(); } 
	}	
	class SineButAction extends UnaryOperation
	{
		protected BigDecimal unaryOperation() throws Exception { return calc.sine(); } 
	}
	class CosineButAction extends UnaryOperation
	{
		protected BigDecimal unaryOperation() throws Exception { return calc.cosine(); } 
	}
	class TangentButAction extends UnaryOperation
	{
		protected BigDecimal unaryOperation() throws Exception { return calc.tangent(); } 
	}
	class ArcSinButAction extends UnaryOperation
	{
		protected BigDecimal unaryOperation() throws Exception { return calc.arcsin(); } 
	}
	class ArcCosButAction extends UnaryOperation
	{
		protected BigDecimal unaryOperation() throws Exception { return calc.arccos(); } 
	}
	class ArcTanButAction extends UnaryOperation
	{
		protected BigDecimal unaryOperation() throws Exception { return calc.arctan(); } 
	}
	class Log10ButAction extends UnaryOperation
	{
		protected BigDecimal unaryOperation() throws Exception { return calc.log10(); } 
	}
	class LnButAction extends UnaryOperation
	{
		protected BigDecimal unaryOperation() throws Exception { return calc.ln(); } 
	}
	class ReciprocalButAction extends UnaryOperation 
	{
		protected BigDecimal unaryOperation() throws Exception { return calc.reciprocal(); } 
	}
	class NotButAction extends UnaryOperation
	{
		protected BigDecimal unaryOperation() throws Exception { return calc.not(); }		
	}
	class NegateButAction implements ActionListener
	{
		/**
		 * Leaves the stack untouched when number is zero. Otherwise it pushes number if pending,
		 * then takes calc's negate result in base 10 or calc's not result in any other base.
		 */
		public void actionPerformed(ActionEvent e)
		{	
			if (errorDisplayedOnLabel)
			{
				displayNumberOnLabel();
				errorDisplayedOnLabel = false;
				return;
			}
			if(soundSwitch) {coin.play();}
			if(!number.equals(BigDecimal.ZERO))
			{
				numberEntry();
				if(radix == 10)
				{
					number = calc.negate();
				}
				else
				{
					number = calc.not();
				}
			    displayNumberOnLabel();
			}
			place = false;			
			shift = 1;
		}
	}
	class DecimalButAction implements ActionListener
	{
		/**
		 * Only sets place. Digits typed next are added as fractional places using shift, and the
		 * button is enabled only after a digit is typed in base 10.
		 */
		public void actionPerformed(ActionEvent e) 
		{   
			if (errorDisplayedOnLabel)
			{
				displayNumberOnLabel();
				errorDisplayedOnLabel = false;
				return;
			}
			place = true;
		}
	}
	/**
	 * pi and e reuse the unary template. The current number is pushed unless it is already on the
	 * stack, and the constant becomes the displayed number, already on the stack.
	 */
	class PiButAction extends UnaryOperation
	{ 
		protected BigDecimal unaryOperation() throws Exception { return calc.pi(); }
	}
	class NaturalButAction extends UnaryOperation
	{ 
		protected BigDecimal unaryOperation() throws Exception { return calc.e(); }
	}
	class LetButAction implements ActionListener //letter buttons
	{
		/**
		 * Appends a letter digit the same way NumButAction appends a whole digit: number 10
		 * followed by F in base 16 gives 10 * 16 + 15 = 175, shown as af.
		 */
		public void actionPerformed(ActionEvent e)
		{
			String letterDigits = e.getActionCommand();
			if (errorDisplayedOnLabel)
			{
				displayNumberOnLabel();
				errorDisplayedOnLabel = false;
				return;
			}
			// The action command is the letter's label, parsed in the current radix; the letter
			// buttons are enabled only in base 16.
			BigDecimal num = new BigDecimal(new BigInteger(letterDigits, radix));
			if(!top)
			{
				number = number.multiply(BigDecimal.valueOf(radix)).add(num);
			}
			else
			{
				number = num;
				top = false;
			}
			displayNumberOnLabel();
		}
	}
	class NumButAction implements ActionListener //numbered buttons
	{
		public void actionPerformed(ActionEvent e) 
		{
			// The action command is the digit's label, so this is the digit's value.
			BigDecimal num = new BigDecimal(e.getActionCommand());
			if (errorDisplayedOnLabel)
			{
				displayNumberOnLabel();
				errorDisplayedOnLabel = false;
				return;
			}
			if(!top) // check if possible 'just landed' case
			{				
				// After the point, each digit is divided by radix to the power shift and added.
				// Typing 3, point, 5, 2 gives 3 + 5/10 = 3.5, then 3.5 + 2/100 = 3.52, and the
				// division is exact because the point is enabled only in base 10.
				if (place)
				{
					number = number.add(num.divide(BigDecimal.valueOf(radix).pow(shift))); //for .01, .001, .0001, ...
					shift++;
				}				
				else
				{
					// Whole-number entry: 12 then 3 gives 12 * 10 + 3 = 123, and in base 8, 7 then
					// 1 gives 7 * 8 + 1 = 57.
					number = (number.multiply(BigDecimal.valueOf(radix))).add(num);	// shift existing digits one place left
				}
			}
			else
			{
				// A pushed value or a result is on display, so this digit starts a new number and
				// marks it unpushed.
				number = num;
				top = false;
			}
			// MOD stays usable only for whole numbers in base 10: 3.5 disables it and 4 enables
			// it.
			double d = number.doubleValue();
			if(Math.floor(d) == d && radix == 10)
			{
				modulusButton.setEnabled(true);
			} 
			else 
			{
				modulusButton.setEnabled(false);
			}
			// The point becomes available after any digit typed in base 10.
			decimalButton.setEnabled(radix == 10);
			displayNumberOnLabel();
		}
	}
	class EnterButAction implements ActionListener //action for Enter Button
	{
		/**
		 * Pushes the pending number once; a second ENTER with top already true pushes nothing. It
		 * also ends fractional entry.
		 */
		public void actionPerformed(ActionEvent e)
		{
			if (errorDisplayedOnLabel)
			{
				displayNumberOnLabel();
				errorDisplayedOnLabel = false;
				return;
			}
			if(!top)
			{
				calc.enter(number);
				top = true;
			}
			place = false;		
			shift = 1;
			decimalButton.setEnabled(false);
		}
	}
	class PopButAction implements ActionListener 
	{
		/**
		 * If the shown number is on the stack, it is popped and calc.top() is shown; once the
		 * stack is empty, 0 is shown with top false. If a typed number is pending, it is discarded
		 * and calc.top() is shown without popping, now marked as on the stack.
		 */
		public void actionPerformed(ActionEvent e) 
		{
			if (errorDisplayedOnLabel)
			{
				displayNumberOnLabel();errorDisplayedOnLabel = false;
				return;
			}
			if(top)
			{
				calc.pop();
				// calc.empty decides between showing the next stack value and falling back to an
				// unpushed 0.
				if (!calc.empty())
				{
					number = calc.top();
				}
				else
				{
					number = BigDecimal.ZERO;
					top = false;
				}
			}
			else
			{
				if (!calc.empty())
				{
					number = calc.top();
					top = true;
				}
				else
				{
					number = BigDecimal.ZERO;
				}
			}
			// In base 10, MOD is re-enabled whatever value is now shown.
			if(radix == 10)
			{
				modulusButton.setEnabled(true);
			}
			displayNumberOnLabel();
			decimalButton.setEnabled(false);
			place = false;
			shift = 1;
		}
	}
	class ClearButAction implements ActionListener // action for clear button
	{
		/**
		 * Empties the stack and resets all entry state to a pending, unpushed zero.
		 */
		public void actionPerformed(ActionEvent e) 
		{	
			if (errorDisplayedOnLabel)
			{
				displayNumberOnLabel();
				errorDisplayedOnLabel = false;
				return;
			}
			number = BigDecimal.ZERO;
			calc.clear();
			top = false;
			if(radix == 10)
			{
				modulusButton.setEnabled(true);
			}
			displayNumberOnLabel();
			decimalButton.setEnabled(false);
			place = false;
			shift = 1;
		}
	}
}
