/*
 * Keeps taskboard tickets in a tickets table in "tickets.db", with status stored as an integer
 * code. getTickets maps a Taskboard.StatusTickets value to that code and builds a Ticket list from
 * the matching rows. getTicketData reads one ticket by id and maps its code back to the enum.
 * insert takes ready-made ContentValues, whose keys must match the column names.
 */
package data.android.apptcc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import controller.android.apptcc.Taskboard;

import java.util.ArrayList;
import java.util.List;

import model.android.apptcc.Ticket;

public class TicketsData
{
    private static final String TABLE_TICKETS = "tickets";
    private static final String DB_NAME = "tickets.db";
    private static final int DB_VERSION = 1;
    private SQLiteDatabase db;
    private Context context;

    public static final  String CREATE = "CREATE TABLE tickets ( " +
                                     "    id          PRIMARY KEY, " +
                                     "    title       VARCHAR( 128 ), " +
                                     "    description TEXT, " +
                                     "    effort      INT, " +
                                     "    status      INT  ); ";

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

    public TicketsData(Context context)
    {
        this.context = context;
        OpenHelper helper = new OpenHelper(this.context);
        this.db = helper.getWritableDatabase();
    }

    public void insert(ContentValues values)
    {
        db.insert(TABLE_TICKETS, null, values);
    }

    public void deleteAll()
    {
        db.delete(TABLE_TICKETS, null, null);
    }

    // Retorna os  tickets com o Status informado de acordo com a tabela
    public List<Ticket> getTickets(Taskboard.StatusTickets status)
    {
        int istatus = -1;
        switch (status)
        {
            case TODOS:
                istatus = 3;
                break;
            case TODO:
                istatus = 0;
                break;
            case DOING:
                istatus = 1;
                break;
            case DONE:
                istatus = 2;
        }
        Cursor c = null;

        // Status 3 = SELECT ALL. Verifica a condição
        if (istatus == 3)
            c = db.rawQuery("select *from tickets", null);
        else
            c = db.rawQuery("select *from tickets where status = " + Integer.toString(istatus), null);

        // On an empty result moveToFirst returns false, but the loop then runs zero times, so an
        // empty list comes back.
        c.moveToFirst();
        List<Ticket> lista = new ArrayList<>();

        for (int i = 0; i < c.getCount(); i++)
        {
            // Columns are read by table position: id, title, description, effort. The status in
            // column 4 is not copied into these list items.
            lista.add(new Ticket(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3)));
            c.moveToNext();
        }
        c.close();

        return lista;
    }

    public Ticket getTicketData(int idTicket)
    {
        Cursor c = db.rawQuery("select *from tickets where id = " + Integer.toString(idTicket), null);
        c.moveToFirst();
        Ticket ticket = new Ticket(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3));
        switch (c.getInt(4))
        {
            case 0:
                ticket.setStatus(Taskboard.StatusTickets.TODO);
                break;
            case 1:
                ticket.setStatus(Taskboard.StatusTickets.DOING);
                break;
            case 2:
                ticket.setStatus(Taskboard.StatusTickets.DONE);
        }
        c.close();
        return ticket;
    }
}
