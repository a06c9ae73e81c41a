package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gardatra.db.Database;

import model.DevotionalEntry;

/**
 * Reads the devocional table of harpa.db, which holds one entry per day of the year. Day and month
 * are stored as strings without leading zeros, so March 5 is ("5", "3").
 */
public class DevotionalRepository {

    private static final String TABLE_NAME = "devocional";

    private final Database database;

    public DevotionalRepository(Context context) {
        database = new Database(context);
    }

    /**
     * Returns the entry of that day and month, or null when the table has none.
     */
    public DevotionalEntry getDevotional(String day, String month) {
        SQLiteDatabase db = database.getReadableDatabase();

        String sqlQuery = "SELECT message, reflection, prayer FROM " + TABLE_NAME +
                " WHERE day = ? AND month = ?";

        String[] sqlArgs = {day, month};

        Cursor c = null;

        try {
            c = db.rawQuery(sqlQuery, sqlArgs);

            if (c.moveToFirst()) {
                return new DevotionalEntry(c.getString(0), c.getString(1), c.getString(2));
            }
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
