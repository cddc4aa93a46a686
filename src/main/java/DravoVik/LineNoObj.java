/*
 * Serializable holder for one line entry, with public text and date fields and no behavior;
 * quantity and price are kept as strings, not numbers.
 */
package DravoVik;

import java.io.Serializable;
import java.util.Date;

public class LineNoObj implements Serializable {
	public String lineNo_5;
	public String colorCode_15;
	public String colorName_16;
	public String size_18;
	public String Qty_19;
	public String price_23;
	public String styUpRemark_10;
	public String shipModeName_22;
	public Date shipDate_1;
	public Date revDate_3;
	public Date issueDate_25;
	public Date createDate_24;
}
