/*
 * Serializable holder of one unit's keys and working data, filled in and read directly through its
 * public fields, since it has no methods.
 */
package DravoVik;

import database.datatype.Record;

import java.io.Serializable;
import java.util.Vector;

import util.InsertionOrderedHashMap;

public class VSD_Rec_Unit implements Serializable {
	public int prod_head_pk;
	public int sty_seq;
	public String prod_po;
	public String sty_style;
	public String sty_po;
	/**
	 * Starts empty rather than null, like the string fields set in the constructor.
	 */
	public String sizeCammaString = "";
	public Record recStyle = null;
	/**
	 * The three maps and the vector are created with the object, so callers can add to them at
	 * once.
	 */
	public InsertionOrderedHashMap isoLineNo = new InsertionOrderedHashMap();
	public InsertionOrderedHashMap isoSizeClmIndex = new InsertionOrderedHashMap();
	public InsertionOrderedHashMap isoColorAndPrxRowIndex = new InsertionOrderedHashMap();
	public Vector vctBrfQty = new Vector();

	/**
	 * Sets numeric keys to zero and text keys to empty strings so they are never null; recStyle
	 * stays null until assigned.
	 */
	public VSD_Rec_Unit() {
		prod_head_pk = 0;
		sty_seq = 0;
		prod_po = "";
		sty_style = "";
		sty_po = "";
	}
}
