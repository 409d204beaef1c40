/*
 * Pulls JSON from a configured server over HTTP and rewrites local stores with it. getInstance
 * creates one shared object holding a base URL read from ConfData. Each request method appends a
 * fixed path and gets the body from makeRequest, which yields "" on any failure. It parses that
 * body with org.json, then clears IterationData or StoriesData before inserting the parsed rows.
 * Failures are only printed, never passed to the caller.
 */
package communication.android.apptcc;

import android.content.ContentValues;
import android.content.Context;

import data.android.apptcc.ConfData;
import data.android.apptcc.IterationData;
import data.android.apptcc.StoriesData;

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

public class AgileFant {
	/**
	 * Used as a bare prefix: paths like "iteration/current" are appended with no separator, so the
	 * stored value must already end with one.
	 */
	private String agilefantURL;
	
	private static AgileFant agilefant;
	
	private AgileFant(){}
	
	/**
	 * Only the first call reads ConfData; later calls ignore their context and keep that URL until
	 * setAgilefantURL replaces it.
	 */
	public static AgileFant getInstance(Context context){
		if (agilefant == null){
			AgileFant.agilefant = new AgileFant();
			AgileFant.agilefant.setAgilefantURL(new ConfData(context).getURL());
		}		
		return AgileFant.agilefant;
	}
		
	/**
	 * The iteration and its stories are fetched in two separate try blocks, so a failure in the
	 * first still lets the second refresh the stories.
	 */
	public void requestIterationData(Context context){
		Integer idIteration = 0;
		//Seleciona o json da Iteration atual
		String response = makeRequest(agilefantURL + "iteration/current");
		
		try {
			JSONObject jsonIteration = new JSONObject(response);			
			idIteration = jsonIteration.getInt("id");
			String title = jsonIteration.getString("name");
			String goal = jsonIteration.getString("description");
						
			// 'Z' is matched as literal text, so the UTC zone set next decides how the clock time
			// is read; a value with fractional seconds or a numeric offset fails to parse.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date startDate = null;
			Date endDate = null;
			
			// A date that fails to parse leaves the iteration table as it was, like a JSONException.
			try {
				startDate = sdf.parse(jsonIteration.getString("startDate"));
				endDate = sdf.parse(jsonIteration.getString("endDate"));	
			} catch (ParseException e) {				
				throw new JSONException(e.getMessage());
			}
			
			IterationData iteration = new IterationData(context);
			// Replaces the table's contents with this one row.
			iteration.deleteAll();
			iteration.insert(idIteration, title, startDate, endDate, goal);
			
		} catch (JSONException e) {			
			e.printStackTrace();
		}						
		
		//Seleciona o json das Stories da Iteration atual
		response = makeRequest(agilefantURL + "iteration/backlog");
		
		try {			
			JSONArray jsonStories = new JSONArray(response);
			StoriesData storiesData = new StoriesData(context);			
			// The store is cleared as soon as the array parses; if a later element lacks a
			// required key, the loop stops and only the stories before it remain.
			storiesData.deleteAll();									
			for (int i=0; i<jsonStories.length(); i++) {				
				JSONObject story = jsonStories.getJSONObject(i);
				ContentValues values = new ContentValues();				
				
				values.put("id", story.getInt("id"));
				values.put("title", story.getString("name"));
				values.put("description", story.getString("description"));
				values.put("owner", "");
				
				// isNull is true for an absent key as well as a JSON null, so both cases store
				// iterationID 0.
				if (!story.isNull("iteration_id")){
					values.put("iterationID", story.getInt("iteration_id"));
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
	 * Like the iteration backlog step, this empties StoriesData before inserting, so its rows
	 * replace any stories stored earlier.
	 */
	public void requestProductBacklogData(Context context){
		//Seleciona o json das Stories do Product Backlog
		String response = makeRequest(agilefantURL + "product/backlog");
		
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
				values.put("owner", "");
				
				if (!story.isNull("iteration_id")){
					values.put("iterationID", story.getInt("iteration_id"));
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
	 * Returns "" when the URL, the connection or the read throws, so the callers' JSON parsing
	 * fails with a JSONException. That includes error status codes, since getInputStream throws
	 * for them.
	 */
	private String makeRequest(String urlAddress){
		HttpURLConnection con = null;
		URL url = null;
		String response = "";		
		
		try {
			url = new URL(urlAddress);			
			// Any Exception here, such as a malformed URL, a failed cast for a non-HTTP scheme or
			// a connection error, is caught below, leaving response as "".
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
	 * Appends "\n" after every line, so "\r\n" endings become "\n" and the text ends with a
	 * newline; an IOException mid-read returns what was gathered so far.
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
	
	public String getAgilefantURL() {
		return agilefantURL;
	}

	public void setAgilefantURL(String agilefantURL) {
		this.agilefantURL = agilefantURL;
	}

}
