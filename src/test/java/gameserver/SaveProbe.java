package gameserver;

import java.io.ObjectInputStream;
import java.io.Serializable;

/** A class outside the save file's packages that records whether it was ever read back. */
public class SaveProbe implements Serializable {
	public static boolean read;

	private void readObject(ObjectInputStream in) {
		read = true;
	}
}
