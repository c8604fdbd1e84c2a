package black.videoto.photo.model;

import android.database.Cursor;
import android.provider.BaseColumns;

public class ContentUtill {

	// method to get column data via content provider

	public static String getLong(Cursor cursor) {
		// Returns the row's _ID as a decimal string, ready to append to a content URI. Throws if
		// the cursor's projection lacks _ID.
		final String key = BaseColumns._ID;
		final int columnIndex = cursor.getColumnIndexOrThrow(key);

		return String.valueOf(cursor.getLong(columnIndex));
	}

	// method to get time in human readable form
	public static String getTime(Cursor cursor, final String key) {
		final int val = getInt(cursor, key);
		return TimeUtils.toFormattedTime(val);
	}

	// method to get integer value of column via content provider
	public static int getInt(Cursor cursor, final String key) {
		// Throws IllegalArgumentException when the column is absent, rather than returning -1.
		final int columnIndex = cursor.getColumnIndexOrThrow(key);
		return cursor.getInt(columnIndex);
	}
}
