/*
 * Holds one iteration's title, goal and start and end dates, converting the date text into Date
 * objects with a single dd/MM/yyyy formatter.
 */
package model.android.apptcc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The dates arrive as the dd/MM/yyyy text that IterationData stores; one that fails to parse
 * stays null.
 */
public class Iteration {
	private int id;
	private String titulo;
	private Date dataInicio;
	private Date dataFim;
	private String objetivo;

	public Iteration() {
	}

	public Iteration(int id, String titulo, String dataInicio, String dataFim, String objetivo){
		SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
		this.id = id;
		this.titulo = titulo;
		this.objetivo = objetivo;
		try {
			this.dataInicio = fmt.parse(dataInicio);
			// This parse is skipped when the start date fails, so a bad start leaves both dates
			// null, while a bad end keeps the start.
			this.dataFim = fmt.parse(dataFim);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	public String getTitulo() {
		return titulo;
	}

	public Date getDataInicio() {
		return dataInicio;
	}

	public Date getDataFim() {
		return dataFim;
	}

	public String getObjetivo() {
		return objetivo;
	}

}
