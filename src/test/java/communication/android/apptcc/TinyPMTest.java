/*
 * Robolectric tests of the TinyPM client. A story with iterationId null is stored with iteration
 * 0. Stored stories survive an HTML reply, a 404 and an unusable URL. An iteration whose start
 * date is not an ISO timestamp is not stored, though its stories are.
 */
package communication.android.apptcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static view.android.apptcc.TelasSincronizadasTest.estoria;

import android.content.Context;

import controller.android.apptcc.CurrentIteration;

import data.android.apptcc.StoriesData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import view.android.apptcc.ServidorTeste;

@RunWith(RobolectricTestRunner.class)
public class TinyPMTest
{
    @Rule
    public ServidorTeste servidor = new ServidorTeste();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void estoriaSemIteracaoGuardadaComZero()
    {
        // estoria returns a single object, so it is wrapped in [ ] to form the list reply.
        servidor.respostas.put("product/backlog", "[" + estoria(20, "Busca", "null") + "]");
        servidor.configurar();

        // No URL is set on TinyPM before this call, so it reaches the server only through the URL
        // configurar saved.
        TinyPM.getInstance(context).requestProductBacklogData(context);

        StoriesData stories = new StoriesData(context);
        assertEquals(1, stories.getProductBacklogStories().size());
        assertEquals(0, stories.getCurrentIterationStories().size());
    }

    @Test
    public void respostaRuimMantemOsDados()
    {
        servidor.respostas.put("product/backlog", "[" + estoria(20, "Busca", "1") + "]");
        servidor.configurar();
        TinyPM.getInstance(context).requestProductBacklogData(context);

        // Status 200 with a body that is not JSON.
        servidor.respostas.put("product/backlog", "<html>erro</html>");
        TinyPM.getInstance(context).requestProductBacklogData(context);
        // With no entry left, the server answers 404.
        servidor.respostas.remove("product/backlog");
        TinyPM.getInstance(context).requestProductBacklogData(context);
        TinyPM.getInstance(context).setTinypmURL("sem esquema/");
        TinyPM.getInstance(context).requestProductBacklogData(context);

        // Only the first, valid reply's story remains after the three failing syncs.
        assertEquals("Busca", new StoriesData(context).getProductBacklogStories().get(0).getTitulo());
    }

    @Test
    public void dataInvalidaNaoGuardaAIteracao()
    {
        // The same iteration as TelasSincronizadasTest.ITERACAO, but with a dd/MM/yyyy start
        // instead of an ISO timestamp.
        servidor.respostas.put("iteration/current", "{\"id\":1,\"name\":\"S\",\"startDate\":\"05/01/2026\","
                + "\"duration\":14,\"goal\":\"M\"}");
        servidor.respostas.put("iteration/backlog", "[" + estoria(10, "Login", "1") + "]");
        servidor.configurar();

        TinyPM.getInstance(context).requestIterationData(context);

        assertNull(new CurrentIteration().getIterationDetails(context));
        // The iteration backlog is still stored even though the iteration itself was dropped.
        assertEquals("Login", new StoriesData(context).getCurrentIterationStories().get(0).getTitulo());
    }
}
