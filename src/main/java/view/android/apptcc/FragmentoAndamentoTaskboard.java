package view.android.apptcc;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import controller.android.apptcc.Taskboard;

import java.util.ArrayList;
import java.util.List;

import model.android.apptcc.Ticket;

public class FragmentoAndamentoTaskboard extends ListFragment {
	private List<Ticket> tickets;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Lifts every StrictMode check for the calling thread, so the Taskboard loads below are
		// not flagged even though they run during view creation.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		Taskboard taskboard = new Taskboard();
		// Carregar tickets em andamento
		tickets = new ArrayList<Ticket>();
		// Categoria TO DO
		tickets.add(new Ticket(0, "", "", 0)); // so para identificar uma categoria
		// A header row has id 0 and empty text; the category flag makes the adapter draw its title
		// as a section label.
		tickets.get(tickets.size() - 1).setTitulo("TO DO");
		tickets.get(tickets.size() - 1).setCategoria(true);
		tickets.addAll(taskboard.getTickets(container.getContext(), Taskboard.StatusTickets.TODO));
		tickets.add(new Ticket(0, "", "", 0));
		tickets.get(tickets.size() - 1).setTitulo("DOING");
		tickets.get(tickets.size() - 1).setCategoria(true);
		tickets.addAll(taskboard.getTickets(container.getContext(), Taskboard.StatusTickets.DOING));
		tickets.add(new Ticket(0, "", "", 0));
		tickets.get(tickets.size() - 1).setTitulo("DONE");
		tickets.get(tickets.size() - 1).setCategoria(true);
		tickets.addAll(taskboard.getTickets(container.getContext(), Taskboard.StatusTickets.DONE));
		// Usar o adaptador pra mostrar os tickets
		AdapterTicketAndamento adapter = new AdapterTicketAndamento(container.getContext(), tickets);		
		this.setListAdapter(adapter);
		// The adapter is set before the default list view is returned, so the rows show once the
		// view is attached.
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id){
		Intent it = new Intent("TELA_DETALHES_TICKET");
		// Mandar o id do ticket que desejamos ver os detalhes
    	it.putExtra(TelaDetalhesTicket.ARG_ID_TICKET, tickets.get(position).getId());		
		startActivity(it);
	}
}
