/*
 * Taskboard screen. onCreate runs the TinyPM taskboard sync, then queues one transaction that adds
 * three list fragments: the taskboard stories, every ticket, and the tickets grouped by status.
 * Since all three read stored data, the sync has to come before the transaction.
 */
package view.android.apptcc;

import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;

import com.example.apptcc.R;

import communication.android.apptcc.TinyPM;

/**
 * Syncs the taskboard, then shows its stories, all its tickets and the tickets by status.
 */
public class TelaTaskboard extends FragmentActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_taskboard);
        // The sync runs on the main thread, as the fragments do
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        // This call returns before the fragments exist, so their first load already sees this
        // sync's result.
        TinyPM.getInstance(this).requestTaskboardData(this);
        // Restored fragments come back by themselves
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_estorias, FragmentoEstorias.newInstance(FragmentoEstorias.ESTORIAS_TASKBOARD))
                    .add(R.id.container_tickets, new FragmentoTickets())
                    .add(R.id.container_andamento, new FragmentoAndamentoTaskboard())
                    .commit();
        }
    }
}
