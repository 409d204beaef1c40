/*
 * Tests the story and ticket detail screens. Rows are written straight into the local tables, the
 * screen is started with the id extra, and the labels are read back. It also provides texto and
 * estoria for other tests.
 */
package view.android.apptcc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.example.apptcc.R;

import data.android.apptcc.StoriesData;
import data.android.apptcc.TicketsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TelasDetalhesTest
{
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Also used by TelasSincronizadasTest through a static import; it throws if the view id is not
     * a TextView.
     */
    static String texto(Activity tela, int id)
    {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    @Test
    public void detalhesDaEstoriaPedida()
    {
        StoriesData stories = new StoriesData(context);
        stories.insert(estoria(1, "Login", "Entrar no sistema", "Ana", 5));
        // Two stories are stored so the screen must pick by the id extra, not just show the first
        // row.
        stories.insert(estoria(2, "Relatório", "Gerar PDF", "Bruno", 0));

        Intent it = new Intent(context, TelaDetalhesEstoria.class).putExtra(TelaDetalhesEstoria.ARG_ID_ESTORIA, 2);
        TelaDetalhesEstoria tela = Robolectric.buildActivity(TelaDetalhesEstoria.class, it).setup().get();

        assertEquals("TÍTULO: Relatório", texto(tela, R.id.label_stroy_title));
        assertEquals("SOLICITADO POR: Bruno", texto(tela, R.id.label_stroy_owner));
        assertEquals("DESCRIÇÃO: Gerar PDF", texto(tela, R.id.label_stroy_description));
    }

    @Test
    public void detalhesDoTicketPedido()
    {
        TicketsData tickets = new TicketsData(context);
        ContentValues values = new ContentValues();
        // These keys must match the ticket table's columns; the assert below expects status 1 to
        // appear as "Doing".
        values.put("id", 7);
        values.put("title", "Tela de login");
        values.put("description", "Campos e botão");
        values.put("effort", 8);
        values.put("status", 1);
        tickets.insert(values);

        Intent it = new Intent(context, TelaDetalhesTicket.class).putExtra(TelaDetalhesTicket.ARG_ID_TICKET, 7);
        TelaDetalhesTicket tela = Robolectric.buildActivity(TelaDetalhesTicket.class, it).setup().get();

        assertEquals("TÍTULO: Tela de login", texto(tela, R.id.label_ticket_title));
        assertEquals("ESFORÇO: 8", texto(tela, R.id.label_ticket_effort));
        assertEquals("STATUS: Doing", texto(tela, R.id.label_ticket_status));
        assertEquals("DESCRIÇÃO: Campos e botão", texto(tela, R.id.label_ticket_description));
    }

    /**
     * Key names match StoriesData.CREATE, and StoriesDataTest uses this too.
     */
    public static ContentValues estoria(int id, String title, String description, String owner, int iterationID)
    {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("title", title);
        values.put("description", description);
        values.put("owner", owner);
        values.put("iterationID", iterationID);
        return values;
    }
}
