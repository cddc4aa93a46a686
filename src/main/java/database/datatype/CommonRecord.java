/*
 * Keeps field names and values as two parallel Vectors of equal size, with every value starting as
 * null. get finds a value by name in any case, and set writes one by position.
 */
package database.datatype;

import java.util.Vector;

public class CommonRecord implements Record {
	protected Vector fieldName;
	protected Vector valueFields = new Vector();

	/**
	 * @param fieldNames names of the fields, their values start as null; null for none
	 */
	public CommonRecord(Vector fieldNames) {
		// The Vector passed in is kept as the same object, so later changes to it show here.
		fieldName = (fieldNames == null) ? new Vector() : fieldNames;
		valueFields.setSize(fieldName.size());
	}

	public Vector getFieldName() {
		return fieldName;
	}

	public Vector getValueFields() {
		return valueFields;
	}

	public Object get(String name) {
		for (int i = 0; i < fieldName.size(); i++) {
			if (name.equalsIgnoreCase((String) fieldName.get(i))) {
				return valueFields.get(i);
			}
		}
		// Null covers both a missing name and a null value.
		return null;
	}

	public void set(int index, Object value) {
		valueFields.set(index, value);
	}
}
