/*
 * Builds a window with a one-letter field, four buttons, a LetterGrid in the centre and a text
 * area below. The grid is handed this frame when it is built. The buttons route through the
 * 1.0-style action hook to the grid, moving text between the text area and the grid: Load reads
 * the area into the grid, while Text and Export write the grid back out.
 */
import java.awt.Button;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ili11 extends Frame
{
	TextField letter;
	TextArea text;
	LetterGrid grid;
	Button clearButton,loadButton,textButton,exportButton;

	ili11()
	{
		Panel controls;

		letter = new TextField("X",2);
		clearButton = new Button("Clear");
		loadButton = new Button("Load");
		textButton = new Button("Text");
		exportButton = new Button("Export");
		controls = new Panel();
		controls.add(letter);
		controls.add(clearButton);
		controls.add(loadButton);
		controls.add(textButton);
		controls.add(exportButton);
		grid = new LetterGrid(this);
		text = new TextArea(6,40);
		add("North",controls);
		add("Center",grid);
		add("South",text);
		resize(480,480);
		// The 1.0 WINDOW_DESTROY event stops coming once the JDK's input methods listen to the frame.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		});
	}

	/**
	 * Returns only the first character typed, so "ab" yields "a"; an empty field yields a single
	 * space rather than an empty string.
	 */
	public String getLetter()
	{
		String s;

		s = letter.getText();
		if (s.length() == 0) return(" ");
		return(s.substring(0,1));
	}

	/**
	 * Returns true once one of the four buttons has been handled; false leaves any other event
	 * unhandled. Load repaints explicitly because setArray only changes the grid's data.
	 */
	public boolean action(Event e,Object arg)
	{
		if (e.target == clearButton) grid.clear();
		else if (e.target == loadButton)
		{
			grid.setArray(text.getText());
			grid.repaint();
		}
		else if (e.target == textButton) text.setText(grid.toLesserString());
		else if (e.target == exportButton) text.setText(grid.toString());
		else return(false);
		return(true);
	}

	public static void main(String args[])
	{
		(new ili11()).show();
	}
}
