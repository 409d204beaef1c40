package view.android.apptcc;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import com.example.apptcc.R;

import data.android.apptcc.StoriesData;

import model.android.apptcc.Story;

/**
 * Shows one story, looked up by the id passed in the starting Intent.
 */
public class TelaDetalhesEstoria extends Activity
{
    // Key String of stories that will come from Intent Extra
    final static String ARG_ID_ESTORIA = "arg_id_estoria";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_detalhes_estoria);
        // Retrive arguments from parent Activity
        Bundle extras = getIntent().getExtras();
        // Retrive data from database
        StoriesData stories = new StoriesData(this);
        // This screen must be started with extras, because getExtras returns null without them. A
        // missing id key reads as 0.
        Story details = stories.getStoryData(extras.getInt(ARG_ID_ESTORIA));
        // Inserting a TextView and setting the content of the label
        TextView title = (TextView)findViewById(R.id.label_stroy_title);
        // Each label is a fixed caption followed by the field value.
        title.setText("TÍTULO: " + details.getTitulo());
        // Inserting a TextView and setting the content of the label
        TextView owner = (TextView)findViewById(R.id.label_stroy_owner);
        owner.setText("SOLICITADO POR: " + details.getSolicitador());
        // Inserting a TextView and setting the content of the label
        TextView desc = (TextView)findViewById(R.id.label_stroy_description);
        desc.setText("DESCRIÇÃO: " + details.getDescricao());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tela_detalhes_estoria, menu);
        return true;
    }
}
