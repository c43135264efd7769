/*
 * Drives a real frame with synthetic mouse and action events, then checks the grid through its
 * text renderings. Each test gets a fresh window, which is disposed afterwards. Button clicks use
 * the same action path a user would.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ili11Test
{
	ili11 window;
	LetterGrid grid;

	@Before
	public void show() throws Exception
	{
		window = new ili11();
		window.show();
		grid = window.grid;
		while (grid.cells == null) Thread.sleep(20);
		EventQueue.invokeAndWait(() -> {});
	}

	@After
	public void close()
	{
		window.dispose();
	}

	void mouse(int id,String letter,int x,int y)
	{
		// The letter field is set before dispatch so that each event writes the letter given here.
		window.letter.setText(letter);
		// Modifiers and time are 0, the click count is 1, and it is not a popup trigger.
		grid.dispatchEvent(new MouseEvent(grid,id,0,0,x,y,1,false));
	}

	void click(Button b)
	{
		b.dispatchEvent(new ActionEvent(b,ActionEvent.ACTION_PERFORMED,b.getLabel()));
	}

	String[] lines()
	{
		click(window.textButton);
		return(window.text.getText().split("\n"));
	}

	void assertLetters(String expected)
	{
		// Spaces and newlines are stripped, so only written letters are compared in row order; "b"
		// on row 0 and "a" on row 2 give "ba".
		assertEquals(expected,grid.toLesserString().replace(" ","").replace("\n",""));
	}

	@Test
	public void pressAndDragWriteTheLetterUnderTheMouse()
	{
		String lines[];

		// One pixel past a cell boundary selects column 1, row 2; the drag then lands on column 3,
		// row 0.
		mouse(MouseEvent.MOUSE_PRESSED,"a",grid.cellWidth + 1,2 * grid.cellHeight + 1);
		mouse(MouseEvent.MOUSE_DRAGGED,"b",3 * grid.cellWidth + 1,1);
		lines = grid.toLesserString().split("\n");
		assertEquals("   b",lines[0].substring(0,4));
		assertEquals(" a",lines[2].substring(0,2));
		assertLetters("ba");
	}

	@Test
	public void pressPastTheEdgesLandsInTheLastCell()
	{
		mouse(MouseEvent.MOUSE_PRESSED,"z",grid.getWidth() + 50,grid.getHeight() + 50);
		assertEquals("z",grid.cells[grid.cols - 1][grid.rows - 1]);
		assertLetters("z");
	}

	@Test
	public void emptyFieldAndClearErase()
	{
		mouse(MouseEvent.MOUSE_PRESSED,"q",1,1);
		// An empty field writes a space, which erases the cell.
		mouse(MouseEvent.MOUSE_PRESSED,"",1,1);
		assertEquals(" ",grid.cells[0][0]);
		assertLetters("");
		mouse(MouseEvent.MOUSE_PRESSED,"q",1,1);
		click(window.clearButton);
		assertLetters("");
	}

	@Test
	public void loadThenTextAndExportGiveTheRows()
	{
		String lines[],longLine,text;

		window.text.setText("ab\ncd\n");
		click(window.loadButton);
		lines = lines();
		assertEquals(grid.rows,lines.length);
		assertEquals("ab ",lines[0].substring(0,3));
		assertEquals("cd ",lines[1].substring(0,3));
		assertLetters("abcd");
		text = window.text.getText();
		click(window.exportButton);
		assertTrue(window.text.getText().contains(text));
		// A line longer than the grid is expected to be cut to exactly cols characters.
		longLine = "x".repeat(grid.cols + 5);
		window.text.setText(longLine + "\n");
		click(window.loadButton);
		assertEquals(longLine.substring(0,grid.cols),lines()[0]);
	}
}
