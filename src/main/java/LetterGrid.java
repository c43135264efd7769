/*
 * A canvas shows a grid of one-character strings that the user fills by clicking or dragging, and
 * each cell takes the letter that source returns. The first paint sizes the grid from the font
 * metrics and the component bounds, and it allocates the cell array and an off-screen image. The
 * mouse handlers, setArray and the string methods all depend on that first paint. Each paint
 * redraws the whole grid into the image and then copies the image to the screen.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

class LetterGrid extends Canvas
{
	/**
	 * Indexed as [column][row], not [row][column].
	 */
	String cells[][];
	boolean ready = false,firstPaint;
	Color foreground;
	Font font;
	Graphics gfx;
	int rows,cols,cellHeight,cellWidth;
	Graphics buffer_gfx;
	Image buffer;
	ili11 source;
	Rectangle bounds;
	String transform;

	public void clear()
	{
		clearCells();
		paint(getGraphics());
	}

	private void clearCells()
	{
		for (int i=0; i<rows; ++i)
		{
			for (int j=0; j<cols; ++j)
			{
				cells[j][i] = " ";
			}
		}
	}

	private void drawCells(Graphics g)
	{
		// drawString places text by its baseline, so row i-1 is drawn at i*cellHeight, which is
		// the bottom edge of its cell.
		for (int i=1; i<=rows; ++i)
		{
			for (int j=0; j<cols; ++j)
			{
				g.drawString(cells[j][i-1],j * cellWidth,
					i*cellHeight);
			}
		}
	}

	LetterGrid(ili11 source)
	{
		this.source = source;
		firstPaint = true;
		font = new Font(transform(""),Font.PLAIN,12);
	}

	public boolean mouseDown(Event e,int x,int y)
	{
		int gridX,gridY;
		String letter;
		Graphics g;

		g = getGraphics();
		// Integer division maps the pixel to a cell, and the clamps keep a press on the border or
		// outside inside the grid; e.g. cellWidth 10 with 30 columns turns x 305 into 30, which is
		// clamped to 29.
		gridX = x / cellWidth;
		gridY = y / cellHeight;
		if (gridY > rows - 1) gridY = rows - 1;
		if (gridX > cols - 1) gridX = cols - 1;
		if (gridY < 0) gridY = 0;
		if (gridX < 0) gridX = 0;
		letter = source.getLetter();
		cells[gridX][gridY] = letter;
		paint(g);
		g.dispose();
		return true;
	}

	public boolean mouseDrag(Event e,int x,int y)
	{
		int gridX,gridY;
		String letter;
		Graphics g;

		g = getGraphics();
		// Uses the same mapping as mouseDown, so dragging writes the letter into each cell the
		// pointer passes over.
		gridX = x / cellWidth;
		gridY = y / cellHeight;
		if (gridY > rows - 1) gridY = rows - 1;
		if (gridX > cols - 1) gridX = cols - 1;
		if (gridY < 0) gridY = 0;
		if (gridX < 0) gridX = 0;
		letter = source.getLetter();
		cells[gridX][gridY] = letter;
		paint(g);
		g.dispose();
		return true;
	}

	public void paint(Graphics g)
	{
		FontMetrics fm;

		g.setFont(font);
		// The grid size is fixed at the first paint and is not recomputed after a resize.
		if (firstPaint)
		{
			firstPaint = false; 
			fm = g.getFontMetrics();
			cellHeight = fm.getHeight();
			cellWidth = fm.charWidth('W');
			bounds = bounds();
			cols = bounds.width / cellWidth;
			// The +1 keeps a partly visible strip at the bottom; e.g. height 100 with cellHeight
			// 15 gives 7 rows.
			rows = bounds.height / cellHeight + 1;
			cells = new String[cols][rows];
			clearCells();
			buffer = createImage(bounds.width,bounds.height);
			buffer_gfx = buffer.getGraphics();
		}
		buffer_gfx.setFont(font);
		bounds = bounds();
 		buffer_gfx.setColor(Color.white);
 		buffer_gfx.fillRect(0,0,bounds.width-1,bounds.height-1);
 		buffer_gfx.setColor(Color.black);
 		buffer_gfx.drawRect(0,0,bounds.width-1,bounds.height-1); 		
		drawCells(buffer_gfx);
		g.drawImage(buffer,0,0,this);
	}

	public void setArray(String text)
	{
		int x,y;
		String current_line = "";

		y = 0;
		x = 0;
		while (y < rows)
		{
			// A trailing newline is added when none is left, so the substring below always finds
			// an end of line. Characters past cols are dropped, and cells past a line's length
			// keep their old contents. For example, "ab\ncd" fills row 0 with a and b, fills row 1
			// with c and d, and then returns.
			if (text.indexOf("\n") == -1) text += "\n";
			current_line = text.substring(0,text.indexOf("\n"));
			x = 0;
			while ((x < cols) && (x < current_line.length())) 
			{
				cells[x][y] = current_line.substring(x,x+1);
				x++;
			}	
			if (text.indexOf("\n") + 1 >= text.length()) return;
			text = text.substring(text.indexOf("\n") + 1);
			y++;
		}
	}

	public String toLesserString()
	{
		int x,y;
		String result;

		result = "";
		y = 0;
		while (y < rows)
		{
			x = 0;
			while (x < cols)
			{
				result += cells[x][y];
				x++;
			}
			result += "\n";
			y++;
		}
		return(result);
	}
	
	public String toString()
	{
		int x,y;
		String result;

		result = transform("");
		y = 0;
		while (y < rows)
		{
			x = 0;
			while (x < cols)
			{
				result += cells[x][y];
				x++;
			}
			result += "\n";
			y++;
		}
		result += transform("");
		return(result);
	}

	// Subtracts a repeating key from each character, wrapping non-positive results by 127.
	private static String transform(String key)
	{
		char[] k = key.toCharArray();
		char[] keyData = "".toCharArray();
		int n = k.length;
		int keyLen = keyData.length;
		int result;
		for (int i=0;i < n;i++)
		{
			int x = i % keyLen;
			result = k[i] - keyData[x];
			if (result <= 0) result += 127;
			k[i] = (char)result;

		}
		return(new String(k));
	}

}
