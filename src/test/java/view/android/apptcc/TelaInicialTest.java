/*
 * Clicks each button on the start screen and checks that the intent it fires carries the expected
 * action and resolves to the expected activity.
 */
package view.android.apptcc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.example.apptcc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TelaInicialTest
{
    @Test
    public void cadaBotaoAbreSuaTela()
    {
        TelaInicial tela = Robolectric.setupActivity(TelaInicial.class);
        // The three arrays are parallel: index i holds a button, its expected action and the
        // screen that action must open.
        int[] botoes = {R.id.btnIteration, R.id.btnProduct, R.id.btnTaskboard, R.id.btnConf};
        String[] acoes = {"TELA_ITERACAO_ATUAL", "TELA_PRODUCT_BACKLOG", "TELA_TASKBOARD", "TELA_CONF"};
        Class<?>[] telas = {TelaIteracaoAtual.class, TelaProductBacklog.class, TelaTaskboard.class, TelaConfiguracao.class};

        for (int i = 0; i < botoes.length; i++)
        {
            tela.findViewById(botoes[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own click started.
            Intent it = shadowOf(tela).getNextStartedActivity();
            assertEquals(acoes[i], it.getAction());
            // The intent is resolved by its action through the manifest, so this checks the intent
            // filters, not an explicit target class.
            assertEquals(telas[i].getName(), tela.getPackageManager()
                    .resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        }
    }
}
