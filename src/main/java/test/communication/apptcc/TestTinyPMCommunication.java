/*
 * Asks the TinyPM singleton for iteration data with null arguments, then checks that the current
 * iteration data equals a new empty Iteration.
 */
package test.communication.apptcc;

import communication.android.apptcc.TinyPM;

import data.android.apptcc.IterationData;

import junit.framework.TestCase;

import model.android.apptcc.Iteration;

public class TestTinyPMCommunication extends TestCase{
	
	//TinyPM Communication
	public void testRequestIteration(){
		TinyPM.getInstance(null).requestIterationData(null);		
		IterationData iteration = new IterationData(null);
		assertEquals(new Iteration(),iteration.getCurrentIterationData());
	}

}
