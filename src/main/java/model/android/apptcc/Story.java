/*
 * Plain holder for one story's id, title, description and requester, filled from a stories row;
 * with no setters, values are fixed once built.
 */
package model.android.apptcc;

public class Story {
	private int id;
	private String titulo;
	private String descricao;
	private String solicitador;

	public Story() {
	}

	public Story(int id, String titulo, String descricao, String solicitador){
		this.id = id;
		this.titulo = titulo;
		this.descricao = descricao;
		this.solicitador = solicitador;
	}

	public int getId() {
		return id;
	}

	public String getTitulo() {
		return titulo;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getSolicitador() {
		return solicitador;
	}

}
