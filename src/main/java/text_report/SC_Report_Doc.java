/*
 * Builds a text report for the production header whose key is 25 and writes it to the file
 * c:/sc_pk25, with all the work done in the public constructor. Three SQL queries run through one
 * CommonTable. The header query's first record fills the page header and the opening remark, the
 * style query gives one content row per record, and the trailer query's first record supplies the
 * closing remark and the total value. These values are laid out as TextRow and TextColumn blocks
 * on a TextPrinterTask. Two nested row types add the page number when the task calls
 * printingCalled.
 */
package text_report;

import database.Database;
import database.datatype.CommonTable;
import database.datatype.Record;
import database.datatype.Table;
import database.encoders.OracleEncoder;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Vector;

import util.ExceptionLog;

public class SC_Report_Doc implements java.io.Serializable
{
	public SC_Report_Doc()
	{
        try
        {
			ExceptionLog.setLogPath("c://report_err.log");
			// The URL and the driver class can be overridden with the report.db.url and
			// report.db.driver system properties, and the built-in defaults apply otherwise.
			Database db = new Database(System.getProperty("report.db.url", "jdbc:oracle:thin:@172.16.0.16:1521:nts1"),
									"report_user", "PASSWORD",System.getProperty("report.db.driver", "oracle.jdbc.driver.OracleDriver"),5,new OracleEncoder());
			// Each of the three queries below goes through this one object's SQL2Records.
			Table tmpTbl = new CommonTable("country",db,"cen_code");

			StringBuffer sb = new StringBuffer();
			// 表头数据（最多只有一条记录）
			sb.append("SELECT PD.PROD_SC_NO,B.BYMKR_BRIEF AS BUYER,");
			sb.append("B.BYMKR_ADDR1,");
			sb.append(" B.BYMKR_ADDR2,");
			sb.append("B.BYMKR_ADDR3,");
			sb.append("B.BYMKR_ADDR4,");
			sb.append("PD.PROD_CRRSPNDNT,PD.PROD_PYT_TRM,PD.PROD_SC_HEAD_RMRK,");
			sb.append("PD.PROD_SC_PRC_TRM,PD.PROD_SC_CURRENCY,PD.PROD_SC_DEST,");
			sb.append("to_char(GET_SC_DEL_DATE(P.PROD_HEAD_PK),'YYYY/MM/DD') as SC_DEL_DATE,");
			sb.append("to_char(GET_CT_DEL_DATE(P.PROD_HEAD_PK),'YYYY/MM/DD') as CT_DEL_DATE,");
			sb.append("to_char(PD.PROD_BYR_SC_ISSUE,'YYYY/MM/DD') as ISSUE_DATE,P.PROD_CNTY_CODE ");
			sb.append("FROM PROD_HEAD P,PRODUCTION PD,BUYER_MAKER B ");
			sb.append("WHERE P.PROD_HEAD_PK=PD.PROD_HEAD_PK ");
			sb.append("AND P.PROD_BUYER=B.BYMKR_SEQ ");
			sb.append("AND P.RECORD_DELETE_FLAG='1' ");
			sb.append("AND PD.RECORD_DELETE_FLAG='1' ");
			sb.append("AND P.PROD_HEAD_PK=25");

			String headSql = sb.toString();
			Vector vctHead = tmpTbl.SQL2Records(headSql);
			// A null result is treated as a failed query and turned into an exception, so the
			// catch block prints it and ends the program.
			if(vctHead==null)
				throw new Exception("head sql exception,please check log");


			// Only the first record is used. An empty result makes get(0) throw, which also ends
			// in the catch block.
			Record  recHead = (Record)vctHead.get(0);

			sb = new StringBuffer();
			// STYLE资料
			sb.append("select STY_STYLE,STY_PO,SC_QTY_STRING,SC_REMARK,PROD_SC_CURRENCY,SC_PRICE_STRING ");
			sb.append("from V_ORDER_DOC ");
			sb.append("where PROD_HEAD_PK=25");

			String styleSQL = sb.toString();

			Vector vctStyles = tmpTbl.SQL2Records(styleSQL);
			// An empty but non-null style list is accepted, and the content then holds only the
			// head and end remarks.
			if(vctStyles==null)
				throw new Exception("sql for styles list caused error,please check log file");
			sb = new StringBuffer();
			// 表尾数据（最多只有一条记录）
			sb.append("select PD.PROD_SHIP_SMPL,PD.PROD_PROD_SMPL,PD.PROD_SC_CURRENCY,");
			sb.append("GET_PROD_AMT(P.PROD_HEAD_PK) as TOTAL_VALUE,PD.PROD_SC_END_RMRK ");
			sb.append("FROM PROD_HEAD P,PRODUCTION PD,BUYER_MAKER B ");
			sb.append("WHERE P.PROD_HEAD_PK=PD.PROD_HEAD_PK ");
			sb.append("AND P.PROD_BUYER=B.BYMKR_SEQ ");
			sb.append("AND P.RECORD_DELETE_FLAG='1' ");
			sb.append("AND PD.RECORD_DELETE_FLAG='1' ");
			sb.append("AND P.PROD_HEAD_PK=25");

			String totalValueSQL = sb.toString();

			Vector vctTtl = tmpTbl.SQL2Records(totalValueSQL);
			if(vctTtl==null)
				throw new Exception("sql of total value caused exception,please check log");
			Record recTtlValue = (Record)vctTtl.get(0);


			// y_offset moves the whole layout up seven lines. For example, the page length becomes
			// 56-7 = 49 lines and the SC number lands on row 8-7 = 1. An x_offset of 0 leaves the
			// columns where they are.
			int x_offset=0;
			int y_offset=-7;
			TextPrinterTask printerTask = new TextPrinterTask(56+y_offset,80);
			// NEXT_PAGE is a static field, so this form feed plus CR LF applies to every
			// TextPrinterTask in the JVM. TextPageCountRow appends it after its footer text.
			TextPrinterTask.NEXT_PAGE= new String(new char[]{'\f','\r','\n'});
			//===================head=================================
			TextRow headTextRow = new TextRow(80,"",0,0);
			// The header area is 23-7 = 16 rows high.
			headTextRow.setRowHieght(23+y_offset);
			TextColumn clmSCNO = new TextColumn(15,cnvString(recHead.get("PROD_SC_NO")),44+x_offset,8+y_offset);
			headTextRow.addBlock(clmSCNO);
			TextColumn clmIssueDate = new TextColumn(20,cnvString(recHead.get("ISSUE_DATE")),60+x_offset,11+y_offset);
			headTextRow.addBlock(clmIssueDate);
			// The line breaks make the 30-wide buyer column print the name and three address lines
			// on separate rows.
			String buyerData = cnvString(recHead.get("buyer")) + "\n"
						+ cnvString(recHead.get("bymkr_addr1")) + "\n"
						+ cnvString(recHead.get("bymkr_addr2")) + "\n"
						+ cnvString(recHead.get("bymkr_addr3"));
			TextColumn clmBuyerdata = new TextColumn(30,buyerData,10+x_offset,10+y_offset);
			headTextRow.addBlock(clmBuyerdata);
			TextColumn clmCorrespondent = new TextColumn(40,cnvString(recHead.get("prod_crrspndnt")),26+x_offset,16+y_offset);
			headTextRow.addBlock(clmCorrespondent);
			TextColumn clmSCDelDate = new TextColumn(40,cnvString(recHead.get("sc_del_date")),20+x_offset,17+y_offset);
			headTextRow.addBlock(clmSCDelDate);
			TextColumn clmPytTrm = new TextColumn(40,cnvString(recHead.get("prod_pyt_trm")),15+x_offset,18+y_offset);
			headTextRow.addBlock(clmPytTrm);
			printerTask.setHeader(headTextRow);
			//--------------------head finished------------------------------
			//======================content===============================
			TextRow contentRow = new TextRow(80,"",0,0);
			//head remark
			TextRow prodHeadRmk = new TextRow(80,"",0,0);
			prodHeadRmk.addBlock(new TextColumn(36,cnvString(recHead.get("prod_sc_head_rmrk")),27,0));
			// The price terms and the country code share one line, and the currency goes on the
			// line below, all in a 17-wide column at column 64.
			String headRemarkPrice = cnvString(recHead.get("prod_sc_prc_trm")) + " "
						+ cnvString(recHead.get("PROD_CNTY_CODE")) + "\n"
						+ cnvString(recHead.get("prod_sc_currency"));
			prodHeadRmk.addBlock(new TextColumn(17,headRemarkPrice,64,0));
			//end remark
			TextRow prodEndRemark = new TextRow(80,"",0,0);
			prodEndRemark.addBlock(new TextColumn(36,cnvString(recTtlValue.get("PROD_SC_END_RMRK")),27,1));

			contentRow.addBlock(prodHeadRmk);
			//style list
			for(int i=0;i<vctStyles.size();i++)
			{
				Record styRec = (Record)vctStyles.get(i);
				TextRow aStyleRow = new TextRow(80,"",0,1);
				// The PO goes on a second line after a leading space, so it sits one character
				// further in than the style in the 10-wide column.
				String sty_and_po = cnvString(styRec.get("sty_style"))
						+ "\n "
						+ cnvString(styRec.get("sty_po"));
				aStyleRow.addBlock(new TextColumn(10,sty_and_po,0,0));
				aStyleRow.addBlock(new TextColumn(15,cnvString(styRec.get("SC_QTY_STRING")),12,0));
				aStyleRow.addBlock(new TextColumn(36,cnvString(styRec.get("sc_remark")),27,0));

				aStyleRow.addBlock(new TextColumn(16,cnvString(styRec.get("SC_PRICE_STRING")),65,0));

				contentRow.addBlock(aStyleRow);
			}

			//content footer
			contentRow.addBlock(prodEndRemark);
			printerTask.setContent(contentRow);
			//--------------------end of content---------------------------

			//=======================footer==================================
			TextPageCountRow footerRow = new TextPageCountRow(this,80,"",28,55+y_offset,true);
			printerTask.setFooter(footerRow);
			//----------------------end footer------------------------------
			TextPageEndRow endRow = new TextPageEndRow(this,50,"",27,55+y_offset,true);
			// The total value goes two rows into the end row, at column 37 of a row that is 50
			// wide.
			endRow.addBlock(new TextColumn(17,cnvString(recTtlValue.get("TOTAL_VALUE")),37,2));
			printerTask.setEndBuffer(endRow);
			System.out.println("===============after total data=========================");

			FileOutputStream fw = new FileOutputStream("c:/sc_pk25");

			// The report is encoded as Big5. Closing the writer flushes it and also closes the
			// underlying file stream.
			OutputStreamWriter osw = new OutputStreamWriter(fw,"big5");
			printerTask.doWrite(osw);
			osw.close();
			System.out.println("c:/sc_pk25 is produced");
        }
        catch(Exception e)
        {
			// Any failure, including a query error or a file error, prints the stack trace and
			// exits with status -1.
			e.printStackTrace();
			System.exit(-1);
		}
	}

