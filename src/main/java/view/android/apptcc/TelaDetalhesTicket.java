package view.android.apptcc;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import com.example.apptcc.R;

import controller.android.apptcc.Taskboard;

import data.android.apptcc.TicketsData;

import model.android.apptcc.Ticket;

/**
 * Shows one ticket, looked up by the int id passed in the starting Intent.
 */
public class TelaDetalhesTicket extends Activity
{
    // Key String of ticket that will come from Intent Extra
    final static String ARG_ID_TICKET = "arg_id_ticket";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_detalhes_ticket);
        // Retrive arguments from parent Activity
        Bundle extras = getIntent().getExtras();
        // Retrive data from database
        TicketsData tickets = new TicketsData(this);
        // This screen must be started with extras, because getExtras returns null without them. A
        // missing id key reads as 0.
        Ticket details = tickets.getTicketData(extras.getInt(ARG_ID_TICKET));
        // Inserting a TextView and setting the content of the label
        TextView title = (TextView)findViewById(R.id.label_ticket_title);
        title.setText("TÍTULO: " + details.getTitulo());
        // Inserting a TextView and setting the content of the label
        TextView effort = (TextView)findViewById(R.id.label_ticket_effort);
        effort.setText("ESFORÇO: " + Integer.toString(details.getEsforco()));
        // Inserting a TextView and setting the content of the label
        TextView status = (TextView)findViewById(R.id.label_ticket_status);
        Taskboard.StatusTickets statusTicket = details.getStatus();
        // A switch on a null enum throws NullPointerException, so getStatus must return a value
        // here.
        switch(statusTicket)
        {
            case TODO:
                status.setText("STATUS: To Do");
                break;
            case DOING:
                status.setText("STATUS: Doing");
                break;
            case DONE:
                status.setText("STATUS: Done");
                break;
            default:
                status.setText("STATUS: ");
                break;
        }
        // Inserting a TextView and setting the content of the label
        TextView desc = (TextView)findViewById(R.id.label_ticket_description);
        desc.setText("DESCRIÇÃO: " + details.getDescricao());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tela_detalhes_ticket, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }
}
