/*
 * Turns a delimited payload into Records, splitting records on RecordDelimiter and fields on
 * RecColDelimiter. Each field is a name=value pair, where the text null becomes null and listed
 * fields are parsed as yyyy/MM/dd dates.
 */
package util;

import database.datatype.Record;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Vector;

public class NetFunc
{
  static String RecColDelimiter = "/****NewtimesColumn20080620*****/";
  static String RecordDelimiter = "/****NewtimesRecord20080620*****/";
  static DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

  public static Vector str2RecVct(String str,String dateFieldsCommaList)throws Exception
  {
    String[] rows = MiscFunc.split(str, RecordDelimiter);
    Vector vct = new Vector();
    for (int i = 0; i < rows.length; i++)
    {
      Record rec = str2Record(rows[i],dateFieldsCommaList);
      vct.add(rec);
    }
    return vct;
  }
  public static Vector str2RecVct(String str)throws Exception{
  	return str2RecVct(str,"");
  }
  public static Record str2Record(String str,String dateFieldsCommaList) throws Exception
  {
    Record rec2Store = new NetRecord();
    String[] fieldAndValue = MiscFunc.split(str, RecColDelimiter);
    // Whitespace is removed and commas wrap the list, so " a, b" becomes ",a,b,", and the lookup
    // of ",a," matches whole names only.
    String dateFields = "," + dateFieldsCommaList.replaceAll("\\s", "") + ",";
    for (int i = 0; i < fieldAndValue.length; i++)
    {
      // Splits at the first '=', so a value may contain '='; a field without '=' makes substring
      // throw.
      int eqlCharAt = fieldAndValue[i].indexOf("=");
      String field = fieldAndValue[i].substring(0, eqlCharAt);
      String value = fieldAndValue[i].substring(eqlCharAt + 1, fieldAndValue[i].length());
      rec2Store.getFieldName().add(field);
      if ("null".equals(value))value = null;
      // Appends a null slot before set(i, ...) fills position i.
      rec2Store.getValueFields().add(null);
      if (dateFields.indexOf("," + field + ",") != -1)
      {
        Object dateObj = (value == null) ? null : dateFormat.parse(value);
        rec2Store.set(i, dateObj);
      }
      else rec2Store.set(i, value);
    }
    return rec2Store;
  }
  public static Record str2Record(String str) throws Exception{
  	return str2Record(str,"");
  }
	public static String str2Utf8(final String str) {
		try {
			if (null == str ) {
				return "";
			} else {
				// Re-decodes the ISO-8859-1 bytes as UTF-8, which restores multi-byte text that
				// was read one byte per char. A null input gives "", and a failure gives null.
				return new String(str.getBytes("ISO-8859-1"), "utf-8");
			}
		} catch (Exception exp) {
			exp.printStackTrace();
			ExceptionLog.exp2File(exp,"");
			return null;
		}
	}
}
