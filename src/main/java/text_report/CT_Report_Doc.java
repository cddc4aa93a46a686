/*
 * Builds one fixed-layout text contract report for production head key 25 and writes it in BIG5 to
 * a file. The constructor runs three queries through a CommonTable: one for heading data, one for
 * the list of styles, and one for totals and end remarks. It places their values as positioned
 * columns in TextRow objects, which go to a TextPrinterTask as header, content, footer and end
 * block. main only calls the constructor; any failure prints the trace and exits the process.
 */
package text_report;

import database.Database;
import database.datatype.CommonTable;
import database.datatype.Record;
import database.datatype.Table;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Vector;

public   class CT_Report_Doc extends SC_Report_Doc{
	


	
	 
	public CT_Report_Doc() {
		super("c://report_err.log");
		try{
			// The JDBC URL and driver class can be overridden with the report.db.url and
			// report.db.driver system properties.
			Database db = new Database(System.getProperty("report.db.url", "jdbc:oracle:thin:@203.0.113.16:1521:nts1"),
			"DB_USER","DB_PASSWORD",
			System.getProperty("report.db.driver", "oracle.jdbc.driver.OracleDriver"),
			5,new database.encoders.OracleEncoder());		
			
			Table tmpTbl = new CommonTable("country",db,"cen_code");
			StringBuffer sb;
			String headSql; 
			Vector vctHead;
			Record recHead;
			String styleSQL;
			Vector vctStyles;
			String totalValueSQL;
			Vector vctTtl;
			Record recTtlValue ;
			// x_offset is added to the third TextColumn argument of header and total columns.
			// y_offset is added to the page, header and footer vertical values, so -1 shifts them
			// up one line; e.g. the page length becomes 56-1 = 55.
			int x_offset=0,y_offset=-1;



			sb  = new StringBuffer();
			sb.append("SELECT PD.PROD_SC_NO,B.BYMKR_BRIEF AS MAKER,");
			sb.append("B.BYMKR_TEL1,");
			sb.append("B.BYMKR_ADDR1,");
			sb.append("B.BYMKR_ADDR2,");
			sb.append("B.BYMKR_ADDR3,");
			sb.append("B.BYMKR_ADDR4,");
			sb.append("PD.PROD_PYT_TRM,PD.PROD_CT_HEAD_RMRK,");
			sb.append("to_char(GET_CT_DEL_DATE(P.PROD_HEAD_PK),'YYYY/MM/DD') as CT_DEL_DATE,");
			sb.append("to_char(PD.PROD_BYR_SC_ISSUE,'YYYY/MM/DD') as ISSUE_DATE,");
			sb.append("PD.PROD_CT_DEST	");
			sb.append("FROM PROD_HEAD P,PRODUCTION PD,BUYER_MAKER B ");
			sb.append("WHERE P.PROD_HEAD_PK=PD.PROD_HEAD_PK ");
			sb.append("AND P.PROD_MAKER=B.BYMKR_SEQ ");
			sb.append("AND P.RECORD_DELETE_FLAG='1' ");
			sb.append("AND PD.RECORD_DELETE_FLAG='1' ");
			sb.append("AND P.PROD_HEAD_PK=25 ");
			headSql = sb.toString();
			// A null result is treated as a failed query. An empty result instead throws at
			// get(0), which also ends the report.
			vctHead = tmpTbl.SQL2Records(headSql);
			if (vctHead == null)
				throw new Exception("head sql exception,please check log");
			recHead = (Record)vctHead.get(0);


			sb = new StringBuffer();
			sb.append("select STY_STYLE,STY_PO,CT_QTY_STRING,nvl(CT_REMARK,SC_REMARK) as CT_REMARK,");
			sb.append("CT_PRICE_STRING,STY_CT_PRC_TRM,STY_CT_CURRENCY,PROD_CNTY_CODE ");
			sb.append("from V_ORDER_DOC where PROD_HEAD_PK=25");
			styleSQL = sb.toString();
			vctStyles = tmpTbl.SQL2Records(styleSQL);
			if (vctStyles==null)
				throw new Exception("sql for styles list caused error,please check log file");





			sb = new StringBuffer();
			sb.append("select PD.PROD_SHIP_SMPL,PD.PROD_PROD_SMPL,");
			sb.append("nvl(PD.PROD_CT_END_RMRK,PD.PROD_SC_END_RMRK) as PROD_CT_END_REMARK,");
			// decode keeps currency and total only when the production has exactly one contract
			// currency; with two or more, both come back null.
			sb.append("decode(PROD_CT_CURRENCY_COUNT(P.PROD_HEAD_PK),1,PD.PROD_SC_CURRENCY,null) as CT_END_CURRENCY,"); 
			sb.append("decode(PROD_CT_CURRENCY_COUNT(P.PROD_HEAD_PK),1,GET_PROD_CT_AMT(P.PROD_HEAD_PK),null) as TOTAL_VALUE ");
			sb.append("FROM PROD_HEAD P,PRODUCTION PD,STYLE S ");
			sb.append("WHERE P.PROD_HEAD_PK=PD.PROD_HEAD_PK ");
			sb.append("AND P.PROD_HEAD_PK=S.PROD_HEAD_PK ");
			sb.append("AND P.RECORD_DELETE_FLAG='1' ");
			sb.append("AND PD.RECORD_DELETE_FLAG='1' ");
			sb.append("AND S.RECORD_DELETE_FLAG='1' ");
			sb.append("AND P.PROD_HEAD_PK=25 ");
			// The join with STYLE gives one row per style; ROWNUM=1 keeps a single row, as only
			// production-level columns are selected.
			sb.append("AND ROWNUM=1 ");
			totalValueSQL = sb.toString();
			vctTtl = tmpTbl.SQL2Records(totalValueSQL);
			if (vctTtl==null)
				throw new Exception("sql of total value caused exception,please check log");
			recTtlValue = (Record)vctTtl.get(0);


			int	max_cols=85;
			TextPrinterTask	printerTask = new TextPrinterTask(56+y_offset,max_cols);	
		
			// NEXT_PAGE is static, so this form feed plus CR LF applies to every TextPrinterTask
			// in the process.
			TextPrinterTask.NEXT_PAGE = new String(new char[] {'\f','\r','\n'});
			TextRow headTextRow = new TextRow(max_cols,"",0,0);
			headTextRow.setRowHieght(18+y_offset);
		
			TextColumn clmSCNO =new TextColumn(10,cnvString(recHead.get("PROD_SC_NO")),71+x_offset,5+y_offset);
			headTextRow.addBlock(clmSCNO);
			TextColumn clmIssueDate = new TextColumn(18,cnvString(recHead.get("ISSUE_DATE")),64+x_offset,7+y_offset);
			headTextRow.addBlock(clmIssueDate);
			TextColumn fxtyTEL = new TextColumn(15,cnvString(recHead.get("BYMKR_TEL1")),67+x_offset,9+y_offset);
			headTextRow.addBlock(fxtyTEL);
			StringBuffer	buffer	= new StringBuffer();
			// Maker name and four address lines are stacked with newlines into one 43-wide column.
			buffer.append(cnvString(recHead.get("maker"))).append("\n");
			buffer.append(cnvString(recHead.get("bymkr_addr1"))).append("\n");
			buffer.append(cnvString(recHead.get("bymkr_addr2"))).append("\n");
			buffer.append(cnvString(recHead.get("bymkr_addr3"))).append("\n");
			buffer.append(cnvString(recHead.get("bymkr_addr4")));
			String	makerData = buffer.toString();
			TextColumn clmMessersdata =new TextColumn(43,makerData,9+x_offset,9+y_offset);
			headTextRow.addBlock(clmMessersdata);
			TextColumn clmCTDelDate =new TextColumn(25,cnvString(recHead.get("ct_del_date")),11+x_offset,15+y_offset);
			headTextRow.addBlock(clmCTDelDate);
			TextColumn clmCT_Dest = new TextColumn(35,cnvString(recHead.get("prod_ct_dest")),47+x_offset,15+y_offset);
			headTextRow.addBlock(clmCT_Dest);
			printerTask.setHeader(headTextRow);					

			TextRow contentRow = new TextRow(max_cols,"",0,0);
		
			TextRow prodHeadRmk = new TextRow(max_cols,"",0,0);
			prodHeadRmk.addBlock(new TextColumn(36,cnvString(recHead.get("prod_ct_head_rmrk")),27,0));	
			contentRow.addBlock(prodHeadRmk);	

			// Each style becomes one row of four side-by-side columns: style over PO, quantity
			// text, remark, and price terms with country over currency over price.
			for (int i=0;i<vctStyles.size();i++){
				Record styRec = (Record)vctStyles.get(i);				
				TextRow aStyleRow = new TextRow(max_cols,"",0,1);			
			
				String sty_and_po = cnvString(styRec.get("sty_style")) + "\n " + cnvString(styRec.get("sty_po"));

				aStyleRow.addBlock(new TextColumn(13,sty_and_po,0,0));

				aStyleRow.addBlock(new TextColumn(13,cnvString(styRec.get("ct_qty_string")),12,0));

				aStyleRow.addBlock(new TextColumn(37,cnvString(styRec.get("ct_remark")),26,0));

				String	price_data_string = cnvString(styRec.get("sty_ct_prc_trm")) + " " +
													cnvString(styRec.get("prod_cnty_code")) + "\n" +
													cnvString(styRec.get("sty_ct_currency")) + "\n" +
													cnvString(styRec.get("ct_price_string"));

				aStyleRow.addBlock(new TextColumn(18,price_data_string,65,0));

				contentRow.addBlock(aStyleRow);
			}					

			
			// The closing remark row follows all style rows inside the same content row.
			TextRow prodEndRemark = new TextRow(80,"",0,0);
			prodEndRemark.addBlock(new TextColumn(35,cnvString(recTtlValue.get("PROD_CT_END_REMARK")),28,1));	
			contentRow.addBlock(prodEndRemark);
			printerTask.setContent(contentRow);
			TextPageCountRow footerRow = new TextPageCountRow(this,max_cols,"",28,55+y_offset,true);			
			printerTask.setFooter(footerRow);


				
			// The end block holds the sample counts and total value; its TextPageEndRow adds a
			// page number when printingCalled runs.
			TextPageEndRow endRow = new TextPageEndRow(this,max_cols,"",0,55+y_offset,true);
			
			endRow.addBlock(new TextColumn(4,cnvString(recTtlValue.get("PROD_PROD_SMPL")),12,2));
			endRow.addBlock(new TextColumn(4,cnvString(recTtlValue.get("PROD_SHIP_SMPL")),34,3));
			endRow.addBlock(new TextColumn(21,cnvString(recTtlValue.get("TOTAL_VALUE")),62+x_offset,7));


			printerTask.setEndBuffer(endRow);

			System.out.println("===============after total data=========================");

			FileOutputStream fw = new FileOutputStream("c:/CT_pk25");
			OutputStreamWriter osw = new OutputStreamWriter(fw,"big5");
			printerTask.doWrite(osw);
			osw.close();
			System.out.println("c:/CT_pk25 is produced");
			
		}catch(Exception e){
			e.printStackTrace();
			// Any exception, including a failed query, ends the whole JVM with status -1.
			System.exit(-1);
		}
	}

	public static void main(String[] args) {
		new CT_Report_Doc();
	}	
	public static class TextPageEndRow extends TextRow{
		private final CT_Report_Doc owner;

		public TextPageEndRow(CT_Report_Doc owner,int limitLen,String setText,int bgn_Col,int bgn_Row,boolean fixed){
			super(limitLen,setText,bgn_Col,bgn_Row,fixed);
			this.owner = owner;
		}


		/**
		 * Each call appends a new "page:N" column at column 28, using the task's current page
		 * number and the row's inherited length as width.
		 */
		public void printingCalled(TextPrinterTask task){	
			String tempString = "page:" + task.PRINTER_CONTEXT_PAGE_NUMBER;
			TextColumn tmpClm = new TextColumn(length,tempString,28,0);
			addBlock(tmpClm);			
		}
	}
	
}
