/*
 * Turns a string into a fixed-width block of characters stored in a [column][row] array. Text
 * wraps when a row reaches the width, and each '\n' starts a new row. splitBuffer cuts the block
 * at a given row, keeps the top part and returns the remainder, so a caller can spread one column
 * over two pages.
 */
package text_report;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import util.MiscFunc;

/**
 * 文本标准的字段单位
 * 每一个字段具备以下特性：
 * 字段的起始位置（BeginCol,beginRow)
 * 字段的最大宽度和行数(length和lines)
 */
public class TextColumn implements TextBuffer,Serializable
{
	protected int lines;
	protected int length;
	protected int bgnCol;
	protected int bgnRow;
	/**
	 * The buffer is indexed convBuff[col][row], with one blank-padded row per output line.
	 */
	protected char[][] convBuff = null;
	protected char[] blankLine;
	protected String string2print;
	protected boolean hadSplited = false;

	/**
		设定显示内容的常量是位置,行为等
	 */
	public TextColumn(int limitLen,String setText,int bgn_Col,int bgn_Row)
	{
		this.bgnCol=bgn_Col;
		this.bgnRow=bgn_Row;

		char[] chars = setText.toCharArray();
		List strings = new ArrayList();
		blankLine = new char[limitLen];
		string2print = setText;
		for (int i = 0; i < limitLen; i++) {blankLine[i] = ' ';}

		try
		{
			char[] tmpString = (char[])MiscFunc.deepCopy(blankLine);
			int wordCountEachRow = 0;
			strings.add(tmpString);
			for (int i = 0; i < chars.length; i++)
			{

				// With a width of 3, "abcd" fills "abc" and then the 'd' starts a second row. A
				// '\n' that arrives when a row is full only opens the next row. Empty text still
				// gives one blank row.
				if (chars[i] != '\n' && wordCountEachRow != limitLen)
				{

					tmpString[wordCountEachRow] = chars[i];
					wordCountEachRow++;
					continue;
				}

				// start a new row on a line break or when the current row is full
				tmpString = (char[])MiscFunc.deepCopy(blankLine);

				if (wordCountEachRow==limitLen)
				{
					strings.add(tmpString);
					wordCountEachRow = 0;
					if (chars[i] != '\n')
					{
						tmpString[wordCountEachRow] = chars[i];
						wordCountEachRow++;
					}
					continue;
				}
				else
				{
					strings.add(tmpString);
					wordCountEachRow = 0;
				}

			}
			lines = strings.size();
			length = limitLen;
			// If an exception is caught below, convBuff stays null.
			this.convBuff = new char[limitLen][lines];


			for (int i = 0; i < lines; i++)
			{
				char[] tmpchars = (char[])strings.get(i);

				for (int j = 0; j < limitLen; j++) {convBuff[j][i] = tmpchars[j];}

			}
		}
		catch(Exception e){e.printStackTrace();}
	}

	public char[][] splitBuffer(int row)
	{
		// The row argument must lie between 0 and lines. For example, splitting 5 lines at 2 keeps
		// 2 lines here and returns the other 3.
		char[][] tempBuf = new char[length][row];
		char[][] restBuf = new char[length][lines-row];
		getBuffer();
		for(int i=0;i<row;i++)
		{
			for(int j=0;j<length;j++)
			{
				tempBuf[j][i] = convBuff[j][i];
			}
		}
		for(int i=row;i<lines;i++)
		{
			for(int j=0;j<length;j++)
			{
				restBuf[j][i-row] = convBuff[j][i];
			}
		}
		// After a split, lines and convBuff describe only the kept top part, and hadSplited
		// records that a split happened.
		lines = row;
		convBuff = tempBuf;
		hadSplited = true;
		return restBuf;
	}

	public int getBeginCol()
	{
		return this.bgnCol;
	}

	public int getBeginRow()
	{
		return this.bgnRow;
	}

	public int getLimitLength()
	{
		return this.length;
	}

	public int getLineCount()
	{
		return this.lines;
	}

	public char[][] getBuffer()
	{
		return this.convBuff;
	}

	public String getContentString()
	{
		return this.string2print;
	}
	
	public void printingCalled(TextPrinterTask task){}
	
}
