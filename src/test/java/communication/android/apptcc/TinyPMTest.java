package communication.android.apptcc;

import static org.junit.Assert.assertEquals;
import static view.android.apptcc.TelasSincronizadasTest.estoria;

import android.content.Context;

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
        servidor.respostas.put("product/backlog", "[" + estoria(20, "Busca", "null") + "]");
        servidor.configurar();

        TinyPM.getInstance(context).requestProductBacklogData(context);

        StoriesData stories = new StoriesData(context);
        assertEquals(1, stories.getProductBacklogStories().size());
        assertEquals(0, stories.getCurrentIterationStories().size());
    }

    @Test
    public void respostaQueNaoEhJsonMantemOsDados()
    {
        servidor.respostas.put("product/backlog", "[" + estoria(20, "Busca", "1") + "]");
        servidor.configurar();
        TinyPM.getInstance(context).requestProductBacklogData(context);

        servidor.respostas.put("product/backlog", "<html>erro</html>");
        TinyPM.getInstance(context).requestProductBacklogData(context);

        assertEquals("Busca", new StoriesData(context).getProductBacklogStories().get(0).getTitulo());
    }
}
