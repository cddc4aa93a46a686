/*
 * A row is a list of TextBuffer blocks, each with its own offset, merged into one char grid. The
 * constructor makes the row's own text the first block. addBlock then grows the line count to fit
 * each block, and getBuffer paints the blocks in order into a [column][row] grid that it caches in
 * convBuff. printingCalled dumps that grid to standard output each time TextPrinterTask places a
 * row.
 */
package text_report;

import java.util.ArrayList;
import java.util.List;

public class TextRow extends TextColumn {
  protected List txtBuffers = new ArrayList();
  protected String idString;
  protected boolean isRowPositionFixed = false;
	protected TextColumn iniColumn;
  public TextRow(int limitLen, String setText, int bgn_Col, int bgn_Row) {
      this(limitLen, setText, bgn_Col, bgn_Row, false);
  }

	public TextRow(int limitLen, String setText, int bgn_Col, int bgn_Row, boolean isFixRowPosition) {
    super(limitLen, "", bgn_Col, bgn_Row);
    isRowPositionFixed = isFixRowPosition;
	TextColumn orgColumn = new TextColumn(limitLen, setText, 0, 0);
    addBlock(orgColumn);
		this.string2print = setText;
	this.iniColumn = orgColumn;
 }

  public void addBlock(TextBuffer aBuffer) {
    int baseRow = aBuffer.getBeginRow();
    // The line count only grows: 3 lines plus a block at row 2 with 4 lines gives 6, while the
    // width stays fixed.
    if (baseRow + aBuffer.getLineCount() > this.lines) {
      this.lines = baseRow + aBuffer.getLineCount();
    }
    txtBuffers.add(aBuffer);
  }

  public void addBlock(char[][] inputBuff, int len, int rows, int col, int row) {
    TextColumn splitBuf = new TextColumn(len, "", col, row);
    splitBuf.convBuff = inputBuff;
    splitBuf.lines = rows;
    this.addBlock(splitBuf);
  }

  public void setRowHieght(int _lines)	{
    // Overrides the height that addBlock computed; a later addBlock can still raise it.
    this.lines = _lines;
  }

  public char[][] getBuffer()	{
		// A split row returns its stored grid instead of merging its blocks again.
		if (this.hadSplited) {
			return this.convBuff;
		}
    char[][] buf = new char[length][lines];
    for (int i = 0; i < txtBuffers.size(); i++) {
      TextBuffer xbuf = (TextBuffer) txtBuffers.get(i);
      char[][] xbufdata = xbuf.getBuffer();
      for (int row = 0; row < xbuf.getLineCount(); row++) {
        for (int col = 0; col < xbuf.getLimitLength(); col++) {
          // Cells past the row's width are dropped, and empty cells are skipped, so a later block
          // overwrites earlier ones only where it has text.
          if (col + xbuf.getBeginCol() < this.length) {
            char xchar = xbufdata[col][row];
            if (xchar != '\0') {
              buf[col + xbuf.getBeginCol()][row + xbuf.getBeginRow()] = xchar;
            }
          }
        }
      }
    }
		this.convBuff = buf;
    return buf;
  }

  protected void doPrint2String() {
		char[][] buff = this.getBuffer();
		for (int i = 0; i < buff[0].length; i++) {
			StringBuffer tmpString = new StringBuffer();
			for (int j = 0; j < this.length; j++) {
				// Empty cells show as '_' in this debug dump.
				tmpString.append((buff[j][i] == '\0') ? '_' : buff[j][i]);
			}
			System.out.println(tmpString.toString());
    }
  }

  public boolean isRowPositionFixed()	{
    return isRowPositionFixed;
  }

  public void setID(String idString) {
    this.idString = idString;
  }

  public void printingCalled(TextPrinterTask task) {
    System.out.println("=========put to buffer==="+idString+"=======================");
    doPrint2String();
    System.out.println("===============end of put to buffer==========================");
    System.out.println(" current row begin at:" + this.bgnRow);
    System.out.println(" current lines  :" + this.lines);
	}

	public TextColumn getIniColumn() {
		return iniColumn;
	}
}
