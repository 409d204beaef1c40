/*
 * Robolectric tests of the Pronto client, whose JSON uses its own field names (sprint_key, nome,
 * meta, data_inicial, backlog_key, sprint, ticket_key, kanban_status_key). They walk an iteration
 * sync, a taskboard sync and a backlog sync, checking what each leaves in the stories and tickets
 * tables. A second test checks that failed requests keep stored data.
 */
package communication.android.apptcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import controller.android.apptcc.CurrentIteration;
import controller.android.apptcc.Taskboard;

import data.android.apptcc.StoriesData;
import data.android.apptcc.TicketsData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import view.android.apptcc.ServidorTeste;

@RunWith(RobolectricTestRunner.class)
public class ProntoTest
{
    @Rule
    public ServidorTeste servidor = new ServidorTeste();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a one-element JSON array. sprint is pasted in raw, so "7" gives a number and "null"
     * gives JSON null.
     */
    static String estoria(int id, String titulo, String sprint)
    {
        return "[{\"backlog_key\":" + id + ",\"titulo\":\"" + titulo + "\",\"descricao\":\"d\","
                + "\"solicitador\":\"Ana\",\"sprint\":" + sprint + "}]";
    }

    @Test
    public void guardaIteracaoTicketsEEstorias()
    {
        servidor.respostas.put("iteration/current", "{\"sprint_key\":7,\"nome\":\"Sprint 7\",\"meta\":\"Meta\","
                + "\"data_inicial\":\"2026-02-02T12:00:00Z\",\"data_final\":\"2026-02-13T12:00:00Z\"}");
        servidor.respostas.put("iteration/backlog", estoria(1, "A", "7"));
        servidor.respostas.put("taskboard/tickets", "[{\"ticket_key\":10,\"titulo\":\"T1\",\"descricao\":\"d\","
                + "\"kanban_status_key\":100},{\"ticket_key\":11,\"titulo\":\"T2\",\"descricao\":\"d\",\"kanban_status_key\":1}]");
        servidor.respostas.put("taskboard/backlog", estoria(3, "C", "7"));
        servidor.respostas.put("product/backlog", estoria(4, "D", "null"));
        servidor.configurar();
        Pronto pronto = Pronto.getInstance(context);
        pronto.setProntoURL(servidor.url);
        StoriesData stories = new StoriesData(context);
        TicketsData tickets = new TicketsData(context);

        pronto.requestIterationData(context);
        assertEquals("Sprint 7", new CurrentIteration().getIterationDetails(context).getTitulo());
        // getStoryData throws if story 1 was not stored, so this also checks that the iteration
        // backlog went into the table.
        assertEquals("Ana", stories.getStoryData(1).getSolicitador());

        pronto.requestTaskboardData(context);
        assertEquals("T1", tickets.getTickets(Taskboard.StatusTickets.DONE).get(0).getTitulo());
        assertEquals("T2", tickets.getTickets(Taskboard.StatusTickets.TODO).get(0).getTitulo());
        // C from taskboard/backlog has replaced A from the iteration sync.
        assertEquals("C", stories.getCurrentIterationStories().get(0).getTitulo());

        pronto.requestProductBacklogData(context);
        assertEquals("D", stories.getProductBacklogStories().get(0).getTitulo());
        // D has sprint null, and the backlog sync dropped C, so no stored story belongs to an
        // iteration.
        assertEquals(0, stories.getCurrentIterationStories().size());
    }

    @Test
    public void falhasDoServidorNaoDerrubamASincronizacao()
    {
        // The non-ISO dates lead to the null iteration asserted below.
        servidor.respostas.put("iteration/current", "{\"sprint_key\":7,\"nome\":\"S\",\"meta\":\"M\","
                + "\"data_inicial\":\"02/02/2026\",\"data_final\":\"13/02/2026\"}");
        servidor.respostas.put("iteration/backlog", estoria(1, "A", "7"));
        Pronto pronto = Pronto.getInstance(context);
        pronto.setProntoURL(servidor.url);

        pronto.requestIterationData(context);
        // No taskboard path is answered, so this sync meets only 404s and must keep story A.
        pronto.requestTaskboardData(context);
        pronto.setProntoURL("sem esquema/");
        pronto.requestProductBacklogData(context);

        assertNull(new CurrentIteration().getIterationDetails(context));
        // A, stored by the iteration sync, survives the 404 taskboard sync and the unreachable
        // backlog sync.
        assertEquals("A", new StoriesData(context).getProductBacklogStories().get(0).getTitulo());
    }
}
