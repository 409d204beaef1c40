/*
 * Runs JUnit tests on CurrentIteration with a null context, checking what its story list and its
 * story lookup by id return.
 */
package test.controller;

import controller.android.apptcc.CurrentIteration;

import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

import model.android.apptcc.Story;

public class TestCurrentIteration extends TestCase {

	private CurrentIteration currentIteration = new CurrentIteration();
	
	public void testGetStories() {
		boolean result = true;
		List<Story> stories = currentIteration.getStories(null);
		Story s;
		for (Iterator i = stories.iterator(); i.hasNext();) {
			s = (Story) i.next();
			// Exact class comparison, so a Story subclass fails the test, while an empty list
			// passes without any check.
			if (!s.getClass().equals(new Story().getClass())) result = false;
		}
		assertTrue(result);
	}
	
	public void testGetStoryDetails() {
		// Passes only if the story looked up by id 5 reports id 5.
		assertEquals(currentIteration.getStoryDetails(5).getId(), 5);
	}
	
	public void testGetIterationDetails() {
		assertTrue(currentIteration.getIterationDetails(null).getClass().equals(new CurrentIteration().getClass()));
	}	
	
}
