/*
 * Opens the "apptinypm.db" SQLite file and, when that file is first created, builds an iteration
 * table whose dates are typed DATE.
 */
package data.android.apptcc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ApptccSQLiteOpenHelper extends SQLiteOpenHelper
{
    public static final String DB_NAME = "apptinypm.db";
    public static final int DB_VERSION = 1;

    public static final  String CREATE = "CREATE TABLE iteration ( " +
                                         "    id        INTEGER         PRIMARY KEY, " +
                                         "    title     VARCHAR( 128 ), " +
                                         "    startDate DATE, " +
                                         "    endDate   DATE, " +
                                         "    goal      VARCHAR( 255 ) ); ";

    public ApptccSQLiteOpenHelper(Context context)
    {
        // onCreate runs only when the database file does not exist yet, so later edits to CREATE
        // do not reach a file that is already on the device.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database)
    {
        database.execSQL(CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1)
    {

    }
}
