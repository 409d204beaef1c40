/*
 * Checks the iterationID 0 rule straight on the stories table, with no server or sync involved.
 */
package data.android.apptcc;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import view.android.apptcc.TelasDetalhesTest;

@RunWith(RobolectricTestRunner.class)
public class StoriesDataTest
{
    @Test
    public void estoriaSemIteracaoSoNoProductBacklog()
    {
        StoriesData stories = new StoriesData(RuntimeEnvironment.getApplication());
        // Story 1 is in iteration 5, and story 2 has iteration 0.
        stories.insert(TelasDetalhesTest.estoria(1, "Login", "Entrar", "Ana", 5));
        stories.insert(TelasDetalhesTest.estoria(2, "Relatório", "PDF", "Bruno", 0));

        assertEquals(2, stories.getProductBacklogStories().size());
        assertEquals(1, stories.getCurrentIterationStories().size());
        // Only story 1 passes the iterationID <> 0 filter.
        assertEquals(1, stories.getCurrentIterationStories().get(0).getId());
    }
}
