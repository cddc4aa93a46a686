package database.datatype;

import java.io.Serializable;
import java.util.Vector;

public interface Record extends Serializable {
	public Vector getFieldName();

	public Vector getValueFields();

	// value of the field, its name matched whatever its case
	public Object get(String name);

	public void set(int index, Object value);
}
