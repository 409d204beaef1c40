/*
 * Holds one taskboard ticket: id, title, description, effort, a status from
 * Taskboard.StatusTickets, and a flag that marks the entry as a category header rather than a real
 * ticket. Each field is read and written through a plain getter and setter, with no validation.
 */
package model.android.apptcc;

import controller.android.apptcc.Taskboard;

public class Ticket {
	private int id;
	private String titulo;
	private String descricao;
	private int esforco;
	/**
	 * Stays null until setStatus is called, because neither constructor assigns it.
	 */
	private Taskboard.StatusTickets status;
	private boolean categoria;

	public Ticket() {
	}

	public Ticket(int id, String titulo, String descricao, int esforco){
		this.id = id;
		this.titulo = titulo;
		this.descricao = descricao;
		this.esforco = esforco;
		// A ticket built this way is a real ticket; callers set the flag to true afterwards to
		// turn it into a header.
		this.categoria = false;
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public int getEsforco() {
		return esforco;
	}

	public void setEsforco(int esforco) {
		this.esforco = esforco;
	}	

	public boolean isCategoria() {
		return categoria;
	}

	public void setCategoria(boolean categoria) {
		this.categoria = categoria;
	}

	public Taskboard.StatusTickets getStatus() {
		return status;
	}

	public void setStatus(Taskboard.StatusTickets status) {
		this.status = status;
	}
	
}
