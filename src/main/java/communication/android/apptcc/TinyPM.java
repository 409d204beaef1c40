/*
 * Fetches iteration, task and story data from a configured server and rewrites local stores with
 * it. A single shared instance holds the base URL read from ConfData. Each request method appends
 * a path and reads the body through makeRequest, which gives "" on failure. It parses that body
 * with org.json, then clears IterationData, StoriesData or TicketsData before inserting rows. The
 * iteration's end is not sent but computed from its start date and a duration in days.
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
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TinyPM {
	private String tinypmURL;
	
	private static TinyPM tinypm;
	
	private TinyPM(){}
	
	/**
	 * ConfData is consulted once, when the instance is first created; later contexts are ignored
	 * and setTinypmURL is the only way to change the address.
	 */
	public static TinyPM getInstance(Context context){
		if (tinypm == null){
			TinyPM.tinypm = new TinyPM();
			TinyPM.tinypm.setTinypmURL(new ConfData(context).getURL());
		}		
		return TinyPM.tinypm;
	}
		
	/**
	 * The iteration and its backlog are fetched in separate try blocks, so a failure in one does
	 * not stop the other.
	 */
	public void requestIterationData(Context context){		
		Integer idIteration = 0;
		//Seleciona o json da Iteration atual		
		String response = makeRequest(tinypmURL + "iteration/current");
		try {
			JSONObject jsonIteration = new JSONObject(response);			
			idIteration = jsonIteration.getInt("id");
			String title = jsonIteration.getString("name");
			// Read before the start date, so a missing or non-numeric duration skips the iteration
			// update entirely.
			Integer duration = jsonIteration.getInt("duration");
			String goal = jsonIteration.getString("goal");
						
			// The literal 'Z' is not interpreted; the UTC zone on the next line decides how the
			// clock time is read.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date startDate = null;				
			
			try {
				startDate = sdf.parse(jsonIteration.getString("startDate"));
			} catch (ParseException e) {				
				throw new JSONException(e.getMessage());
			}			
			// Adds duration calendar days in the default time zone while keeping the local
			// wall-clock time. A start at 09:00 local time with duration 14 ends 14 days later at
			// 09:00, even across a daylight-saving change, and duration 0 makes end equal start.
			Calendar cal = Calendar.getInstance();
			cal.setTime(startDate);
			cal.add(Calendar.DATE, duration);
			Date endDate = cal.getTime();
			
			IterationData iteration = new IterationData(context);
			// Only reached when every field parsed, so the table ends up holding just this row.
			iteration.deleteAll();
			iteration.insert(idIteration, title, startDate, endDate, goal);
			
		} catch (JSONException e) {			
			e.printStackTrace();
		}											
		
		//Seleciona o json das Stories da Iteration atual
		response = makeRequest(tinypmURL + "iteration/backlog");
		
		try {			
			JSONArray jsonStories = new JSONArray(response);			
			StoriesData storiesData = new StoriesData(context);			
			storiesData.deleteAll();						
			for (int i=0; i<jsonStories.length(); i++) {				
				JSONObject story = jsonStories.getJSONObject(i);
				ContentValues values = new ContentValues();				
				
				values.put("id", story.getInt("id"));
				values.put("title", story.getString("name"));
				values.put("description", story.getString("description"));				
				// Owner comes from createdBy, which is required; a story without it throws and
				// ends the loop.
				values.put("owner", story.getString("createdBy"));
				
				// isNull covers both an absent iterationId and a JSON null, each stored as 0.
				if (!story.isNull("iterationId")){
					values.put("iterationID", story.getInt("iterationId"));
				}
				else{
					values.put("iterationID", 0);
				}
				 
				storiesData.insert(values);				
			}					
		} catch (JSONException e) {			
			e.printStackTrace();
		}
	}
		
	/**
	 * Refreshes tasks into TicketsData, then the taskboard stories into StoriesData; each store is
	 * cleared only after its array parses.
	 */
	public void requestTaskboardData(Context context){	
		//Seleciona o json das Tasks da taskboard
		String response = makeRequest(tinypmURL + "taskboard/tasks");
		
		try {			
			JSONArray jsonTickets = new JSONArray(response);						
			TicketsData ticketsData = new TicketsData(context);
			ticketsData.deleteAll();									
			for (int i=0; i<jsonTickets.length(); i++) {				
				JSONObject ticket = jsonTickets.getJSONObject(i);
				ContentValues values = new ContentValues();				
				
				values.put("id", ticket.getInt("id"));
				values.put("title", ticket.getString("name"));
				values.put("description", ticket.getString("description"));
				
				// estimatedEffort falls back to 0 when absent or null; a fractional number is
				// truncated by getInt.
				if (!ticket.isNull("estimatedEffort")){					
					values.put("effort", ticket.getInt("estimatedEffort"));
				}
				else{
					values.put("effort", 0);
				}
				
				// Status is progressStateId minus 1, so ids 1, 2 and 3 become 0, 1 and 2; a
				// missing or null id also gives 0, the same as id 1.
				if (!ticket.isNull("progressStateId")){
					values.put("status", ticket.getInt("progressStateId") - 1);
				}
				else{
					values.put("status", 0);
				}	
				
				ticketsData.insert(values);				
			}					
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		
		//Seleciona o json das Stories da taskboard
		response = makeRequest(tinypmURL + "taskboard/backlog");
		
		try {			
			JSONArray jsonStories = new JSONArray(response);			
			StoriesData storiesData = new StoriesData(context);			
			// Emptied before the loop, so an element failing partway leaves only the stories
			// already inserted.
			storiesData.deleteAll();						
			for (int i=0; i<jsonStories.length(); i++) {				
				JSONObject story = jsonStories.getJSONObject(i);
				ContentValues values = new ContentValues();				
				
				values.put("id", story.getInt("id"));
				values.put("title", story.getString("name"));
				values.put("description", story.getString("description"));				
				values.put("owner", story.getString("createdBy"));
				
				if (!story.isNull("iterationId")){
					values.put("iterationID", story.getInt("iterationId"));
				}
				else{
					values.put("iterationID", 0);
				}	
				
				storiesData.insert(values);				
			}					
		} catch (JSONException e) {			
			e.printStackTrace();
		}
	}
		
	/**
	 * Writes the same StoriesData store as the two backlog fetches above, with the same mapping,
	 * so whichever story fetch ran last determines the stored rows.
	 */
	public void requestProductBacklogData(Context context){
		//Seleciona o json das Stories do Product Backlog
		String response = makeRequest(tinypmURL + "product/backlog");
		
		try {			
			JSONArray jsonStories = new JSONArray(response);			
			StoriesData storiesData = new StoriesData(context);			
			storiesData.deleteAll();						
			for (int i=0; i<jsonStories.length(); i++) {				
				JSONObject story = jsonStories.getJSONObject(i);
				ContentValues values = new ContentValues();				
				
				values.put("id", story.getInt("id"));
				values.put("title", story.getString("name"));
				values.put("description", story.getString("description"));
				values.put("owner", story.getString("createdBy"));
				
				if (!story.isNull("iterationId")){
					values.put("iterationID", story.getInt("iterationId"));
				}
				else{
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
	private String makeRequest(String urlAddress){
		HttpURLConnection con = null;
		URL url = null;
		String response = "";		
		
		try {
			url = new URL(urlAddress);			
			// A malformed URL, a failed cast for a non-HTTP scheme or a network error all land in
			// the catch below, leaving response as "".
			con = (HttpURLConnection) url.openConnection();
			response = readStream(con.getInputStream());	
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			if (con != null) con.disconnect();
		}
		
		return response;
	}
	
	/**
	 * Reads the body as lines with the platform default charset and rejoins them with "\n", so
	 * "\r\n" endings are normalised; on an IOException the partial text is returned.
	 */
	private String readStream(InputStream in){
		BufferedReader reader = null;
		StringBuilder builder = new StringBuilder();

		try{
			reader = new BufferedReader(new InputStreamReader(in));
			String line = null;
			while ((line = reader.readLine()) != null) {
				builder.append(line + "\n");
			}
		}
		catch (IOException e){
			e.printStackTrace();			
		}
		finally {
			if (reader != null){				
				try {
					reader.close();
				}
				catch (IOException e){
					e.printStackTrace();
				}
			}
		}

		return builder.toString();		
	}

	public String getTinypmURL() {
		return tinypmURL;
	}

	public void setTinypmURL(String tinypmURL) {
		this.tinypmURL = tinypmURL;
	}
}
