/*
 * Lays a report out into pages of maxRow lines and maxCol columns, then writes the result as plain
 * text lines. Callers set the content and the footer, and may also set a header, an end block and
 * rows repeated on every page. getTotalOutputBuffer walks the content's blocks and starts each
 * page with the header and fixed rows. It stacks content rows, splits a row that crosses the
 * footer line, and closes the page with the footer. Every block is shifted down by its page index
 * times maxRow and merged into one [column][row] char grid, which doWrite and doPrint print row by
 * row.
 */
package text_report;

import java.io.PrintStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import util.MiscFunc;

public class TextPrinterTask {
	protected TextRow headerBuffer;
	protected TextRow footerBuffer;
	protected TextRow contentBuffer;
	protected TextRow endBuffer;
	protected TextRow outputTextBuffer;
	// printer 's special cmd to switch page
	public static String NEXT_PAGE = new String(new char[] { 12 });
	// row count of per page
	protected int maxRow;
	// column count of per page (row length)
	protected int maxCol;
	// number of leading output lines skipped when writing
	protected int trimHeadLines;
	// rows repeated on every page
	protected List fixedRows = new ArrayList();
	/**
	 * Counts pages only when a header exists, and is raised before the header's printingCalled, so
	 * during that call it holds the 1-based page number.
	 */
	public int PRINTER_CONTEXT_PAGE_NUMBER;

	public TextPrinterTask() {
   this(10, 20);
	}

	/**
	 * TextPrinterTask
	 * @param _pageRowCount int
	 * @param _pageColCount int
	 */
	public TextPrinterTask(int _pageRowCount, int _pageColCount) {
		this.maxRow = _pageRowCount;
		this.maxCol = _pageColCount;
    outputTextBuffer = new TextRow(maxCol, "", 0, 0);
	}

