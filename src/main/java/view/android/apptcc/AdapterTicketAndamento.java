package view.android.apptcc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.apptcc.R;

import java.util.List;

import model.android.apptcc.Ticket;

/**
 * Renders one flat list: tickets flagged categoria become section headers, and the rest become
 * title and description rows.
 */
public class AdapterTicketAndamento extends ArrayAdapter {

	private Context context;
	private LayoutInflater vi;
	private List<Ticket> items;
	
	public AdapterTicketAndamento(Context context, List<Ticket> lista) {
		super(context, 0, lista);
		this.context = context;
		items = lista; 
		// Cache do LayoutInflater para posterior reutilizacao
		vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// For every non-null ticket, convertView is replaced by a fresh inflation, so a recycled
		// row of the other layout is never reused.
		View v = convertView;
		
		Ticket t = items.get(position);
		// A null item returns convertView unchanged, which may itself be null.
		if (t != null){
			// verifica se o ticket eh categoria, se sim mostra categoria
			if (t.isCategoria()){
				v = vi.inflate(R.layout.adapter_list_ticket_categoria, null);
				// Header rows get no click or long-click behaviour of their own.
				v.setOnClickListener(null);
				v.setOnLongClickListener(null);
				v.setLongClickable(false);
				
				TextView sectionView = (TextView) v.findViewById(R.id.list_item_categoria);
				sectionView.setText(t.getTitulo());
			}else{
				// infla a view desenhada para cada ticket
				v = vi.inflate(R.layout.adapter_list_ticket_item, null);
				TextView title = (TextView) v.findViewById(R.id.list_item_titulo);
				TextView subtitle = (TextView) v.findViewById(R.id.list_item_descricao);
	
				// Preenche o titulo do ticket
				if (title != null){
					title.setText(t.getTitulo());
				}
				// Preenche a descricao do ticket
				if (subtitle != null){
					subtitle.setText(t.getDescricao());
				}
			}
		}
		return v;
	}

}
