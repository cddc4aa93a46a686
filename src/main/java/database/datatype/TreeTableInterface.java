/*
 * Adds tree navigation over records linked through an id column and a parent column, and exposes
 * those column names and the root and idle marker values.
 */
package database.datatype;

import java.util.Vector;

public interface TreeTableInterface extends TableInterface {
	public Vector getParentes(Record rec) throws Exception;

	public Vector getCurChilds(Record rec_parent) throws Exception;

	public Vector getAllChilds(Record rec_parent) throws Exception;

	public String getIdColumnName();

	public String getParentColumnName();

	public Object getIdleValue();

	public Object getRootValue();
}
