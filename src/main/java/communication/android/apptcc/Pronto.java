/*
 * Fetches iteration, story and ticket data from a configured server and rewrites local stores with
 * it, reading Portuguese-named JSON keys. One shared instance holds the base URL from ConfData.
 * Every request method appends a path, gets text from makeRequest (empty on failure) and parses
 * it. It then rewrites IterationData, StoriesData or TicketsData by clearing the store and
 * inserting. Each fetch sits in its own try block, so one failed fetch does not stop the next.
 */
package communication.android.apptcc;

import android.content.ContentValues;
import android.content.Context;

import data.android.apptcc.ConfData;
import data.android.apptcc.IterationData;
import data.android.apptcc.StoriesData;
import data.android.apptcc.TicketsData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pronto {
	private String prontoURL;

	private static Pronto pronto;

	private Pronto() {
	}

	/**
	 * The first call fixes the URL from ConfData; a context passed later is ignored, and only
	 * setProntoURL changes the address.
	 */
	public static Pronto getInstance(Context context) {
		if (pronto == null) {
			Pronto.pronto = new Pronto();
			Pronto.pronto.setProntoURL(new ConfData(context).getURL());
		}
		return Pronto.pronto;
	}

	public void requestIterationData(Context context) {
		// Seleciona o json da Iteration atual
		String response = makeRequest(prontoURL + "iteration/current");
		Integer idIteration = 0;
		try {
			JSONObject jsonIteration = new JSONObject(response);
			// Maps sprint_key to the iteration id, nome to its title and meta to its goal; a
			// missing key throws JSONException and skips the iteration update.
			idIteration = jsonIteration.getInt("sprint_key");
			String title = jsonIteration.getString("nome");
			String goal = jsonIteration.getString("meta");

			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date startDate = null;
			Date endDate = null;

			// A date that fails to parse leaves the iteration table as it was, like a JSONException.
			try {
				startDate = sdf.parse(jsonIteration.getString("data_inicial"));
				endDate = sdf.parse(jsonIteration.getString("data_final"));
			} catch (ParseException e) {
				throw new JSONException(e.getMessage());
			}

			IterationData iteration = new IterationData(context);
			// All parsing is done by now, so the stored iteration rows are swapped for this single
			// one.
			iteration.deleteAll();
			iteration.insert(idIteration, title, startDate, endDate, goal);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Seleciona o json das Stories da Iteration atual
		response = makeRequest(prontoURL + "iteration/backlog");

		try {
			JSONArray jsonStories = new JSONArray(response);
			StoriesData storiesData = new StoriesData(context);
			// Clearing precedes the loop, so a bad element partway through leaves only the stories
			// inserted before it.
			storiesData.deleteAll();
			for (int i = 0; i < jsonStories.length(); i++) {
				JSONObject story = jsonStories.getJSONObject(i);
				ContentValues values = new ContentValues();

				values.put("id", story.getInt("backlog_key"));
				values.put("title", story.getString("titulo"));
				values.put("description", story.getString("descricao"));
				// solicitador is required here; a story without it throws and ends the loop.
				values.put("owner", story.getString("solicitador"));

				// A missing sprint key and a JSON null both count as null, giving iterationID 0.
				if (!story.isNull("sprint")) {
					values.put("iterationID", story.getInt("sprint"));
				} else {
					values.put("iterationID", 0);
				}

				storiesData.insert(values);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Refreshes tickets first, then the taskboard stories, each in its own try so either can
	 * succeed alone.
	 */
	public void requestTaskboardData(Context context) {
		// Seleciona o json das Tickets do kanban
		String response = makeRequest(prontoURL + "taskboard/tickets");

		try {
			JSONArray jsonTickets = new JSONArray(response);
			TicketsData ticketsData = new TicketsData(context);
			ticketsData.deleteAll();
			for (int i = 0; i < jsonTickets.length(); i++) {
				JSONObject ticket = jsonTickets.getJSONObject(i);
				ContentValues values = new ContentValues();

				values.put("id", ticket.getInt("ticket_key"));
				values.put("title", ticket.getString("titulo"));
				values.put("description", ticket.getString("descricao"));
				// Effort is not read from the response; every ticket gets 0.
				values.put("effort", 0);

				// kanban_status_key 100 maps to 2, any other value maps to key minus 1, and null
				// or absent maps to 0. So key 1 gives 0, key 2 gives 1, and both key 3 and key 100
				// give 2.
				if (!ticket.isNull("kanban_status_key")) {
					if (ticket.getInt("kanban_status_key") == 100){
						values.put("status", 2);	
					}
					else{
						values.put("status", ticket.getInt("kanban_status_key") - 1);
					}
				} else {
					values.put("status", 0);
				}
				
				ticketsData.insert(values);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Seleciona o json das Stories da taskboard
		response = makeRequest(prontoURL + "taskboard/backlog");
		
		try {
			// Same story mapping as in requestIterationData, read from the taskboard path, and it
			// also empties StoriesData first.
			JSONArray jsonStories = new JSONArray(response);
			StoriesData storiesData = new StoriesData(context);
			storiesData.deleteAll();
			for (int i = 0; i < jsonStories.length(); i++) {
				JSONObject story = jsonStories.getJSONObject(i);
				ContentValues values = new ContentValues();

				values.put("id", story.getInt("backlog_key"));
				values.put("title", story.getString("titulo"));
				values.put("description", story.getString("descricao"));
				values.put("owner", story.getString("solicitador"));

				if (!story.isNull("sprint")) {
					values.put("iterationID", story.getInt("sprint"));
				} else {
					values.put("iterationID", 0);
				}

				storiesData.insert(values);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * After clearing StoriesData, inserts the product backlog stories with the same key mapping,
	 * so whichever of the three story fetches ran last decides what is stored.
	 */
	public void requestProductBacklogData(Context context) {
		// Seleciona o json das Stories do Product Backlog
		String response = makeRequest(prontoURL + "product/backlog");

		try {
			JSONArray jsonStories = new JSONArray(response);
			StoriesData storiesData = new StoriesData(context);
			storiesData.deleteAll();
			for (int i = 0; i < jsonStories.length(); i++) {
				JSONObject story = jsonStories.getJSONObject(i);
				ContentValues values = new ContentValues();

				values.put("id", story.getInt("backlog_key"));
				values.put("title", story.getString("titulo"));
				values.put("description", story.getString("descricao"));
				values.put("owner", story.getString("solicitador"));

				if (!story.isNull("sprint")) {
					values.put("iterationID", story.getInt("sprint"));
				} else {
					values.put("iterationID", 0);
				}

				storiesData.insert(values);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns "" when the URL, the connection or the read throws, including error status codes, so
	 * the callers' JSON parsing fails with a JSONException.
	 */
	private String makeRequest(String urlAddress) {
		HttpURLConnection con = null;
		URL url = null;
		String response = "";

		try {
			url = new URL(urlAddress);
			// A malformed URL or a failed cast for a non-HTTP scheme is caught below as well, and
			// response stays "".
			con = (HttpURLConnection) url.openConnection();
			response = readStream(con.getInputStream());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (con != null) con.disconnect();
		}

		return response;
	}

	/**
	 * Joins the body's lines with "\n", adding one after the last; if reading fails partway, the
	 * text read so far is returned.
	 */
	private String readStream(InputStream in) {
		BufferedReader reader = null;
		StringBuilder builder = new StringBuilder();

		try {
			reader = new BufferedReader(new InputStreamReader(in));
			String line = null;
			while ((line = reader.readLine()) != null) {
				builder.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return builder.toString();
	}

	public String getProntoURL() {
		return prontoURL;
	}

	public void setProntoURL(String prontoURL) {
		this.prontoURL = prontoURL;
	}

}
