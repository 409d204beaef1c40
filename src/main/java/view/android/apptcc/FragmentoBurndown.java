package view.android.apptcc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.apptcc.R;

import controller.android.apptcc.CurrentIteration;
import controller.android.apptcc.Taskboard;

import java.util.ArrayList;

import model.android.apptcc.Iteration;
import model.android.apptcc.Ticket;

public class FragmentoBurndown extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// calcular a diferenca de dias
		CurrentIteration currentIteration = new CurrentIteration();
		Iteration it = currentIteration.getIterationDetails(container.getContext());
		View view = inflater.inflate(R.layout.fragmento_burndown, container, false);		
		// With no iteration stored yet, no chart is loaded.
		if (it == null) return view;
		// Whole days between start and end, truncated. For example, 10.5 days of milliseconds
		// gives 10.
		long dias = (it.getDataFim().getTime() - it.getDataInicio().getTime())/1000/60/60/24;
		// Carregar tickets concluidos
		Taskboard taskboard = new Taskboard();
		ArrayList<Ticket> tickets = new ArrayList<Ticket>();		
		tickets.addAll(taskboard.getTickets(container.getContext(), Taskboard.StatusTickets.DONE));
		String chd = "";
		String chl = "";
		long restante = dias;
		
		// montar o gráfico
		if (tickets.size() > 0){
			for(int i = 0; i < tickets.size(); i++){
				// Each done ticket becomes one point: days minus the effort of the done tickets so
				// far. With 14 days and efforts 3 and 4 the points are 11 and 7; labels run 0, 1.
				restante = restante - tickets.get(i).getEsforco();
				chd = chd + Long.toString(restante) + ",";
				chl = chl + Integer.toString(i) + "|";
			}	
			// Removes the trailing separator. It is skipped for an empty list, where substring
			// with -1 would throw.
			chd = chd.substring(0, chd.length()-1);
			chl = chl.substring(0, chl.length()-1);
		}	
				
		WebView webview = (WebView) view.findViewById(R.id.wvGrafico);
				
		// The y axis and data scaling are fixed at 0 to 50 whatever the values. With no tickets,
		// chd and chl go out empty.
		String strURL = "https://chart.googleapis.com/chart?cht=lc&chxt=x,y&chs=300x300&chd=t:" + chd + "&" + 
				"chl=" + chl + "&" +
				"chxr=1,0,50&" +
				"chds=0,50&" +
				"chg=0,5,0,0&" +
				"chco=3D7930&" +
				"chm=B,C5D4B5BB,0,0,0";
			
	    webview.loadUrl(strURL);
		return view;
	}

}
