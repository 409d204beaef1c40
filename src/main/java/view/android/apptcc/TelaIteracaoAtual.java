/*
 * Screen for the current iteration, built in onCreate. Two TinyPM syncs run and return before
 * anything is shown, and only then is a transaction queued that adds the details, the story list
 * and the burndown into their containers. The fragments read what those syncs stored, so the
 * request calls must stay ahead of the transaction.
 */
package view.android.apptcc;

import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;

import com.example.apptcc.R;

import communication.android.apptcc.TinyPM;

/**
 * Syncs the taskboard and then the current iteration, so the stories left stored are the
 * iteration's and the burndown has the done tickets, then shows them.
 */
public class TelaIteracaoAtual extends FragmentActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_iteracao_atual);
        // The sync runs on the main thread, as the fragments do
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        // Swapping these two calls would leave the taskboard's stories listed; the screen test
        // expects only the iteration's story.
        TinyPM.getInstance(this).requestTaskboardData(this);
        TinyPM.getInstance(this).requestIterationData(this);
        // Restored fragments come back by themselves
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_detalhes_iteracao, new FragmentoDetalhesIteracao())
                    .add(R.id.container_estorias, FragmentoEstorias.newInstance(FragmentoEstorias.ESTORIAS_ITERACAO_ATUAL))
                    .add(R.id.container_burndown, new FragmentoBurndown())
                    .commit();
        }
    }
}
