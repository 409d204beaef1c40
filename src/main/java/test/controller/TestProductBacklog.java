/*
 * Runs JUnit tests on ProductBacklog with a null context: every backlog story must be exactly of
 * class Story, and looking up id 5 must return a story with id 5.
 */
package test.controller;

import controller.android.apptcc.ProductBacklog;

import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

import model.android.apptcc.Story;

public class TestProductBacklog extends TestCase {

	private ProductBacklog productBacklog = new ProductBacklog();
	
	public void testGetStories() {
		boolean result = true;
		List<Story> stories = productBacklog.getStories(null);
		Story s;
		for (Iterator i = stories.iterator(); i.hasNext();) {
			s = (Story) i.next();
			// Any subclass of Story fails this check, and an empty list makes the test pass.
			if (!s.getClass().equals(new Story().getClass())) result = false;
		}
		assertTrue(result);
	}
	
	public void testGetStoryDetails() {
		assertEquals(productBacklog.getStoryDetails(5).getId(), 5);
	}
	
	
}
