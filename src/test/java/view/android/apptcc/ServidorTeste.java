/*
 * JUnit rule that starts a fresh HttpServer before each test and stops it after, exposing its base
 * URL in url. Tests fill respostas keyed by path without the leading slash, call configurar to
 * point the app at the server, and may read pedidos afterwards to see which paths were asked, in
 * order.
 */
package view.android.apptcc;

import android.widget.EditText;

import com.example.apptcc.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

/**
 * A back end on 127.0.0.1 for one test: answers each path with the body put in respostas (404
 * when none) and records the paths asked.
 */
public class ServidorTeste extends ExternalResource
{
    public final Map<String, String> respostas = new HashMap<>();
    public final List<String> pedidos = new ArrayList<>();
    public String url;
    private HttpServer server;

    @Override
    protected void before() throws Exception
    {
        // Port 0 lets the system pick a free port, which is read back into url below; a backlog of
        // 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Dropping the leading slash makes keys look like "product/backlog", matching url's
            // trailing slash.
            String path = ex.getRequestURI().getPath().substring(1);
            pedidos.add(path);
            String body = respostas.get(path);
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // Length -1 tells HttpServer no body follows, so a missing entry gives an empty 404,
            // and an entry of "" gives an empty 200.
            ex.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    protected void after()
    {
        server.stop(0);
    }

    // Saves this server's URL on TelaConfiguracao, as a user does
    public void configurar()
    {
        // setupActivity runs the screen through its start-up lifecycle, so its views exist before
        // the URL is typed.
        TelaConfiguracao tela = Robolectric.setupActivity(TelaConfiguracao.class);
        ((EditText) tela.findViewById(R.id.edit_url_conf)).setText(url);
        tela.findViewById(R.id.button_save_conf).performClick();
    }
}
