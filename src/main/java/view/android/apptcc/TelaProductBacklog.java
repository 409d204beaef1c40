/*
 * Product backlog screen. onCreate loosens the thread policy and adds one story list fragment in
 * its product-backlog mode. Unlike the iteration and taskboard screens it starts no sync itself,
 * leaving that to the fragment's own data path.
 */
package view.android.apptcc;

import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;

import com.example.apptcc.R;

/**
 * Lists the product backlog; ProductBacklog.getStories syncs it first.
 */
public class TelaProductBacklog extends FragmentActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_product_backlog);
        // The sync runs on the main thread, as the fragments do
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        // Restored fragments come back by themselves
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_estorias, FragmentoEstorias.newInstance(FragmentoEstorias.ESTORIAS_PRODUCT_BACKLOG))
                    .commit();
        }
    }
}
