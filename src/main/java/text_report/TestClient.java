/*
 * Prints a small demo report to standard output on pages 10 lines long and 40 characters wide. It
 * has a header, a footer with the page number, an end row, and four content rows whose 10-wide
 * columns wrap or break into several lines. Two fixed fields are placed on every page at rows 4
 * and 7. Its nested row types show how printingCalled can add the page number to a row while the
 * task prints.
 */
package text_report;

public class TestClient implements java.io.Serializable
{
	public TestClient()
	{
		//head row
		TextRow rowHead = new TextRow(40,"=====head row====",5,1);
		//footer row
		TextPageCountRow rowfooter = new TextPageCountRow(this,40,"--------",5,2);
		//content1

		TextRow rowContent1 = new TextRow(40," ",0,1);
		rowContent1.addBlock(new TextColumn(10,"col1 is here",0,0));
		// The embedded line breaks and the 10-character width make this column run to several
		// lines. For example, "col1 is here" in the first column already wraps into "col1 is he"
		// and "re".
		rowContent1.addBlock(new TextColumn(10,"col2 IS HERE\nI am colum2\nagain column2n and over again\nGOOD",15,0));

		rowContent1.addBlock( new TextColumn(10,"I AM COLUMN3",30,0));

		TextRow rowContent2 = new TextRow(40," ",0,1);
		rowContent2.addBlock(new TextColumn(10,"col2-1 is here",0,0));
		rowContent2.addBlock(new TextColumn(10,"col2-2 IS HERE\nI am colum2-2",15,0));

		rowContent2.addBlock(new TextColumn(10,"I AM COLUMN2-3",30,0));

		TextRow rowContent3 = new TextRow(40,"",0,1);
		rowContent3.addBlock(new TextColumn(10,"col3-1 is here",0,0));
		rowContent3.addBlock(new TextColumn(10,"col3-2 IS HERE\nI am colum3-2",15,0));

		rowContent3.addBlock(new TextColumn(10,"I AM COLUMN3-3",30,0));


		TextRow rowContent4 = new TextRow(40," ",0,1);
		rowContent4.addBlock(new TextColumn(10,"col4-1 is here",0,0));
		rowContent4.addBlock(new TextColumn(10,"col4-2 IS HERE\nI am colum4\nagain column4 and over again\nGOOD",15,0));

		rowContent4.addBlock(new TextColumn(10,"I AM COLUMN4",30,0));

		//end row
		TextPageEndRow endRow = new TextPageEndRow(this,40,"=======end of content=========",0,8,true);

		TextRow totalContent = new TextRow(40,"",0,0);
		totalContent.addBlock(rowContent1);
		totalContent.addBlock(rowContent2);
		totalContent.addBlock(rowContent3);
		totalContent.addBlock(rowContent4);


		// The task is created with a page length of 10 lines and a width of 40.
		TextPrinterTask task = new TextPrinterTask(10,40);
		TextRow fixedField1 = new TextRow(20," FIX_1 ",0,4);
		TextRow fixedField2 = new TextRow(20," FIX_2 ",0,7);
		task.addFixedFieldOfEachPaper(fixedField1);
		task.addFixedFieldOfEachPaper(fixedField2);

		task.setHeader(rowHead);
		task.setEndBuffer(endRow);
		task.setFooter(rowfooter);
		task.setContent(totalContent);

		try
		{
			task.doPrint(System.out);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void main(String args[])
	{
		new TestClient();
	}


	static class TextPageCountRow extends TextRow
	{
		private final TestClient owner;

		public TextPageCountRow(TestClient owner,int limitLen,String setText,int bgn_Col,int bgn_Row)
		{
			super(limitLen,setText,bgn_Col,bgn_Row);
			this.owner = owner;
		}

		public void printingCalled(TextPrinterTask task)
		{
			// Reassigning string2print makes each call build on the text left by the previous
			// call.
			String tempString = string2print = this.string2print + "page:" + task.PRINTER_CONTEXT_PAGE_NUMBER + " (TO BE CONTINUED)";
			TextColumn tmpClm = new TextColumn(length,tempString,0,0);
			this.addBlock(tmpClm);
	   }
	}


	 static class TextPageEndRow extends TextRow
	{
		private final TestClient owner;
		public TextPageEndRow(TestClient owner,int limitLen,String setText,int bgn_Col,int bgn_Row,boolean fixed)
		{
			super(limitLen,setText,bgn_Col,bgn_Row,fixed);
			this.owner = owner;
		}
		public void printingCalled(TextPrinterTask task)
		{
			String tempString = "    page:" + task.PRINTER_CONTEXT_PAGE_NUMBER + " ";
			TextColumn tmpClm = new TextColumn(length,tempString,0,0);
			this.addBlock(tmpClm);
			// Each call moves the row's iniColumn down one row and adds it again after the page
			// text. The getBuffer call follows the TextBuffer rule that a get method must be
			// called to refresh the buffer after the blocks change.
			this.iniColumn.bgnRow += 1;
			this.addBlock(this.iniColumn);
			this.getBuffer();
		}
	}

}