	protected char[][] getTotalOutputBuffer()
	    throws Exception {
	// No content gives null, so doWrite and doPrint need setContent to have run first.
	if (contentBuffer == null) {
		return null;
	}
	// every call lays the pages out anew, on copies of the rows that it moves
	outputTextBuffer = new TextRow(maxCol, "", 0, 0);
	PRINTER_CONTEXT_PAGE_NUMBER = 0;
	List bufferRows = (List) ((TextRow) MiscFunc.deepCopy(contentBuffer)).txtBuffers;
	TextRow endRow = (this.endBuffer == null) ? null : (TextRow) MiscFunc.deepCopy(this.endBuffer);
	int pageSize = maxRow;
	int currentPageLines = 0;
	int addCount = 0;
	int pageCount = 0;
	    // Starts at 1 because every TextRow constructor adds the row's own text column as block 0,
	    // and that column is not a content row.
	    for (int i = 1; i < bufferRows.size(); i++) {
		// if going to begin new page , must put head and fix-rows first
		if (currentPageLines == 0) {
   if (headerBuffer != null) {
    TextRow dupHeadRow = (TextRow) MiscFunc.deepCopy(headerBuffer);
    // Content starts right under the header: a header at row 1 with 2 lines makes the next row's
    // offset 3.
    currentPageLines = dupHeadRow.bgnRow + dupHeadRow.lines;
    // Pages are stacked in one grid, so with 10-row pages, page 2 (pageCount 1) starts at row 10.
    dupHeadRow.bgnRow += (pageSize * pageCount);
    dupHeadRow.setID(String.valueOf(addCount++));
    outputTextBuffer.addBlock(dupHeadRow);
    PRINTER_CONTEXT_PAGE_NUMBER++;
    dupHeadRow.printingCalled(this);
   }
   for (int j = 0; j < fixedRows.size(); j++) {
    TextRow fixRow = (TextRow) MiscFunc
	.deepCopy(fixedRows.get(j));
    fixRow.bgnRow += (pageSize * pageCount);
    fixRow.printingCalled(this);
    outputTextBuffer.addBlock(fixRow);
	    }
		}
		Object bufferObj = bufferRows.get(i);
		TextRow tempRow;
		if (bufferObj instanceof TextRow) {
	   tempRow = (TextRow) bufferObj;
		} else {
    tempRow = new TextRow(maxCol, "", 0, 0);
	    tempRow.addBlock( (TextBuffer) bufferObj);
		}
		// A fixed row keeps its own row inside the page and does not advance currentPageLines.
		if (tempRow.isRowPositionFixed()) {
	    tempRow.bgnRow += pageSize * pageCount;
	    tempRow.printingCalled(this);
	    outputTextBuffer.addBlock(tempRow);
		} else {
	    // A flowing row's bgnRow acts as a gap below the lines the page has used so far.
	    tempRow.bgnRow += currentPageLines;
	    // a row that crosses the footer's line ends on it, its other lines go on the next page
	    int footerLine = footerBuffer.isRowPositionFixed() ? footerBuffer.bgnRow
		: maxRow - footerBuffer.bgnRow - footerBuffer.lines;
	    if (tempRow.bgnRow <= footerLine && tempRow.bgnRow + tempRow.lines > footerLine) {
		// A row at 6 with 4 lines against footerLine 8 gives restLines 2. The remainder is
		// inserted at i+1, so it is the next row handled.
		int restLines = tempRow.bgnRow + tempRow.lines - footerLine;
		TextRow restRow = new TextRow(maxCol, "", 0, 0);
		restRow.addBlock(tempRow.splitBuffer(footerLine - tempRow.bgnRow), tempRow.length, restLines, tempRow.bgnCol, 0);
		bufferRows.add(i + 1, restRow);
	    }
	    if (footerBuffer.isRowPositionFixed()) {
   // A row that ends exactly on footerLine closes the page. The row and a footer copy are added
   // and the line count restarts, so the next row opens a new page with the header and fixed rows.
   if (tempRow.bgnRow + tempRow.lines == footerLine) {
    tempRow.bgnRow += pageSize * pageCount;
    TextRow tempFooterRow = (TextRow) MiscFunc.deepCopy(
	footerBuffer);
    tempFooterRow.bgnRow += pageSize * pageCount;
    tempRow.setID(String.valueOf(addCount++));
    tempFooterRow.setID(String.valueOf(addCount++));
    tempFooterRow.printingCalled(this);
    tempRow.printingCalled(this);
    outputTextBuffer.addBlock(tempRow);
    outputTextBuffer.addBlock(tempFooterRow);
    currentPageLines = 0;
    pageCount++;
    continue ;
	    }
   } else {
    if (tempRow.bgnRow + tempRow.lines == footerLine) {
	    tempRow.bgnRow += pageSize * pageCount;
	    // The floating footer goes directly under this row, at the page's used lines plus the page
	    // offset.
	    currentPageLines += tempRow.lines;
	    TextRow tempFooterRow = (TextRow) MiscFunc.deepCopy(
		footerBuffer);
	    tempFooterRow.bgnRow += pageSize * pageCount
		+ currentPageLines;
	    tempRow.setID(String.valueOf(addCount++));
	    tempFooterRow.setID(String.valueOf(addCount++));
	    tempFooterRow.printingCalled(this);
	    tempRow.printingCalled(this);
	    outputTextBuffer.addBlock(tempRow);
	    outputTextBuffer.addBlock(tempFooterRow);
	    currentPageLines = 0;
	    pageCount++;
	    continue ;
    }
	    }
	    currentPageLines = tempRow.bgnRow + tempRow.lines;
	    tempRow.bgnRow += pageSize * pageCount;
	    tempRow.setID(String.valueOf(addCount++));
	    tempRow.printingCalled(this);
	    outputTextBuffer.addBlock(tempRow);
		}
	    }
	    // The end block follows the last row of the last page, unless it is fixed, in which case
	    // it sits at its own row on that page.
	    if (endRow != null) {
		if (! (endRow.isRowPositionFixed())) {
	    endRow.bgnRow += pageSize * pageCount + currentPageLines;
		} else {
	    endRow.bgnRow += pageSize * pageCount;
		}
		endRow.setID(String.valueOf(addCount++));
		endRow.printingCalled(this);
		outputTextBuffer.addBlock(endRow);
	    }
	return outputTextBuffer.getBuffer();
	}

public void doWrite(Writer writer) throws Exception {
		char[][] buff = this.getTotalOutputBuffer();
		// Rows before trimHeadLines are dropped, each line is cut to maxCol, and empty cells print
		// as spaces.
		for (int i = trimHeadLines; i < buff[0].length; i++) {
			StringBuffer tmpString = new StringBuffer();
			for (int j = 0; j < this.maxCol; j++) {
				tmpString.append((buff[j][i] == '\0') ? ' ' : buff[j][i]);
			}
			writer.write(tmpString.toString());
			writer.write('\n');
			writer.flush();
		}
           writer.flush();
	}

public void doPrint(PrintStream print_stream) throws Exception {
		char[][] buff = this.getTotalOutputBuffer();
		for (int i = trimHeadLines; i < buff[0].length; i++) {
			StringBuffer tmpString = new StringBuffer();
			for (int j = 0; j < this.maxCol; j++) {
				tmpString.append((buff[j][i] == '\0') ? ' ' : buff[j][i]);
			}
			// Same text as doWrite, but println ends each line with the platform line separator
			// rather than '\n'.
			print_stream.println(tmpString.toString());
			print_stream.flush();
		}
		print_stream.flush();
	}

	public void trimHead(int trimlines) {
		this.trimHeadLines = trimlines;
	}

/**
 *
 * @param txtrow TextRow
 */
public void addFixedFieldOfEachPaper(TextRow txtrow) {
		// Stored as given, and each page receives its own copy shifted to that page.
		fixedRows.add(txtrow);
	}

public void setHeader(TextRow bufHeader) {
		this.headerBuffer = bufHeader;
	}
	public void setFooter(TextRow bufFooter) {
		this.footerBuffer = bufFooter;
	}
	public void setEndBuffer(TextRow _endBuffer) {
  this.endBuffer = _endBuffer;
	}
	public void setContent(TextRow textRow)  {
		try {
			// Keeps what MiscFunc.deepCopy returns. If it throws, the trace is printed and the
			// earlier content stays.
			this.contentBuffer = (TextRow) MiscFunc.deepCopy(textRow);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

/**
 *
 * @param args String[]
 */
public static void main(String[] args) {
	new TextPrinterTask();
	}
}
