package view.android.apptcc;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.apptcc.R;

import communication.android.apptcc.TinyPM;

import data.android.apptcc.ConfData;

public class TelaConfiguracao extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuracao);
        // Retrive Basic data from DB
        ConfData confURL = new ConfData(this);
        // Setting the content of the TextView
        TextView text = (TextView)findViewById(R.id.edit_url_conf);
        // The same view is read back as an EditText on save, so the layout widget with this id
        // must be an EditText.
        text.setText(confURL.getURL());
        // Inserting a Button and setting his OnClickListener
        Button botaoSalvar = (Button)findViewById(R.id.button_save_conf);
        // Work in an anonymous class to catch OnClick events
        botaoSalvar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Getting Content of the TextView
                EditText editURL = (EditText)findViewById(R.id.edit_url_conf);
                // Storing the new URL
                ContentValues values = new ContentValues();
                // "url" is the key handed to ConfData.insert.
                values.put("url", editURL.getText().toString());
                // Managing Configuration's data at SQLite
                ConfData conf = new ConfData(v.getContext());
                // Stored configuration is cleared before the new URL is inserted. If the two calls
                // were swapped, the delete would run after the insert.
                conf.deleteAll();
                conf.insert(values);
                // The sync keeps the URL it read first, so it gets the new one too
                TinyPM.getInstance(v.getContext()).setTinypmURL(editURL.getText().toString());
            }
        });
    }
}
