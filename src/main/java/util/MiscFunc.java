package util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MiscFunc {

	/**
	 * split text on the literal delimiter, empty fields (the last one too) are kept
	 */
	public static String[] split(String text, String delimiter) {
		List fields = new ArrayList();
		int from = 0;
		int at;
		while ((at = text.indexOf(delimiter, from)) != -1) {
			fields.add(text.substring(from, at));
			from = at + delimiter.length();
		}
		fields.add(text.substring(from));
		return (String[]) fields.toArray(new String[fields.size()]);
	}

	/**
	 * deep copy of a serializable object
	 */
	public static Object deepCopy(Object obj) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bos);
		oos.writeObject(obj);
		oos.close();
		ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
		return ois.readObject();
	}
}
