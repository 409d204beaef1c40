/*
 * Shows the current iteration's title, start date, end date and goal as labelled text on screen.
 * The iteration comes from CurrentIteration using the container's context. When none is returned,
 * the layout is shown without filling in any label.
 */
package view.android.apptcc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.apptcc.R;

import controller.android.apptcc.CurrentIteration;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import model.android.apptcc.Iteration;

public class FragmentoDetalhesIteracao extends Fragment {

	/**
	 * Silences the lint warning about SimpleDateFormat using the device's default locale.
	 */
	@SuppressLint("SimpleDateFormat")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Lifts StrictMode checks for this thread so loading the iteration during view creation is
		// not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		CurrentIteration currentIteration = new CurrentIteration();	
		Iteration it = currentIteration.getIterationDetails(container.getContext());

		View view = inflater.inflate(R.layout.fragmento_detalhes_iteracao, container, false);
		// With no iteration stored yet, the labels stay empty.
		if (it == null) return view;
		
		// Numeric pattern: two-digit day, two-digit month and four-digit year, separated by
		// slashes and formatted in the default time zone.
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		
		TextView titulo = (TextView) view.findViewById(R.id.label_titulo_iteracao);
		// Each label is prefixed with a fixed caption and filled in from the loaded iteration.
		titulo.setText("TÍTULO: " + it.getTitulo());
		TextView inicio = (TextView) view.findViewById(R.id.label_inicio_iteracao);
		inicio.setText("DATA INÍCIO: " + df.format(it.getDataInicio()));
		TextView fim = (TextView) view.findViewById(R.id.label_fim_iteracao);
		fim.setText("DATA FIM: " + df.format(it.getDataFim()));
		TextView objetivo = (TextView) view.findViewById(R.id.label_objetivo_iteracao);
		objetivo.setText("OBJETIVO: " + it.getObjetivo());
			
		return view;
	}

}
