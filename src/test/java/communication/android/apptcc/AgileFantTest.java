/*
 * Robolectric tests of the AgileFant client against a local ServidorTeste. One checks that an
 * iteration sync stores the iteration and its stories, and that a later product backlog sync
 * replaces the stored stories. The other checks that unanswered or unreachable requests leave
 * earlier data in place.
 */
package communication.android.apptcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import controller.android.apptcc.CurrentIteration;

import data.android.apptcc.StoriesData;

import java.text.SimpleDateFormat;

import model.android.apptcc.Iteration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import view.android.apptcc.ServidorTeste;

@RunWith(RobolectricTestRunner.class)
public class AgileFantTest
{
    @Rule
    public ServidorTeste servidor = new ServidorTeste();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void guardaIteracaoEEstorias()
    {
        // Noon UTC keeps the calendar day the same in every zone from UTC-11 to UTC+11 when the
        // dates are later formatted in the local zone.
        servidor.respostas.put("iteration/current", "{\"id\":5,\"name\":\"Sprint 5\",\"description\":\"Meta\","
                + "\"startDate\":\"2026-02-02T12:00:00Z\",\"endDate\":\"2026-02-13T12:00:00Z\"}");
        servidor.respostas.put("iteration/backlog", "[{\"id\":1,\"name\":\"A\",\"description\":\"a\",\"iteration_id\":5}]");
        // A story with iteration_id null must end up with iterationID 0, as the assert below needs
        // no current iteration stories after this sync.
        servidor.respostas.put("product/backlog", "[{\"id\":2,\"name\":\"B\",\"description\":\"b\",\"iteration_id\":null}]");
        servidor.configurar();
        AgileFant agilefant = AgileFant.getInstance(context);
        agilefant.setAgilefantURL(servidor.url);
        StoriesData stories = new StoriesData(context);

        agilefant.requestIterationData(context);
        Iteration it = new CurrentIteration().getIterationDetails(context);
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        // Title, both dates as dd/MM/yyyy and the goal, joined with spaces, are compared in one
        // string so a failure shows all four.
        assertEquals("Sprint 5 02/02/2026 13/02/2026 Meta", it.getTitulo() + " " + df.format(it.getDataInicio())
                + " " + df.format(it.getDataFim()) + " " + it.getObjetivo());
        assertEquals("A", stories.getCurrentIterationStories().get(0).getTitulo());

        agilefant.requestProductBacklogData(context);
        // A count of 1, not 2, shows the backlog sync replaced story A rather than adding to it.
        assertEquals(1, stories.getProductBacklogStories().size());
        assertEquals("B", stories.getProductBacklogStories().get(0).getTitulo());
        assertEquals(0, stories.getCurrentIterationStories().size());
    }

    @Test
    public void falhasDoServidorNaoDerrubamASincronizacao()
    {
        // The dates here are already dd/MM/yyyy instead of ISO timestamps, and the assert below
        // expects no iteration stored.
        servidor.respostas.put("iteration/current", "{\"id\":5,\"name\":\"S\",\"description\":\"M\","
                + "\"startDate\":\"02/02/2026\",\"endDate\":\"13/02/2026\"}");
        servidor.respostas.put("iteration/backlog", "[{\"id\":1,\"name\":\"A\",\"description\":\"a\",\"iteration_id\":5}]");
        AgileFant agilefant = AgileFant.getInstance(context);
        agilefant.setAgilefantURL(servidor.url);

        agilefant.requestIterationData(context);
        // product/backlog has no entry, so the server answers 404.
        agilefant.requestProductBacklogData(context);
        // A URL with no scheme cannot be opened, so this request fails before reaching any server.
        agilefant.setAgilefantURL("sem esquema/");
        agilefant.requestProductBacklogData(context);

        assertNull(new CurrentIteration().getIterationDetails(context));
        // Story A from the first sync outlasts both failed backlog requests.
        assertEquals("A", new StoriesData(context).getProductBacklogStories().get(0).getTitulo());
    }
}
