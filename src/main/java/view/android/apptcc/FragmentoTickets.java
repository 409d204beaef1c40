package view.android.apptcc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import controller.android.apptcc.Taskboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.android.apptcc.Ticket;

public class FragmentoTickets extends ListFragment
{
    // List of tickets for this Fragment
    private List<Ticket> tickets;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Method to get access to the tickets
        Taskboard taskboard = new Taskboard();
        tickets = taskboard.getTickets(container.getContext(), Taskboard.StatusTickets.TODOS);
        // Mapping datas from tickets in HashMaps for represetation in ArrayList structure
        ArrayList<HashMap<String, String>> arrTickets = new ArrayList<HashMap<String, String>>();
        // Row order follows the list, so a clicked position indexes straight into tickets.
        for(Ticket ticket : tickets)
        {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("titulo", ticket.getTitulo());
            item.put("descricao", ticket.getDescricao());
            arrTickets.add(item);
        }
        // Setting Adapter
        String[] from = {"titulo", "descricao"};
        int[] to = {android.R.id.text1, android.R.id.text2};

        // By array position, "titulo" goes to text1 and "descricao" goes to text2.
        setListAdapter(new SimpleAdapter(inflater.getContext(), arrTickets,
                android.R.layout.two_line_list_item, from, to));
        // Default list view from the superclass
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // Start a new Activity for each Ticket of this Fragment
        Intent it = new Intent("TELA_DETALHES_TICKET");
        // Sending data throughout Intent Extra
        it.putExtra(TelaDetalhesTicket.ARG_ID_TICKET, tickets.get(position).getId());
        startActivity(it);
    }
}
