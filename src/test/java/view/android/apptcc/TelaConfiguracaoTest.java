/*
 * Checks the settings screen: it shows the default URL, and its save button writes the typed URL
 * to ConfData.
 */
package view.android.apptcc;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.example.apptcc.R;

import data.android.apptcc.ConfData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TelaConfiguracaoTest
{
    @Test
    public void mostraUrlPadraoESalvaUrlDigitada()
    {
        TelaConfiguracao tela = Robolectric.setupActivity(TelaConfiguracao.class);
        EditText url = (EditText) tela.findViewById(R.id.edit_url_conf);
        assertEquals("http://10.0.2.2:3000/", url.getText().toString());

        url.setText("http://127.0.0.1:4000/");
        tela.findViewById(R.id.button_save_conf).performClick();
        // The value is read through a new ConfData, so it must have been persisted, not just held
        // by the screen.
        assertEquals("http://127.0.0.1:4000/", new ConfData(tela).getURL());
    }
}
