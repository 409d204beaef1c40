/*
 * Keeps the server URL in a one-column conf table in its own "conf.db" file. The stored URL is
 * replaced by calling deleteAll and then insert. getURL reads back the first row, or a fixed
 * default when the table is empty.
 */
package data.android.apptcc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ConfData
{
    private static final String TABLE_CONF = "conf";
    private static final String DB_NAME = "conf.db";
    private static final int DB_VERSION = 1;
    private SQLiteDatabase db;
    private Context context;

    public static final  String CREATE = "CREATE TABLE conf ( " +
                                         "    url     VARCHAR( 255 ) ); ";

    /**
     * This private helper gives conf its own database file and creation step, kept apart from the
     * other stores' tables.
     */
    private static class OpenHelper extends SQLiteOpenHelper
    {
        OpenHelper(Context context)
        {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            db.execSQL(CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int i, int i1) { }
    }

    public ConfData(Context context)
    {
        this.context = context;
        OpenHelper helper = new OpenHelper(this.context);
        // The database is opened, and on first use created, inside the constructor, so building a
        // ConfData does disk work and throws if the file cannot be opened.
        this.db = helper.getWritableDatabase();
    }

    public void insert(ContentValues values)
    {
        db.insert(TABLE_CONF, null, values);
    }

    public void deleteAll()
    {
        db.delete(TABLE_CONF, null, null);
    }

    public String getURL()
    {
        // With no rows, the fixed default is returned instead of a stored value.
        Cursor c = db.rawQuery("SELECT *from conf", null);
        String url = "http://10.0.2.2:3000/";
        if (c.getCount() > 0) {
            c.moveToFirst();
            // Column 0 is url, the table's only column; when there are several rows, only the
            // first one the cursor returns is used.
            url = c.getString(0);
        }
        c.close();
        return url;
    }

}
