/*
 * Runs JUnit tests on Taskboard with a null context. Ticket and story lists must hold only objects
 * of exactly class Ticket or Story, and looking up ticket 5 must return id 5. Each search test
 * repeats the steps of the matching get test.
 */
package test.controller;

import controller.android.apptcc.Taskboard;

import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

import model.android.apptcc.Story;
import model.android.apptcc.Ticket;

public class TestTaskboard extends TestCase {

	private Taskboard taskboard = new Taskboard();
	
	public void testGetTickets() {
		boolean result = true;
		List<Ticket> tickets = taskboard.getTickets(null,Taskboard.StatusTickets.TODOS);
		Ticket s;
		for (Iterator i = tickets.iterator(); i.hasNext();) {
			s = (Ticket) i.next();
			// An empty ticket list passes, since the loop never runs.
			if (!s.getClass().equals(new Ticket().getClass())) result = false;
		}
		assertTrue(result);
	}
	
	public void testSearchTicket() {
		boolean result = true;
		List<Ticket> tickets = taskboard.getTickets(null,Taskboard.StatusTickets.TODOS);
		Ticket s;
		for (Iterator i = tickets.iterator(); i.hasNext();) {
			s = (Ticket) i.next();
			if (!s.getClass().equals(new Ticket().getClass())) result = false;
		}
		assertTrue(result);
	}
	
	public void testGetTicketDetails() {
		// The id passed in must come back on the returned ticket.
		assertEquals(taskboard.getTicketDetails(5).getId(), 5);
	}
	
	public void testGetStories() {
		boolean result = true;
		List<Story> stories = taskboard.getStories(null);
		Story s;
		for (Iterator i = stories.iterator(); i.hasNext();) {
			s = (Story) i.next();
			if (!s.getClass().equals(new Story().getClass())) result = false;
		}
		assertTrue(result);
	}
	
	public void testSearchStories() {
		boolean result = true;
		List<Story> stories = taskboard.getStories(null);
		Story s;
		for (Iterator i = stories.iterator(); i.hasNext();) {
			s = (Story) i.next();
			if (!s.getClass().equals(new Story().getClass())) result = false;
		}
		assertTrue(result);
	}
	
}
