/*
 * Keeps the synced stories in one local SQLite table and turns query rows into Story objects. The
 * constructor opens the database through the nested helper, which creates the table on first use.
 * After that, insert, deleteAll and the three queries all share that one writable handle. Every
 * query hands its cursor to getStories, which reads columns by position and closes the cursor.
 * Whether a story counts as backlog or iteration work rests only on its iterationID column.
 */
package data.android.apptcc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import model.android.apptcc.Story;

public class StoriesData
{
    private static final String TABLE_STORIES = "stories";
    private static final String DB_NAME = "stories.db";
    private static final int DB_VERSION = 1;
    private SQLiteDatabase db;
    private Context context;

    /**
     * Readers fetch columns by position, so this order (id, title, description, owner,
     * iterationID) must stay fixed. A story in no iteration has iterationID 0.
     */
    public static final  String CREATE = "CREATE TABLE stories ( " +
                                     "    id          INTEGER PRIMARY KEY, " +
                                     "    title       VARCHAR( 128 ), " +
                                     "    description TEXT, " +
                                     "    owner       VARCHAR( 128 ), " +
                                     "    iterationID INT  ); ";

    private static class OpenHelper extends SQLiteOpenHelper
    {
        OpenHelper(Context context)
        {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            // SQLiteOpenHelper calls this only when stories.db does not exist yet.
            db.execSQL(CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int i, int i1) { }
    }

    public StoriesData(Context context)
    {
        this.context = context;
        OpenHelper helper = new OpenHelper(this.context);
        // Opening happens here, so the constructor touches the disk, and on first use onCreate
        // runs inside this call.
        this.db = helper.getWritableDatabase();
    }

    public void insert(ContentValues values)
    {
        // The keys of values must match the CREATE column names. A duplicate id breaks the primary
        // key, and SQLiteDatabase.insert then returns -1 instead of throwing.
        db.insert(TABLE_STORIES, null, values);
    }

    public void deleteAll()
    {
        // A null where clause removes every row, so a later sync can refill the table from
        // scratch.
        db.delete(TABLE_STORIES, null, null);
    }

    // Retorna todas as estórias armazenadas
    public List<Story> getProductBacklogStories()
    {
        return getStories(db.rawQuery("select * from stories", null));
    }

    // Retorna as estórias que pertencem a alguma iteração
    public List<Story> getCurrentIterationStories()
    {
        // For example, stored iterationIDs 5 and 0 give only the first story, because 0 is the
        // value for no iteration.
        return getStories(db.rawQuery("select * from stories where iterationID <> ?", new String[]{"0"}));
    }

    public Story getStoryData(int idStory)
    {
        // get(0) throws IndexOutOfBoundsException when no row has this id.
        return getStories(db.rawQuery("select * from stories where id = ?", new String[]{Integer.toString(idStory)})).get(0);
    }

    private List<Story> getStories(Cursor c)
    {
        // The loop runs getCount times from row 0, so an empty cursor gives an empty list and the
        // failed moveToFirst does no harm.
        c.moveToFirst();
        List<Story> lista = new ArrayList<>();
        for (int i = 0; i < c.getCount(); i++)
        {
            // Column 4, iterationID, is only used for filtering and is not carried into Story.
            lista.add(new Story(c.getInt(0), c.getString(1), c.getString(2), c.getString(3)));
            c.moveToNext();
        }
        c.close();
        return lista;
    }
}
