/*
 * End-to-end screen tests. ServidorTeste is filled with TinyPM-shaped JSON and configurar points
 * the app at it. Each screen is then started and its labels, list rows and chart URL are read
 * back. The helpers build story and ticket JSON and pull titles out of whatever list fragment sits
 * in a container.
 */
package view.android.apptcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static view.android.apptcc.TelasDetalhesTest.texto;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.apptcc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.android.apptcc.Ticket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TelasSincronizadasTest
{
    @Rule
    public ServidorTeste servidor = new ServidorTeste();

    // A second back end, for the URL changed on TelaConfiguracao
    @Rule
    public ServidorTeste novo = new ServidorTeste();

    /**
     * The start is 2026-01-05 and the duration 14 days, so the expected end is 19/01/2026. Noon
     * UTC keeps both days steady across nearby time zones.
     */
    static final String ITERACAO = "{\"id\":1,\"name\":\"Sprint 1\",\"startDate\":\"2026-01-05T12:00:00Z\","
            + "\"duration\":14,\"goal\":\"Entregar login\"}";

    /**
     * Returns a single object, which callers wrap in [ ]. iteracao is pasted in raw, so "null"
     * gives JSON null.
     */
    public static String estoria(int id, String nome, String iteracao)
    {
        return "{\"id\":" + id + ",\"name\":\"" + nome + "\",\"description\":\"Sobre " + nome
                + "\",\"createdBy\":\"Ana\",\"iterationId\":" + iteracao + "}";
    }

    /**
     * estado becomes progressStateId. The taskboard test shows 1 listed under TO DO, 2 under DOING
     * and 3 under DONE.
     */
    static String ticket(int id, String nome, int esforco, int estado)
    {
        return "{\"id\":" + id + ",\"name\":\"" + nome + "\",\"description\":\"Faz " + nome
                + "\",\"estimatedEffort\":" + esforco + ",\"progressStateId\":" + estado + "}";
    }

    /**
     * The cast throws if the container holds anything but a ListFragment.
     */
    static ListView lista(FragmentActivity tela, int container)
    {
        return ((ListFragment) tela.getSupportFragmentManager().findFragmentById(container)).getListView();
    }

    // The first line of each row
    static List<String> titulos(ListView lista)
    {
        List<String> titulos = new ArrayList<>();
        ListAdapter adapter = lista.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++)
        {
            Object item = adapter.getItem(i);
            // Ticket lists hold Ticket objects, while story and status lists hold maps with a
            // "titulo" key. Any other item type throws ClassCastException.
            titulos.add(item instanceof Ticket ? ((Ticket) item).getTitulo() : ((Map<?, ?>) item).get("titulo").toString());
        }
        return titulos;
    }

    static Intent tocar(FragmentActivity tela, ListView lista, int posicao)
    {
        // posicao is passed as both position and row id. The result is the intent the click
        // started, or null if there was none.
        lista.performItemClick(lista.getChildAt(posicao), posicao, posicao);
        return shadowOf(tela).getNextStartedActivity();
    }

    static String grafico(TelaIteracaoAtual tela)
    {
        // Gives the last URL loaded into the burndown WebView, or null if none was loaded.
        return shadowOf((WebView) tela.findViewById(R.id.wvGrafico)).getLastLoadedUrl();
    }

    @Test
    public void iteracaoAtualMostraDetalhesEstoriasEBurndown()
    {
        servidor.respostas.put("iteration/current", ITERACAO);
        servidor.respostas.put("iteration/backlog", "[" + estoria(10, "Login", "1") + "]");
        // Outra must not show up: the iteration sync runs after the taskboard one and replaces its
        // stories.
        servidor.respostas.put("taskboard/backlog", "[" + estoria(11, "Outra", "1") + "]");
        // Form and Teste are in state 3 with efforts 3 and 4; API is in state 1 with effort 5.
        servidor.respostas.put("taskboard/tasks", "[" + ticket(100, "Form", 3, 3) + ","
                + ticket(101, "API", 5, 1) + "," + ticket(102, "Teste", 4, 3) + "]");
        servidor.configurar();

        TelaIteracaoAtual tela = Robolectric.setupActivity(TelaIteracaoAtual.class);

        assertEquals("TÍTULO: Sprint 1", texto(tela, R.id.label_titulo_iteracao));
        assertEquals("DATA INÍCIO: 05/01/2026", texto(tela, R.id.label_inicio_iteracao));
        assertEquals("DATA FIM: 19/01/2026", texto(tela, R.id.label_fim_iteracao));
        assertEquals("OBJETIVO: Entregar login", texto(tela, R.id.label_objetivo_iteracao));
        assertEquals(List.of("Login"), titulos(lista(tela, R.id.container_estorias)));
        // The URL is passed as the failure message, so a mismatch prints it.
        assertTrue(grafico(tela), grafico(tela).contains("chd=t:11,7&chl=0|1&"));
    }

    @Test
    public void burndownSemTicketsConcluidosTemSerieVazia()
    {
        servidor.respostas.put("iteration/current", ITERACAO);
        servidor.respostas.put("iteration/backlog", "[]");
        servidor.respostas.put("taskboard/backlog", "[]");
        // The only ticket is in state 2, so no ticket is done.
        servidor.respostas.put("taskboard/tasks", "[" + ticket(101, "API", 5, 2) + "]");
        servidor.configurar();

        TelaIteracaoAtual tela = Robolectric.setupActivity(TelaIteracaoAtual.class);

        assertTrue(grafico(tela), grafico(tela).contains("chd=t:&chl=&"));
    }

    @Test
    public void iteracaoAtualSemRespostasAbreVazia()
    {
        // With no responses set, every path answers 404.
        servidor.configurar();

        TelaIteracaoAtual tela = Robolectric.setupActivity(TelaIteracaoAtual.class);

        assertEquals("", texto(tela, R.id.label_titulo_iteracao));
        // No URL is loaded into the chart when the syncs got nothing.
        assertEquals(null, grafico(tela));
    }

    @Test
    public void productBacklogListaEstoriasEAbreDetalhes()
    {
        // Story 20 has no iteration and story 21 is in iteration 1; the backlog lists both, in
        // reply order.
        servidor.respostas.put("product/backlog", "[" + estoria(20, "Busca", "null") + ","
                + estoria(21, "Cadastro", "1") + "]");
        servidor.configurar();

        TelaProductBacklog tela = Robolectric.setupActivity(TelaProductBacklog.class);
        ListView estorias = lista(tela, R.id.container_estorias);

        assertEquals(List.of("Busca", "Cadastro"), titulos(estorias));
        Intent it = tocar(tela, estorias, 1);
        assertEquals("TELA_DETALHES_ESTORIA", it.getAction());
        // The extra carries the id of the tapped row's story, 21, with -1 as the fallback if it is
        // missing.
        assertEquals(21, it.getIntExtra(TelaDetalhesEstoria.ARG_ID_ESTORIA, -1));
    }

    @Test
    public void taskboardListaEstoriasTicketsEAndamento()
    {
        servidor.respostas.put("taskboard/backlog", "[" + estoria(30, "Login", "1") + "]");
        servidor.respostas.put("taskboard/tasks", "[" + ticket(100, "Form", 3, 3) + ","
                + ticket(101, "API", 5, 1) + "," + ticket(102, "Teste", 4, 2) + "]");
        servidor.configurar();

        TelaTaskboard tela = Robolectric.setupActivity(TelaTaskboard.class);
        ListView tickets = lista(tela, R.id.container_tickets);

        assertEquals(List.of("Login"), titulos(lista(tela, R.id.container_estorias)));
        // Tickets are listed in reply order, whatever their state.
        assertEquals(List.of("Form", "API", "Teste"), titulos(tickets));
        // Status headings are interleaved with the titles of the tickets in that state, in the
        // order 1, 2, 3.
        assertEquals(List.of("TO DO", "API", "DOING", "Teste", "DONE", "Form"),
                titulos(lista(tela, R.id.container_andamento)));
        Intent it = tocar(tela, tickets, 1);
        assertEquals("TELA_DETALHES_TICKET", it.getAction());
        assertEquals(101, it.getIntExtra(TelaDetalhesTicket.ARG_ID_TICKET, -1));
    }

    @Test
    public void urlSalvaDepoisDeUmaSincronizacaoEhAPedida()
    {
        servidor.respostas.put("product/backlog", "[" + estoria(20, "Antiga", "null") + "]");
        servidor.configurar();
        // The first sync reaches servidor; novo.configurar then replaces the saved URL.
        Robolectric.setupActivity(TelaProductBacklog.class);

        novo.respostas.put("product/backlog", "[" + estoria(21, "Nova", "null") + "]");
        novo.configurar();
        TelaProductBacklog tela = Robolectric.setupActivity(TelaProductBacklog.class);

        // novo received exactly one request and servidor no second one, so the URL is read fresh
        // at each sync rather than kept from the first.
        assertEquals(List.of("product/backlog"), novo.pedidos);
        assertEquals(List.of("Nova"), titulos(lista(tela, R.id.container_estorias)));
        assertEquals(List.of("product/backlog"), servidor.pedidos);
    }
}
