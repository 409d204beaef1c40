/*
 * Stores the current iteration in a single iteration table in "iteration.db". insert formats the
 * start and end dates as dd/MM/yyyy text. getCurrentIterationData turns the first row back into an
 * Iteration, with those dates still held as strings. Because id is the primary key, replacing the
 * stored iteration needs deleteAll before insert.
 */
package data.android.apptcc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import model.android.apptcc.Iteration;

public class IterationData
{
    private static final String TABLE = "iteration";
    private static final String DB_NAME = "iteration.db";
    private static final int DB_VERSION = 1;
    private SQLiteDatabase db;
    private Context context;

    /**
     * Dates are VARCHAR here because they hold the dd/MM/yyyy text that insert writes, not native
     * date values.
     */
    public static final  String CREATE = "CREATE TABLE iteration ( " +
                                         "    id        INTEGER         PRIMARY KEY, " +
                                         "    title     VARCHAR( 128 ), " +
                                         "    startDate VARCHAR( 30 ), " +
                                         "    endDate   VARCHAR( 30 ), " +
                                         "    goal      VARCHAR( 255 ) ); ";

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



    public IterationData(Context context)
    {
        this.context = context;
        OpenHelper helper = new OpenHelper(this.context);
        this.db = helper.getWritableDatabase();
    }

    public Iteration getCurrentIterationData()
    {
        // There is no WHERE or ORDER BY, so with more than one row, whichever row the cursor
        // returns first is taken as current.
        String sqlQuery = "SELECT id, title, startDate, endDate, goal " +
                          " FROM iteration";

        Cursor c = db.rawQuery(sqlQuery, null);
        // Before the first sync stores a row there is no current iteration, and null is returned.
        if (!c.moveToFirst())
        {
            c.close();
            return null;
        }

        // Columns are read by position, so they must follow the SELECT list order: id, title,
        // startDate, endDate, goal.
        Iteration iteracao = new Iteration(c.getInt(0), c.getString(1), c.getString(2),
                                           c.getString(3), c.getString(4));
        c.close();

        return iteracao;
    }

    public void insert (int id, String title, Date startDate, Date endDate, String goal)
    {
        // Day and month are zero-padded and the year has four digits, so the fifth day of the
        // third month is written as 05/03 followed by the year.
        SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
        ContentValues values = new ContentValues();

        values.put("id", id);
        values.put("title", title);
        values.put("startDate", fmt.format(startDate));
        values.put("endDate", fmt.format(endDate));
        values.put("goal", goal);

        // SQLiteDatabase.insert returns -1 instead of throwing when the id already exists, so a
        // repeated id leaves the old row in place.
        db.insert(TABLE, null, values);
    }

    public void deleteAll()
    {
        db.delete(TABLE, null, null);
    }
}