	// for a report of its own (CT_Report_Doc): makes no SC report
	protected SC_Report_Doc(String logPath)
	{
		ExceptionLog.setLogPath(logPath);
	}

	protected String cnvString(Object obj)
	{
		// Null becomes an empty string and other values are trimmed, so a value of "  ABC " prints
		// as "ABC".
		return obj==null?"":obj.toString().trim();
	}

	public static void main(String args[])
	{
		new SC_Report_Doc();
	}

	public static class TextPageCountRow extends TextRow
	{
		private final SC_Report_Doc owner;

		public TextPageCountRow(SC_Report_Doc owner,int limitLen,String setText,int bgn_Col,int bgn_Row,boolean isFixed)
		{
			super(limitLen,setText,bgn_Col,bgn_Row,isFixed);
			this.owner = owner;
		}

		public void printingCalled(TextPrinterTask task)
		{
			// Assigning string2print keeps the result, so each call builds on the text from the
			// previous call, and each call also adds one more column that ends with NEXT_PAGE.
			String tempString = string2print =
					this.string2print + "page:"
					+ task.PRINTER_CONTEXT_PAGE_NUMBER + " (TO BE CONTINUED) " + TextPrinterTask.NEXT_PAGE;
			TextColumn tmpClm = new TextColumn(length,tempString,0,0);
			this.addBlock(tmpClm);
	   }
	}

	 public static class TextPageEndRow extends TextRow
	{
		private final SC_Report_Doc owner;
		public TextPageEndRow(SC_Report_Doc owner,int limitLen,String setText,int bgn_Col,int bgn_Row,boolean fixed)
		{
			super(limitLen,setText,bgn_Col,bgn_Row,fixed);
			this.owner = owner;
		}
		public void printingCalled(TextPrinterTask task)
		{
			// Unlike the page-count footer, this row shows only the page number, with no
			// continuation text and no page break.
			String tempString = "page:" + task.PRINTER_CONTEXT_PAGE_NUMBER;
			TextColumn tmpClm = new TextColumn(length,tempString,0,0);
			this.addBlock(tmpClm);

		}
	}

}
