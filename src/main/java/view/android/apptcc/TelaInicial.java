package view.android.apptcc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.example.apptcc.R;

/**
 * Home screen. Each button opens a feature screen through an implicit Intent named only by an
 * action string.
 */
public class TelaInicial extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_inicial);
        // Inserting a Button and setting his OnClickListener
        Button botaoIteration = (Button)findViewById(R.id.btnIteration);
        // Work in an anonymous class to catch OnClick events
        botaoIteration.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Start a new Activity for each feature of this App
                Intent it = new Intent("TELA_ITERACAO_ATUAL");
                startActivity(it);
            }
        });
        // Inserting a Button and setting his OnClickListener
        Button botaoProductBacklog = (Button)findViewById(R.id.btnProduct);
        // Work in an anonymous class to catch OnClick events
        botaoProductBacklog.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Start a new Activity for each feature of this App
                Intent it = new Intent("TELA_PRODUCT_BACKLOG");
                startActivity(it);
            }
        });
        // Inserting a Button and setting his OnClickListener
        Button botaoTaskboard = (Button)findViewById(R.id.btnTaskboard);
        // Work in an anonymous class to catch OnClick events
        botaoTaskboard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Start a new Activity for each feature of this App
                Intent it = new Intent("TELA_TASKBOARD");
                startActivity(it);
            }
        });

        // Inserting a Button and setting his OnClickListener
        Button botaoConf = (Button)findViewById(R.id.btnConf);
        // Work in an anonymous class to catch OnClick events
        botaoConf.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Start a new Activity for each feature of this App
                Intent it = new Intent("TELA_CONF");
                startActivity(it);
            }
        });
    }

}
